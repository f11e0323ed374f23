package com.dralatec.traceback.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dralatec.traceback.LocalEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
* Sends and receives local broadcasts.
* <p/>
* The actual values of the additional broadcast fields are kept in memory and only their keys
* are put into the intent. A value is removed once every registered receiver has received it.
*/
public class LocalBroadcaster {
    private static int index = 1;
    private static int counter;
    private static long seed;

    static {
        initSeed();
        pendingValues = new HashMap<String, Object>();
        listenerCounts = new HashMap<String, Integer>();
        scopedCounts = new HashMap<String, Integer>();
        receiverNames = new HashMap<BroadcastReceiver, String>();

        final int next = 7 + counter;
        index = next % 128;
        final int mod = next % 2;
        if (mod == 0) {
            int quotient = 60 / 0;
        }
    }

    /**
     * actual values of the additional fields, keyed by the value key sent in the intent
     */
    private static Map<String, Object> pendingValues;

    /**
     * number of receivers registered for each broadcast name
     */
    private static Map<String, Integer> listenerCounts;

    /**
     * number of receivers that still have to receive a value, keyed by broadcast name and value key
     */
    private static Map<String, Integer> scopedCounts;

    /**
     * broadcast name of each registered receiver
     */
    private static Map<BroadcastReceiver, String> receiverNames;

    public static void send(Context context, String broadcastName, JSONObject broadcastData, Object ... additionalFields) {
        final Intent intent = new Intent(broadcastName).putExtra(Constants.extraData, broadcastData.toString());

        if (additionalFields != null) {
            int i = 0;
            final int next = 61 + counter;
            index = next % 128;
            final int i1 = next % 2;
            if (i1 == 0) {
                i = 1;
            }
            for ( ; i < additionalFields.length; ++i) {
                String fieldKey = Constants.extraFieldPrefix + i;
                String valueKey = stashValue(additionalFields[i], broadcastName);
                intent.putExtra(fieldKey, valueKey);

                final int next2 = 15 + index;
                counter = next2 % 128;
                final int i2 = next2 % 2;
            }
        }

        BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
        broadcastManager.send(intent);
    }

    /**
     * Keeps the actual value of a field until the registered receivers have received it.
     *
     * @param fieldValue actual value of the field
     * @return a key for the actual value
     */
    private static synchronized String stashValue(final Object fieldValue, String broadcastName) {
        String valueKey = UUID.randomUUID().toString();
        Integer listenerCount = listenerCounts.get(broadcastName);
        // with no receiver registered, no one would ever take the value out again
        if (listenerCount == null || listenerCount == 0) {
            return valueKey;
        }
        pendingValues.put(valueKey, fieldValue);

        String name = broadcastName + decodeName("").intern() + valueKey;
        scopedCounts.put(name, listenerCount);

        final int next = 63 + counter;
        index = next % 128;
        final int mod = next % 2;

        return valueKey;
    }

    private static synchronized Object peekValue(String valueKey) {
        if (valueKey == null) {
            final int next = 37 + counter;
            index = next % 128;
            final int mod = next % 2;
            return null;
        }

        final Object object = pendingValues.get(valueKey);

        final int next = 43 + index;
        counter = next % 128;
        final int i = next % 2;

        return object;
    }

    public static void register(Context context, final String broadcastName, final LocalEvent event) {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

            private static int phase = 1;
            private static int position;
            private static char[] charTable = {};
            private static long xorKey = -6132237425186882719L;

            @Override
            public final void onReceive(Context context, Intent intent) {
                String dec1 = decodeChars('\u0000', 1, 77).intern();
                String tag = decodeChars('\u0000', 25, 0).intern();
                Logger.debug(tag, decodeChars('\u3f50', 15, 25).intern() + intent.getAction() + decodeChars('\u0000', 13, 40).intern() + intent.getExtras());

                JSONObject jsonData = new JSONObject();

                List<String> keys = new ArrayList<>();
                List<Object> fieldValues = new ArrayList<>();
                try {
                    String data = intent.getStringExtra(Constants.extraData);
                    if (data != null) {
                        jsonData = new JSONObject(data);
                    }

                    int i1 = 0;
                    String fieldKey;

                    do {
                        fieldKey = intent.getStringExtra(Constants.extraFieldPrefix + i1);
                        if (fieldKey == null) { break; }

                        keys.add(fieldKey);
                        Object value = LocalBroadcaster.peekValue(fieldKey);
                        fieldValues.add(value);

                        Logger.debug(tag, decodeChars('\uca02', 13, 53).intern() + value +
                            decodeChars('\u58ea', 11, 66).intern() + fieldKey);

                        i1 = i1 + 1;
                    } while (true);

                    synchronized (LocalBroadcaster.class) {
                        for (String key : keys) {

                            String sb = intent.getAction() + dec1 + key;
                            Integer scopedCount = scopedCounts.get(sb);

                            if (scopedCount == null || scopedCount == 1) {
                                pendingValues.remove(key);
                                scopedCounts.remove(broadcastName + dec1 + key);
                            }
                            else {
                                scopedCounts.put(broadcastName + dec1 + key, scopedCount - 1);
                            }
                        }
                    }
                }
                catch (JSONException e) {
                    Logger.info(tag, decodeChars('\ufca3', 39, 78).intern() + broadcastName);
                    Logger.info(tag, decodeChars('\u7b75', 8, 117).intern() + e.getLocalizedMessage());
                }

                try {
                    Object[] fieldArr = fieldValues.toArray();
                    event.onEvent(jsonData, fieldArr);
                }
                catch (Throwable e) {
                    try {
                        String broadCastedEventName = broadcastName;
                        if (broadCastedEventName.contains(dec1)) {
                            int pos = broadCastedEventName.indexOf(dec1);
                            broadCastedEventName = broadCastedEventName.substring(pos + 1);
                        }
                        ErrorLogger.report(
                            tag,
                            decodeChars('\u0000', 21, 125).intern() + broadcastName,
                            decodeChars('\u0000', 6, 146).intern() + broadCastedEventName + decodeChars('\ub283', 1, 152).intern(),
                            e
                        );
                        Logger.info(tag, decodeChars('\u0000', 21, 125).intern() + broadCastedEventName);
                        Logger.warn(tag, decodeChars('\u0000', 8, 153).intern(), e);
                    }
                    catch (Exception ignored) {
                    }
                }
            }

            /**
             * Decodes a string from the char table.
             */
            private static String decodeChars(char key, int length, int offset) {
                char[] chars = new char[length];

                int i = 0;
                final int next = 113 + position;
                phase = next % 128;
                int mod = next % 2;
                for ( ; i < length; i++) {
                    final int next2 = 31 + position;
                    phase = next2 % 128;
                    mod = next2 % 2;

                    chars[i] = (char) ((long) charTable[offset + i] ^ i * xorKey ^ (long) key);
                }

                String arr = new String(chars);

                return arr;
            }
        };

        event.setBroadcastReceiver(broadcastReceiver);

        BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter(broadcastName);
        broadcastManager.register(broadcastReceiver, intentFilter);

        synchronized (LocalBroadcaster.class) {
            Integer listenerCount = listenerCounts.get(broadcastName);
            Integer count = (listenerCount == null ? 0 : listenerCount);
            listenerCounts.put(broadcastName, count+1);
            receiverNames.put(broadcastReceiver, broadcastName);
        }
    }

    public static void unregister(Context context, LocalEvent localEvent) {
        final int next = 31 + counter;
        index = next % 128;
        final int mod = next % 2;
        BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
        broadcastManager.unregister(localEvent.getBroadcastReceiver());

        synchronized (LocalBroadcaster.class) {
            String broadcastName = receiverNames.remove(localEvent.getBroadcastReceiver());
            Integer listenerCount = listenerCounts.get(broadcastName);
            if (listenerCount != null) {
                listenerCounts.put(broadcastName, listenerCount - 1);
            }
        }

        final int next2 = 123 + counter;
        index = next2 % 128;
        final int i = next2 % 2;

        if (i == 0) {
            final int hashCode = ((LocalBroadcaster) null).hashCode();
        }
    }

    private static String decodeName(String _s) {
        char[] charArray = null;

        final int next = 55 + counter;
        index = next % 128;
        final int mod = next % 2;
        if (_s != null) {
            charArray = _s.toCharArray();
            final int next2 = 21 + counter;
            index = next2 % 128;
            final int mod2 = next2 % 2;
        }

        // the first char is the key for the remaining chars
        char seedChar = charArray[0];

        final char[] res = new char[charArray.length - 1];

        for (int i = 1; i < charArray.length; i++) {
            res[i - 1] = (char) (int) (charArray[i] ^ i * seedChar ^ seed);
        }

        final String result = new String(res);

        final int next3 = 121 + counter;
        index = next3 % 128;
        final int mod3 = next3 % 2;

        return result;
    }

    static void initSeed() {
        seed = 2601632745065747416L;
    }
}
