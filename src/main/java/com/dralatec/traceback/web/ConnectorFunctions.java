/*
 * Script-facing functions that wrap named connector methods in objects the script can hold, and
 * that schedule runnables on the main thread or the connector thread. createRunnable and
 * createFunction look the method up once, capture the connector and the CallInfo, and return a
 * SafeRunnable or a ResultConverter. If the lookup fails they log and return null. The script
 * later passes those objects back in argument lists: runnables to the post and run functions,
 * converters to callFunction.
 */
package com.dralatec.traceback.web;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

public final class ConnectorFunctions extends BridgeHelper {
    // Control-flow counters; their parity selects between equivalent code paths.
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * Cloned on each decryptString call, so BlockCipher.crypt works on its own copy of the key.
     */
    private static int[] cipherKey = {};

    /**
     * Expects the method name at index 0 and an optional argument list at index 1. getListArgument
     * turns a missing list into an empty one.
     */
    public final SafeRunnable createRunnable(final Connector connector, List<Object> list, final CallInfo callInfo) {
        SafeRunnable runnable;
        try {
            final BridgeMethod findMethod = findMethod(connector, getArgument(list, 0, String.class));
            final List<Object> listArgument = getListArgument(list, 1);
            runnable = new SafeRunnable() {

                @Override
                public final void safeRun() {
                    // The runnable puts itself in front of the stored arguments for the duration
                    // of the call, so the method receives it as its first argument. It then
                    // removes it, so the next run starts from the same list.
                    listArgument.add(0, this);
                    findMethod.call(callInfo, connector, listArgument);
                    listArgument.remove(0);
                }
            };
        } catch (Exception ex) {
            // Reached when the name is not registered or is not a String. The error is logged
            // under the connector's tag and no runnable is returned.
            Logger.error(connector.getTag(), decryptString(new int[]{}, 30).intern(), ex);
            return null;
        }
        int i1 = flowState + 119;
        flowCounter = i1 % 128;
        if (i1 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return runnable;
            } catch (Throwable th) {
                throw th;
            }
        }
        return runnable;
    }

    public static Object postDelayedMain(Connector connector, List<Object> list) {
        int i = flowCounter + 5;
        flowState = i % 128;
        // Which index holds the runnable depends on the parity of flowCounter + 5. For example,
        // flowCounter 1 gives 6, which is even, so index 0 is read. The delay comes from
        // getDelayMillis.
        connector.postDelayedOnMainThread(i % 2 == 0 ? getArgument(list, 0, SafeRunnable.class)
                : getArgument(list, 1, SafeRunnable.class), getDelayMillis(list));
        flowState = (flowCounter + 93) % 128;
        return null;
    }

    public static Object runOnConnector(Connector connector, List<Object> list) {
        flowState = (flowCounter + 31) % 128;
        // Expects a SafeRunnable at index 0; any other type raises ClassCastException from
        // getArgument.
        connector.runOnConnectorThread(getArgument(list, 0, SafeRunnable.class));
        flowCounter = (flowState + 111) % 128;
        return null;
    }

    public static Object postOnConnector(Connector connector, List<Object> list) {
        flowState = (flowCounter + 117) % 128;
        connector.postOnConnectorThread(getArgument(list, 0, SafeRunnable.class));
        flowCounter = (flowState + 91) % 128;
        return null;
    }

    public static Object postDelayedOnConnector(Connector connector, List<Object> list) {
        flowCounter = (flowState + 39) % 128;
        // The runnable comes from index 0 and the delay from index 1 or 2, as chosen by
        // getDelayMillis.
        connector.postDelayedOnConnectorThread(getArgument(list, 0, SafeRunnable.class), getDelayMillis(list));
        int i2 = flowCounter + 107;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            return null;
        }
        try {
            int length = ((Object[]) null).length;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns a ResultConverter whose convert calls the resolved method with whatever list it is
     * given and unwraps the CallResult to its value. The name at index 0 is resolved only once,
     * here.
     */
    public final Object createFunction(final Connector connector, List<Object> list, final CallInfo callInfo) {
        ResultConverter converter;
        try {
            final BridgeMethod findMethod = findMethod(connector, getArgument(list, 0, String.class));
            converter = new ResultConverter() {

                @Override
                public final Object convert(List<Object> list) {
                    return findMethod.call(callInfo, connector, list).getValue();
                }
            };
        } catch (Exception ex) {
            Logger.error(connector.getTag(), decryptString(new int[]{}, 21).intern(), ex);
            return null;
        }
        int i = flowState + 97;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            return converter;
        }
        try {
            int i1 = 52 / 0;
            return converter;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static Object callFunction(List<Object> list) {
        flowCounter = (flowState + 95) % 128;
        // Expects a ResultConverter at index 0. The arguments at index 1 are optional: a missing
        // or non-list value there becomes an empty list.
        Object convert = getArgument(list, 0, ResultConverter.class).convert(getListArgument(list, 1));
        int i2 = flowState + 47;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return convert;
            } catch (Throwable th) {
                throw th;
            }
        }
        return convert;
    }

    // The delay is taken from index 1 when it holds an Integer (or null), else from index 2.
    private static long getDelayMillis(List<Object> list) {
        // For example, [r, 500] gives 500, [r, "x", 250] gives 250, and [r] gives 0. A non-Integer
        // at index 2 raises ClassCastException.
        if (list.size() > 1) {
            Object val = list.get(1);
            boolean isInteger = true;
            if (val != null) {
                flowState = (flowCounter + 79) % 128;
                if (!Integer.class.isAssignableFrom(val.getClass())) {
                    isInteger = false;
                }
            }
            if (isInteger) {
                flowState = (flowCounter + 57) % 128;
                return (long) getArgument(list, 1, Integer.class).intValue();
            }
        }
        if (list.size() > 2) {
            return (long) getArgument(list, 2, Integer.class).intValue();
        }
        return 0L;
    }

    /**
     * Splits each int of data into two 16-bit chars and deciphers them four at a time with
     * BlockCipher.crypt. It keeps the first length chars of the output.
     */
    private static String decryptString(int[] data, int length) {
        flowState = (flowCounter + 47) % 128;
        char[] block = new char[4];
        char[] output = new char[data.length << 1];
        int[] key = (int[]) cipherKey.clone();
        // Each pair of ints holds four chars that are deciphered together.
        for (int i2 = 0; i2 < data.length; i2 += 2) {
            // The high half of each int comes before its low half. For example, 0x00410042 yields
            // chars 0x0041 and then 0x0042.
            block[0] = (char) (data[i2] >> 16);
            block[1] = (char) data[i2];
            block[2] = (char) (data[i2 + 1] >> 16);
            block[3] = (char) data[i2 + 1];
            BlockCipher.crypt(block, key, false);
            // Each int pair fills four output chars, so the pair starting at i2 = 2 writes
            // output[4] through output[7].
            int i3 = i2 << 1;
            output[i3] = block[0];
            output[i3 + 1] = block[1];
            output[i3 + 2] = block[2];
            output[i3 + 3] = block[3];
        }
        String str = new String(output, 0, length);
        flowCounter = (flowState + 109) % 128;
        return str;
    }
}
