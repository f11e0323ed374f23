/*
 * Describes the Chartboost SDK to the adapter layer: the Chartboost entry class, an id, a name, a
 * config name pair and a ChartboostAdapter bound to the given IAgent. Every string comes from the
 * private decode routine, which XORs encoded characters with a key that Utils.shiftArrays advances
 * per position. Public methods and decode step the static counter and stateIndex fields modulo 128
 * and branch on their parity, so each call's path depends on the calls made before it.
 */
package com.dralatec.traceback.web;

import com.chartboost.sdk.Chartboost;
import com.dralatec.traceback.IAgent;

/**
 * SDK Spec class for the Chartboost ads SDK.
 *
 */

public final class ChartboostSpec implements AdapterSpec {

@Override
    public final String getSdkId() {
        int i = counter + 53;
        stateIndex = i % 128;
        int i2 = i % 2;
        String sdkId = decode("", '\ud7bf', "", "", 391687428).intern();
        int i3 = counter + 125;
        stateIndex = i3 % 128;
        boolean z = i3 % 2 != 0;
        if (!z) {
            return sdkId;
        }
        int i4 = 58 / 0;
        return sdkId;
    }

    @Override
    public final Class getSdkClass() {
        // From the initial state, counter 1 gives i = 100 and stateIndex 100, then 100 + 67 = 167
        // leaves counter at 39.
        int i = counter + 99;
        stateIndex = i % 128;
        int i2 = i % 2;
Class<Chartboost> clas = Chartboost.class;
        int i3 = stateIndex + 67;
        counter = i3 % 128;
        int i4 = i3 % 2;
return clas;
    }

@Override
    public final AdapterInfo.NamePair getConfig() {
        AdapterInfo.NamePair obj = new AdapterInfo.NamePair(decode("", '\0', "", "", 1804314909).intern(), decode("", '\u61d1', "", "", 1265381903).intern());
        int i = stateIndex + 81;
        counter = i % 128;
        int i2 = i % 2;
return obj;
    }

    @Override
    public final ActionBridge createAgent(IAgent agent) {
        // key1 and key2 are both zero here, the same arguments getSdkName uses when its step lands
        // on an odd value, so the adapter is named with that string.
        ChartboostAdapter chartboostAdapter = new ChartboostAdapter(decode("", '\0', "", "", 0).intern(), agent);
        int i = stateIndex + 49;
        counter = i % 128;
        int i2 = i % 2;
return chartboostAdapter;
    }

 @Override
    public final String getSdkName() {
        int i = stateIndex + 121;
        counter = i % 128;
        // Starting from stateIndex 0, i is 121, which is odd, so key2 is 0.
        String sdkName = (i % 2 == 0 ? decode("", '\0', "", "", 1) : decode("", '\0', "", "", 0)).intern();
        int i2 = counter + 13;
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return sdkName;
        }
        int length = ((Object[]) null).length;
        return sdkName;
    }

    // Rebuilds a string from its encoded characters and two key arrays.
private static String decode(String string, char key1, String charSeq2, String charSeq3, int key2) {
        int value = 1;
Object obj = charSeq3;
        Object obj2 = charSeq2;
        Object obj3 = string;
        // obj holds the String reference until it is swapped for its char array, so the cast below
        // sees either a char array or null.
        if (charSeq3 != null) {
            obj = charSeq3.toCharArray();
            int i = stateIndex + 23;
            counter = i % 128;
            int i2 = i % 2;
        }
        char[] encoded = (char[]) obj;
        char[] keyState = (char[]) (charSeq2 != null ? charSeq2.toCharArray() : obj2);
        char[] keySeed = ((char[]) (string != null ? string.toCharArray() : obj3)).clone();
        char[] state = keyState.clone();
        // key1 mixes into the first seed character and key2 adds to the third state character; the
        // compound += narrows to char, so key2 = 65537 adds just 1.
        keySeed[0] = (char) (key1 ^ keySeed[0]);
        state[2] += (char) key2;
        int length = encoded.length;
        char[] result = new char[length];
        int j = 0;
        while (j < length) {
            int i3 = stateIndex + 61;
            counter = i3 % 128;
            if (i3 % 2 == 0) {
                Utils.shiftArrays(keySeed, state, j);
                result[j] = (char) (int) (((encoded[j] | keySeed[j >>> 4 >>> 2]) - longKey | intKey) - charKey);
                j += 61;
            } else {
                Utils.shiftArrays(keySeed, state, j);
                // The seed index (j + 3) % 4 runs 3, 0, 1, 2, 3 for j = 0 to 4; the XOR is
                // computed as a long and the char cast keeps only its low 16 bits.
                result[j] = (char) (int) (encoded[j] ^ keySeed[(j + 3) % 4] ^ longKey ^ intKey ^ charKey);
                j++;
            }
        }
        String decoded = new String(result);
        int i4 = stateIndex + 87;
        counter = i4 % 128;
        if ((i4 % 2 != 0 ? 0 : value) != 0) {
            ((ChartboostSpec) null).superHashCode();
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }

   /**
    * Every step takes a non-negative field plus a constant modulo 128, so counter and stateIndex
    * stay within 0 to 127.
    */
   private static int counter = 1;
    private static long longKey = 6523011746586901950L;
    private static int stateIndex = 0;
    private static char charKey;
    private static int intKey;
}
