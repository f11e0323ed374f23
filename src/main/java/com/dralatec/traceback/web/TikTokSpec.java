/*
 * Describes the TikTok ads SDK: the TTAdSdk class, an id, a name, a config pair and a
 * TikTokAdapter for the given IAgent. Strings come from a pair-wise decode that maps each
 * two-character block to new characters in charTable, using row and column positions from CharMath
 * with charKey, and shifts equal pairs and a trailing odd character by seed. Some methods pick
 * decode's length and seed by the parity of counter plus a constant; the code here writes
 * stateIndex but never counter after its initializer.
 */
package com.dralatec.traceback.web;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dralatec.traceback.IAgent;

/**
 * SDK Spec class for TikTok ads SDK.
 *
 */

public final class TikTokSpec implements AdapterSpec {
    @Override
    public final Class getSdkClass() {
        // With counter at 1, i is 36, so i2 is 2 and the if body is skipped.
        int i = counter + 35;
        stateIndex = i % 128;
int i2 = i % 2 != 0 ? (char) 60 : (char) 2;
Class<TTAdSdk> clas = TTAdSdk.class;
        if (i2 == 60) {
            int i3 = 49 / 0;
        }
        return clas;
    }
 @Override
    public final AdapterInfo.NamePair getConfig() {
        AdapterInfo.NamePair namePair = new AdapterInfo.NamePair(decode(20, "", (byte) 94).intern(), decode(3, "", ( byte) 54).intern());
        int i = counter + 57;
        stateIndex = i % 128;
        int i2 = i % 2;
        return namePair;
    }
  @Override
    public final String getSdkId() {
        // With counter at 1, i is 124, even, so the id is decoded with length 35 and seed 62.
        int i = counter + 123;
        stateIndex = i % 128;
        boolean odd = i % 2 != 0;
        return decode(odd ? 30 : 35, "", (byte) (odd ? 23 : 62)).intern();
    }
 
@Override
    public final ActionBridge createAgent(IAgent iAgent) {
        TikTokAdapter tikTokAdapter = new TikTokAdapter(decode(9, "", (byte) 84).intern(), iAgent);
        int i = counter + 75;
        stateIndex = i % 128;
        int i2 = i % 2;
return tikTokAdapter;
    }
 @Override
    public final String getSdkName() {
        // With counter at 1, i is 30, even, so this decodes with length 9 and seed 84, the same
        // call createAgent uses to name its adapter.
        int i = counter + 29;
        stateIndex = i % 128;
        boolean odd = i % 2 != 0;
return decode(odd ? 105 : 9, "", (byte) (odd ? 107 : 84)).intern();
    }

    // Decodes pairs of characters through the character table.
private static String decode(int sz, String path, byte seed) {
        char[] chars = path != null ? path.toCharArray() : null;
        char[] tableChars = charTable;
        char xor = charKey;
        char[] arr = new char[sz];
        // An odd sz leaves a last unpaired character: sz = 9 decodes index 8 alone as chars[8] -
        // seed, then pairs 0-1 through 6-7.
        if (sz % 2 != 0) {
            sz--;
            arr[sz] = (char) (chars[sz] - seed);
        }
        if (sz > 1) {
            for (int i2 = 0; i2 < sz; i2 += 2) {
                char char1 = chars[i2];
                int next = i2 + 1;
                char char2 = chars[next];
                // Equal characters bypass the table; with counter at 1, i3 is 6, so each is
                // lowered by seed.
                if (char1 == char2) {
                    int i3 = counter + 5;
                    stateIndex = i3 % 128;
                    if (i3 % 2 != 0) {
                        arr[i2] = (char) (char1 % seed);
                        arr[i2 + 0] = (char) (char2 >> seed);
                    } else {
                        arr[i2] = (char) (char1 - seed);
                        arr[next] = (char) (char2 - seed);
                    }
                } else {
                    int row1 = CharMath.rowOf(char1, xor);
                    int col1 = CharMath.colOf(char1, xor);
                    int row2 = CharMath.rowOf(char2, xor);
                    int col2 = CharMath.colOf(char2, xor);
                    // Same column: both rows go through flipIndex and each character keeps its own
                    // column.
                    if (col1 == col2) {
                        int i3 = counter + 85;
                        stateIndex = i3 % 128;
                        int i4 = i3 % 2;
                        int flipped1 = CharMath.flipIndex(row1, xor);
                        int flipped2 = CharMath.flipIndex(row2, xor);
                        int index1 = CharMath.mapIndex(flipped1, col1, xor);
                        int index2 = CharMath.mapIndex(flipped2, col2, xor);
                        arr[i2] = tableChars[index1];
                        arr[next] = tableChars[index2];
                    } else if (row1 != row2) {
                        int index1 = CharMath.mapIndex(row1, col2, xor);
                        int index2 = CharMath.mapIndex(row2, col1, xor);
                        arr[i2] = tableChars[index1];
                        arr[next] = tableChars[index2];
                    } else {
                        int flipped1 = CharMath.flipIndex(col1, xor);
                        int flipped2 = CharMath.flipIndex(col2, xor);
                        int index1 = CharMath.mapIndex(row1, flipped1, xor);
                        int index2 = CharMath.mapIndex(row2, flipped2, xor);
                        arr[i2] = tableChars[index1];
                        arr[next] = tableChars[index2];
                    }
                }
            }
        }
        return new String(arr);
    }
    private static char[] charTable = {};
    private static int counter = 1;
    private static int stateIndex = 0;
    /**
     * charKey is the xor argument passed to every CharMath call in decode.
     */
    private static char charKey = 5;
}
