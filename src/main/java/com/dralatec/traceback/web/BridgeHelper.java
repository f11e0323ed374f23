/*
 * Static helpers for script-bridge calls that arrive as a positional List of Objects. They pull a
 * typed value out of that list, turn a method name into a BridgeMethod registered on a Connector,
 * and build message strings for the exceptions they raise. The subclasses call the index-based
 * findMethod, which reads the name through getArgument. Each helper also updates the shared static
 * counters flowState and flowCounter, always reduced modulo 128.
 */
package com.dralatec.traceback.web;

import java.util.ArrayList;
import java.util.List;

public class BridgeHelper {
    /**
     * Used by decryptString_javascript twice: as the key handed to Crypto.transform, and as the
     * multiplier in the per-position XOR.
     */
    private static long key_javascript = 6518927326923865552L;
    // Control-flow counters; their parity selects between equivalent code paths.
    private static int flowState = 0;
    private static int flowCounter = 1;

    /**
     * Returns the element at index, cast to type. A null element is returned without any type
     * check. A non-null element of an incompatible class raises ClassCastException naming both
     * classes. An index outside the list fails in args.get as List specifies.
     */
    public static <T> T getArgument(List<Object> args, int index, Class<T> type) {
        int i1 = flowCounter + 41;
        flowState = i1 % 128;
        Object val;
        if (i1 % 2 != 0) {
            val = args.get(index);
            try {
                ((BridgeHelper) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
            if (val == null) {
                flowCounter = (flowState + 1) % 128;
                return (T) val;
            }
        } else {
            val = args.get(index);
            if (val == null) {
                flowCounter = (flowState + 1) % 128;
                return (T) val;
            }
        }
        // The check uses the runtime class, so subtypes pass. For example, asking for List.class
        // accepts an ArrayList, and asking for Object.class accepts any non-null value.
        if (!type.isAssignableFrom(val.getClass())) {
            throw new ClassCastException(decryptString_javascript("").intern() + val.getClass().getName() + decryptString_javascript("").intern() + type.getName());
        }
        flowCounter = (flowState + 1) % 128;
        return (T) val;
    }

    /**
     * Reads the method name at index as a String, so a wrong-typed name surfaces as
     * ClassCastException before any lookup is made.
     */
    protected static BridgeMethod findMethod(Connector connector, List<Object> args, int index) throws NoSuchMethodException {
        flowState = (flowCounter + 71) % 128;
        BridgeMethod findMethod = findMethod(connector, getArgument(args, index, String.class));
        flowState = (flowCounter + 71) % 128;
        return findMethod;
    }

    protected static BridgeMethod findMethod(Connector connector, String methodName) throws NoSuchMethodException {
        BridgeMethod method = connector.getMethod(methodName);
        // A name the connector does not know becomes a checked NoSuchMethodException that carries
        // the requested name, not a null return.
        if (method == null) {
            throw new NoSuchMethodException(decryptString_javascript("").intern() + methodName + decryptString_javascript("").intern());
        }
        int i = flowState;
        flowCounter = (i + 15) % 128;
        int i3 = i + 95;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            return method;
        }
        try {
            ((BridgeHelper) null).hashCode();
            return method;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Returns the list at the given index; an absent or null argument yields an empty list or null.
    protected static List<Object> getListArgument(List<Object> args, int index) {
        // This fresh empty list is what callers get back when index is past the end of args or
        // when the element there is not a List. For example, a String at index 1 yields an empty
        // list.
        List<Object> arguments = new ArrayList<>();
        if (args.size() > index) {
            int i2 = flowState + 69;
            flowCounter = i2 % 128;
            boolean isList = false;
            Object val;
            if (i2 % 2 != 0) {
                val = args.get(index);
            } else {
                val = args.get(index);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
            if (val == null || List.class.isAssignableFrom(val.getClass())) {
                flowState = (flowCounter + 91) % 128;
                isList = true;
            }
            // When a list is found, it is the caller's own object, not a copy, so a caller that
            // changes it changes the argument list itself.
            if (isList) {
                arguments = getArgument(args, index, List.class);
            }
        }
        return arguments;
    }

    /**
     * Turns str into chars, runs Crypto.transform with key_javascript, then unmasks every char
     * from position 4 on. Only the chars after the first four are returned.
     */
    private static String decryptString_javascript(String str) {
        int i = flowCounter + 39;
        int i1 = i % 128;
        flowState = i1;
        char[] chars = null;
        if (str != null) {
            i1 += 101;
            flowCounter = i1 % 128;
            if (i1 % 2 == 0) {
                chars = str.toCharArray();
                try {
                    int i3 = 69 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                chars = str.toCharArray();
            }
        }
        char[] transformed = Crypto.transform(key_javascript, chars);
        // The first four chars seed the XOR of the remaining ones.
        for (int i2 = 4; i2 < transformed.length; i2++) {
            // The long product is cut down to its low 16 bits by the char cast. For example,
            // position 6 is XORed with transformed[2] and with 2 * key_javascript.
            transformed[i2] = (char) (int) (transformed[i2] ^ transformed[i2 % 4] ^ (i2 - 4) * key_javascript);
        }
        // Needs a transformed array of at least four chars; the first four are seed chars and are
        // never part of the result.
        return new String(transformed, 4, transformed.length - 4);
    }
}
