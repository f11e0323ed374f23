/*
 * Describes the Fyber SDK to the adapter layer: the Fyber entry class, a decoded id, name and
 * config pair, and a FyberAdapter bound to the given IAgent. All strings come from the private
 * decode routine, which XORs encoded characters with a seed array that Utils.shiftArrays advances
 * per position. Public methods and decode step the static counter and stateIndex modulo 128 and
 * branch on their parity, so outcomes depend on the order of earlier calls.
 */
package com.dralatec.traceback.web;

import com.fyber.Fyber;
import com.dralatec.traceback.IAgent;

/**
 * SDK Spec class for the Fyber SDK.
 *
 */

public final class FyberSpec implements AdapterSpec {
    @Override
    public final String getSdkId() {
        int i = counter + 5;
        stateIndex = i % 128;
boolean z = i % 2 != 0;
String decode = decode("", '\ua7cf', "", "", -1437857587).intern();
        int i2 = stateIndex + 21;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            ((FyberSpec) null).superHashCode();
            return decode;
        }
        return decode;
    }
@Override
    public final Class getSdkClass() {
        // From counter 1, i is 62, even, so the else branch runs; both branches store Fyber.class,
        // so parity never changes the returned class.
        int i = counter + 61;
        stateIndex = i % 128;
Class<Fyber> clas;
        if (i % 2 != 0) {
            clas = Fyber.class;
            ((FyberSpec) null).superHashCode();
        } else {
            clas = Fyber.class;
        }
        return clas;
    }

    @Override
    public final AdapterInfo.NamePair getConfig() {
        AdapterInfo.NamePair namePair = new AdapterInfo.NamePair(decode("", '\uc596', "", "", 0).intern(), decode("", '\ufab0', "", "", 1209384594).intern());
        int i = stateIndex + 81;
        counter = i % 128;
        int i2 = i % 2;
return namePair;
    }
@Override
    public final ActionBridge createAgent(IAgent iAgent) {
        // Same key1 and key2 as getSdkName, so the adapter is named with the string getSdkName
        // returns.
        FyberAdapter fyberAdapter = new FyberAdapter(decode("", '\u752f', "", "", -737672065).intern(), iAgent);
        int i = stateIndex + 39;
        counter = i % 128;
        int i2 = i % 2;
return fyberAdapter;
    }

 @Override
    public final String getSdkName() {
        int i = counter + 61;
        stateIndex = i % 128;
int i2 = i % 2;
        String decode = decode("", '\u752f', "", "", -737672065).intern();
        int i3 = stateIndex + 51;
        counter = i3 % 128;
int i4 = i3 % 2;
        return decode;
    }

    // Rebuilds a string from its encoded characters and two key arrays.
private static String decode(String charSequence, char key1, String charSequence2, String charSequence3, int key2) {
        Object obj = charSequence3;
        Object obj2 = charSequence2;
        Object obj3 = charSequence;
        if (charSequence3 != null) {
            int i = counter + 41;
            stateIndex = i % 128;
            int i2 = i % 2;
            obj = charSequence3.toCharArray();
        }
        char[] encoded = (char[]) obj;
        // A null charSequence2 passes through as a null array rather than being converted.
        char[] keyState = (char[]) (charSequence2 != null ? charSequence2.toCharArray() : obj2);
        if (charSequence != null) {
            obj3 = charSequence.toCharArray();
            int i = counter + 13;
            stateIndex = i % 128;
            int i2 = i % 2;
        }
        char[] keySeed = ((char[]) obj3).clone();
        char[] state = keyState.clone();
        int j = 0;
        // key1 XORs the first seed character; key2 is added to the third state character modulo
        // 65536 by the narrowing +=.
        keySeed[0] = (char) (key1 ^ keySeed[0]);
        state[2] += (char) key2;
        int length = encoded.length;
        char[] result = new char[length];
        int i2 = counter + 35;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        // The parity of stateIndex + 71, stored in counter, chooses each step's formula, so
        // decoding both reads and writes the shared static state.
        while (j < length) {
            int i4 = stateIndex + 71;
            counter = i4 % 128;
            if (i4 % 2 == 0) {
                Utils.shiftArrays(keySeed, state, j);
                result[j] = (char) (int) (((encoded[j] ^ keySeed[j + 4 + 3]) + longKey) % intKey % charKey);
                j += 114;
            } else {
                Utils.shiftArrays(keySeed, state, j);
                // For j = 5 the seed index is (5 + 3) % 4 = 0; the XOR runs in long arithmetic
                // before the char cast keeps 16 bits.
                result[j] = (char) (int) (encoded[j] ^ keySeed[(j + 3) % 4] ^ longKey ^ intKey ^ charKey);
                j++;
            }
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }

 /**
  * charKey and intKey have no initializer, so they start at zero.
  */
 private static char charKey;
    private static long longKey = 4250766439614376395L;
    private static int counter = 1;
    private static int intKey;
    private static int stateIndex = 0;
}
