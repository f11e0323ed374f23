/*
 * Forwards lists of strings to an EventCallback as a JSON object that holds one array. sendStrings
 * drops entries longer than 50 characters and calls back only if some remain. sendList forwards
 * the list unchanged unless it is null or empty. Both build the payload through toJson and send
 * any exception to ErrorLogger instead of throwing it. Event keys and log texts come from
 * decodeString, which reads the static charTable and xorKey; phase and position are static
 * counters that every method updates.
 */
package com.dralatec.traceback.web;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StringListSender {

    private static int phase = 1;
    private static int position;
    private static char[] charTable = {};
    private static char xorKey = 6;

    /**
     * Copies the accepted strings into a new list, so the caller's list is left as it was. For
     * example, ["a", a 60-character string] logs one warning and calls back with an array holding
     * only "a".
     */
    public static void sendStrings(List<String> stringList, final EventCallback eventCallback) {
        try {
            final List<String> strings = new ArrayList<>();
            final Iterator<String> iterator = stringList.iterator();
            int next = 61 + phase;
            position = next % 128;
            int i = next % 2;
            while (iterator.hasNext()) {
                next = 47 + position;
                phase = next % 128;
                i = next % 2;
                String string = iterator.next();
                // strings longer than 50 characters are skipped
                if (string.length() > 50) {
                    // The rejected string's text goes into the warning, and the loop moves on to
                    // the next element.
                    Logger.warn(decodeString("", 16, (byte) 88).intern(),
                        decodeString("", 17, (byte) 38).intern() + string + decodeString("", 38, (byte) 10).intern());
                    continue;
                }
                strings.add(string);
                next = 37 + position;
                phase = next % 128;
            }

            String event = decodeString("", 8, (byte) 7).intern();
            // If the input is empty, or every string was too long, eventCallback is not called at
            // all.
            if (strings.size() > 0) {
                next = 81 + position;
                phase = next % 128;
                i = next % 2;
                eventCallback.onResult(event, toJson(strings));
            }
        }
        catch (Exception e) {
            // Any exception is reported here, not passed to the caller, with the list's text in
            // the message. This includes the one from calling iterator() on a null list.
            ErrorLogger.report(decodeString("", 16, (byte) 88).intern(),
                decodeString("", 18, (byte) 76).intern() + stringList, e, true, false, true);
        }
    }

    /**
     * Unlike sendStrings, this applies no length filter. A null or empty list returns quietly and
     * the callback is not called.
     */
    public static void sendList(List<String> stringList, EventCallback eventCallback) {
        try {
            String key = decodeString("", 11, (byte) 93).intern();

            // Checking for null before calling size() lets a null list return early instead of
            // ending in the catch block.
            if (stringList == null) {
                return;
            }

            final int next = 53 + position;
            phase = next % 128;
            int i = next % 2;
            if (stringList.size() <= 0) {
                return;
            }

            eventCallback.onResult(key, toJson(stringList));

            final int next2 = 13 + position;
            phase = next2 % 128;
            final int i2 = next2 % 2;
        }
        catch (Exception e) {
            ErrorLogger.report(decodeString("", 16, (byte) 88).intern(),
                decodeString("", 20, (byte) 28).intern() + stringList, e, true, false, true);
        }
    }

    /**
     * Maps a single key to a JSONArray of the strings, in iteration order. For a null or empty
     * list it returns an empty object with no key, so ["x","y"] becomes {key:["x","y"]}.
     */
    private static JSONObject toJson(List<String> stringList) {
        final JSONObject jsonObject = new JSONObject();

        if ((stringList == null) || (stringList.size() == 0)) {
            return jsonObject;
        }

        final JSONArray stringJsonArray = new JSONArray();

        final Iterator<String> iterator = stringList.iterator();
        final int next = 37 + position;
        phase = next % 128;
        final int i = next % 2;
        while (iterator.hasNext()) {
            stringJsonArray.put(iterator.next());
        }

        // A JSONException from put is only logged as a warning. The caller then gets the object
        // without the array.
        try {
            final String key1 = decodeString("", 4, (byte) 123).intern();
            jsonObject.put(key1, stringJsonArray);
        }
        catch (JSONException e) {
            final String key = decodeString("", 16, (byte) 88).intern();
            Logger.warn(key,
                decodeString("", 19, (byte) 19).intern() + e.getLocalizedMessage());
        }

        final int next2 = 23 + position;
        phase = next2 % 128;
        int i2 = next2 % 2;

        return jsonObject;
    }

    /**
     * Builds a string of the requested length from the chars of _s. An odd last char is shifted
     * back by key alone. Each remaining pair is either adjusted directly when its two chars are
     * equal, or mapped to two charTable entries using the rows and columns that CharMath derives
     * under xorKey.
     */
    private static String decodeString(String _s, int length, byte key) {
        char[] string = null;
        if (_s != null) {
            final int next = 111 + phase;
            position = next % 128;
            string = _s.toCharArray();
            if (next % 2 != 0) {
                final int hashCode = ((StringListSender) null).hashCode();
            }
        }
        // The pair lookups below index this array with values from CharMath.combine, so those
        // results must fall within charTable's length.
        char[] charArray = charTable;
        char seed = xorKey;

        char[] result = new char[length];

        // an odd last char is decoded on its own
        if (length % 2 != 0) {
            // Taking one off length leaves an even count for the pair loop. For example, a length
            // of 5 decodes index 4 here and then the pairs (0,1) and (2,3).
            length--;
            result[length] = (char) (string[length] - key);
        }

        // After the odd-char step, a requested length of 1 or 0 leaves nothing for the pair loop.
        if (length > 1) {
            final int next = 3 + position;
            phase = next % 128;
            int mod = next % 2;

            // the chars are decoded in pairs
            for (int i2 = 0; i2 < length; i2 += 2) {
                char c1 = string[i2];
                char c2 = string[i2 + 1];
                // Equal chars in a pair skip the row and column lookup.
                if (c1 == c2) {
                    final int next2 = 97 + position;
                    phase = next2 % 128;
                    final int i3 = next2 % 2;

                    if (i3 == 0) {
                        result[i2] = (char) (c1 >>> key);
                        result[i2 - 1] = (char) (c2 << key);
                    }
                    else {
                        // On this path each char of the equal pair has key subtracted from it, the
                        // same as the odd trailing char.
                        result[i2] = (char) (c1 - key);
                        result[i2 + 1] = (char) (c2 - key);
                    }
                    continue;
                }

                int column1 = CharMath.column(c1, seed);
                int row1 = CharMath.row(c1, seed);
                int column2 = CharMath.column(c2, seed);
                int row2 = CharMath.row(c2, seed);

                // When both chars share a row, each column is mirrored and recombined with that
                // row.
                if (row1 == row2) {
                    int n = CharMath.mirror(column1, seed);
                    int n2 = CharMath.mirror(column2, seed);
                    int n5 = CharMath.combine(n, row1, seed);
                    int n6 = CharMath.combine(n2, row2, seed);
                    result[i2] = charArray[n5];
                    result[i2 + 1] = charArray[n6];
                }
                else if (column1 == column2) {
                    final int next3 = 39 + position;
                    phase = next3 % 128;
                    mod = next3 % 2;
                    int n7 = CharMath.mirror(row1, seed);
                    int n8 = CharMath.mirror(row2, seed);
                    int n9 = CharMath.combine(column1, n7, seed);
                    int n10 = CharMath.combine(column2, n8, seed);
                    result[i2] = charArray[n9];
                    result[i2 + 1] = charArray[n10];
                }
                else {
                    // When row and column both differ, each char keeps its own column but takes
                    // the other char's row, so the rows are swapped within the pair.
                    int n3 = CharMath.combine(column1, row2, seed);
                    int n4 = CharMath.combine(column2, row1, seed);
                    result[i2] = charArray[n3];
                    result[i2 + 1] = charArray[n4];
                }
            }
        }

        String result2 = new String(result);

        final int next3 = 63 + phase;
        position = next3 % 128;

        if (next3 % 2 != 0) {
            int quotient = 24 / 0;
        }

        return result2;
    }

}
