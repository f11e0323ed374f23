/*
 * Supplies the Flurry SDK details to the adapter layer: FlurryAgent as the SDK class, decoded id,
 * name and config strings, and a FlurryAdapter bound to the caller's IAgent. Each string is
 * rebuilt by the private decode routine, which XORs encoded characters against a key that
 * Utils.shiftArrays advances per position. Public methods and decode step the static counter and
 * stateIndex modulo 128 and branch on their parity, so branch choice follows from the order of
 * earlier calls.
 */
package com.dralatec.traceback.web;

import com.flurry.android.FlurryAgent;
import com.dralatec.traceback.IAgent;

/**
 * SDK Spec class for the Flurry SDK.
 *
 */

public final class FlurrySpec implements AdapterSpec {

    @Override
    public final String getSdkId() {
        // From counter 1 both steps give 32, so stateIndex ends at 32 whatever decode wrote to it
        // in between; decode here writes only stateIndex, never counter.
        int i = counter + 31;
        stateIndex = i % 128;
        String s = decode("", '\uf3fe', "", "", 0).intern();
        int i2 = counter + 31;
        stateIndex = i2 % 128;
boolean z = i2 % 2 != 0;
        return s;
    }

    @Override
    public final Class getSdkClass() {
        int i = stateIndex + 27;
        counter = i % 128;
        boolean z = i % 2 == 0;
        Class<FlurryAgent> clas = FlurryAgent.class;
        if (z) {
            ((FlurrySpec) null).superHashCode();
        }
        int i3 = stateIndex + 19;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return clas;
    }

    @Override
    public final AdapterInfo.NamePair getConfig() {
        AdapterInfo.NamePair namePair = new AdapterInfo.NamePair(decode("", '\u6fe5', "", "", -1031336116).intern(), decode("", '\u92e4', "", "", 1608794233).intern());
        int i = stateIndex + 119;
        counter = i % 128;
        boolean z = i % 2 == 0;
        AdapterInfo.NamePair namePair2 = namePair;
        if (z) {
            int i2 = 67 / 0;
            namePair2 = namePair;
        }
        return namePair2;
    }

    @Override
    public final ActionBridge createAgent(IAgent iAgent) {
        FlurryAdapter flurryAdapter = new FlurryAdapter(decode("", '\uc158', "", "", 0).intern(), iAgent);
        int i = stateIndex + 81;
        counter = i % 128;
        if ((i % 2 == 0) != true) {
            return flurryAdapter;
        }
        int i2 = 15 / 0;
        return flurryAdapter;
    }

    @Override
    public final String getSdkName() {
        int i = stateIndex + 123;
        counter = i % 128;
        int i2 = i % 2;
    
        String sdkName = decode("", '\uc158', "", "", 0).intern();
        int i3 = counter + 119;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 22 / 0;
            return sdkName;
        }
        return sdkName;
    }

    // Rebuilds a string from its encoded characters and two key arrays.
    private static String decode(String string, char key1, String charSequence2, String charSequence3, int key2) {
        Object obj = charSequence3;
        Object obj2 = charSequence2;
        Object obj3 = string;
        // Each argument becomes a char array only when non-null; otherwise its null reference is
        // cast and used as is.
        if (charSequence3 != null) {
            int i = counter + 119;
            stateIndex = i % 128;
            obj = charSequence3.toCharArray();
            if (i % 2 != 0) {
                ((FlurrySpec) null).superHashCode();
            }
        }
        char[] encoded = (char[]) obj;
        if (charSequence2 != null) {
            int i = counter + 59;
            stateIndex = i % 128;
            obj2 = charSequence2.toCharArray();
            if (i % 2 != 0) {
                ((FlurrySpec) null).superHashCode();
            }
        }
        char[] keyState = (char[]) obj2;
        if (string != null) {
            obj3 = string.toCharArray();
            int i = counter + 33;
            stateIndex = i % 128;
            int i2 = i % 2;
        }
        char[] keySeed = ((char[]) obj3).clone();
        // keySeed and state are clones, so the per-position updates by Utils.shiftArrays act on
        // these copies.
        char[] state = keyState.clone();
        keySeed[0] = (char) (key1 ^ keySeed[0]);
        // key2 is narrowed to char, so only its low 16 bits are added and the sum wraps at 65536.
        state[2] += (char) key2;
        int length = encoded.length;
        char[] result = new char[length];
        // Every position uses the single XOR formula, so result has exactly encoded.length
        // characters.
        for (int i2 = 0; i2 < length; i2++) {
            Utils.shiftArrays(keySeed, state, i2);
            // charKey and intKey start at Java's default zero, and the long XOR result is cut back
            // to 16 bits by the char cast.
            result[i2] = (char) (int) (encoded[i2] ^ keySeed[(i2 + 3) % 4] ^ longKey ^ intKey ^ charKey);
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static char charKey;
    private static long longKey = 5906209478867439468L;
    private static int stateIndex = 0;
    private static int counter = 1;
    private static int intKey;

}
