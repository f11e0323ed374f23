/*
 * Gives script code get and set access to one reflected field of a target object, and reports
 * whether it wraps a field, a collection or a map. The constructor chosen sets which of the three
 * members is non-null, and getValue, setValue and invoke branch on that in the same order. invoke
 * maps a method name to an action number and then runs that action. The names it compares against
 * are rebuilt at call time by decode from the static tables and offsets.
 */
package com.dralatec.traceback.web;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Wraps a field, collection or map of a target object, exposing get and set.
 */
public final class FieldAccessor<T> extends BridgeHelper implements ChromeCallbacks, CallResult<T> {
    /**
     * Read by decode only when encodedBytes is null.
     */
    private static short[] encodedShorts;
    private static byte[] encodedBytes = {-16, 9, 11, 11, -30, 15, -2, -16, 9, 11, 11, -30, 15, -14, -8, 7, -4, 35, -45, 10, -8,
            7, -4, 35, -46, 15, -2, -1, 6, -11, 17, -2, -7, 0, -3, 44, -48, 10, -1, 6, -11, 17, -2, -7, 0, -3, 44, -49,
            15, -2, 15, 20, -38, 10, 15, 20, -39, 15, -2, 6, 9, -13, 17, 17, -36, 15, -2, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * The three bases are added to decode's arguments, so each call site passes a value offset by
     * the matching base.
     */
    private static int charBase = -548764221;
    private static int lengthBase = 11;
    private static int indexBase = -666819276;

    /**
     * Each constructor assigns exactly one of these three members; the other two stay null.
     */
    private Field field;
    private Collection collection;
    private Map map;

    /**
     * Stored unchanged and handed back only by invoke's action 8.
     */
    private CallResult delegate;

    /* Reference to the target this field belongs to */
    private Object target;


    /**
     * Constructors take no defensive copies; the wrapper refers to the caller's own objects.
     */
    FieldAccessor(Field field, Object target, CallResult delegate) {
        this.field = field;
        this.target = target;
        this.delegate = delegate;
    }

    FieldAccessor(Collection collection, Object target, CallResult delegate) {
        this.collection = collection;
        this.target = target;
        this.delegate = delegate;
    }

    FieldAccessor(Map map, Object target, CallResult delegate) {
        this.map = map;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final T getValue() {
        // Reflection failures such as access or type errors are swallowed, so a null result can
        // mean either a null field value or a failed read.
        if (field != null) {
            try {
                return (T) field.get(target);
            } catch (Exception e) {
                return null;
            }
        } else if (collection != null) {
            return (T) target;
        } else if (map != null) {
            return (T) target;
        }

        // Reached only when all three members are null.
        return null;
    }

    @Override
    public final void setValue(T value) {
        // Only the field form can be written; for collection and map wrappers the call does
        // nothing, and a failed write is silently ignored.
        if (field != null) {
            try {
                field.set(target, value);
            } catch (Exception e) {
                // disregard
            }
        }
    }

    @Override
    public final Field getField() {
        return field;
    }

    @Override
    public final Object invoke(String method, List<Object> args, CallContext context, ScriptScope scope) {
        int action = -1;
        // The hash switch narrows the candidates, and the equals check confirms the name, since
        // different strings can share a hash code.
        switch (method.hashCode()) {
            case -2039060844:
                if (method.equals(decode(2, (short) 0, 548764324, 666819314, (byte) 0).intern())) {
                    action = 5;
                }
                break;
            case -1249356250:
                if (method.equals(decode(-5, (short) 0, 548764324, 666819330, (byte) 0).intern())) {
                    action = 7;
                }
                break;
            case 100472786:
                if (method.equals(decode(-6, (short) 0, 548764326, 666819326, (byte) 0).intern())) {
                    action = 6;
                }
                break;
            case 429960040:
                if (method.equals(decode(1, (short) 0, 548764326, 666819303, (byte) 0).intern())) {
                    action = 4;
                }
                break;
            case 700591008:
                if (method.equals(decode(-2, (short) 0, 548764324, 666819335, (byte) 0).intern())) {
                    action = 8;
                }
                break;
            case 1406685743:
                if (method.equals(decode(-3, (short) 0, 548764336, 666819283, (byte) 0).intern())) {
                    action = 1;
                }
                break;
            case 1953253188:
                if (method.equals(decode(-3, (short) 0, 548764324, 666819296, (byte) 0).intern())) {
                    action = 3;
                }
                break;
            case 1967798203:
                if (method.equals(decode(-3, (short) 0, 548764324, 666819276, (byte) 0).intern())) {
                    action = 0;
                }
                break;
            case 2058833392:
                if (method.equals(decode(-4, (short) 0, 548764326, 666819290, (byte) 0).intern())) {
                    action = 2;
                }
                break;
            default:
                break;
        }

        // An unmatched name leaves action at -1, matches no case and falls through to the final
        // null.
        switch (action) {
            case 0:
                return getValue();

            case 1:
                // The new value is taken from the first script argument and cast unchecked to T.
                Object value = getArgument(args, 0, Object.class);
                setValue((T) value);
                return null;

            // Actions 2, 4 and 6 answer which kind of member this wrapper holds, and 3, 5 and 7
            // return that member itself, which may be null.
            case 2:
                return (field != null);

            case 3:
                return field;

            case 4:
                return (collection != null);

            case 5:
                return collection;

            case 6:
                return (map != null);

            case 7:
                return map;

            case 8:
                return delegate;
        }

        return null;
    }

    /* Decodes a string from the encoded table, walking it backwards from the given index */
    private static String decode(int lengthDelta, short step, int firstChar, int index, byte mask) {
        StringBuilder builder = new StringBuilder();
        // For example, a lengthDelta of 2 gives 2 + 11 = 13 characters.
        int length = lengthDelta + lengthBase;
        // A computed length of -1 means the real length is stored in the table at the start index.
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                length = (byte) (bytes[indexBase + index] + lengthBase);
            } else {
                length = (short) (encodedShorts[indexBase + index] + lengthBase);
            }
        }
        // A zero or negative length yields an empty string.
        if (length > 0) {
            int position = index + length - 2 + indexBase + (lengthFromTable ? 1 : 0);
            char c = (char) (firstChar + charBase);
            builder.append(c);
            for (int i = 1; i < length; i++) {
                byte[] bytes = encodedBytes;
                short delta;
                if (bytes != null) {
                    delta = (byte) (bytes[position] + step);
                } else {
                    delta = (short) (encodedShorts[position] + step);
                }
                position--;
                // Each character after the first is the previous one plus the masked table delta,
                // so characters build cumulatively and an error in one entry shifts all later
                // ones.
                c += delta ^ mask;
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
