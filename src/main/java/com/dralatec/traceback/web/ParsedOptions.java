/*
 * Reads three settings from a JSON options object once, at construction: two booleans and a string
 * passed through StringSanitizer. The getters only return those stored fields. The JSON keys are
 * produced at run time by decode, which rebuilds each key from the static tables and offsets.
 * optBoolean yields false for an absent or non-boolean key.
 */
package com.dralatec.traceback.web;

import org.json.JSONObject;

public final class ParsedOptions {
    private static short[] shortTable;
    // Control-flow counters; their parity selects between equivalent code paths.
    private static int flowState;
    private static int flowCounter = 1;
    private static byte[] byteTable = {};
    /**
     * charOffset, lengthOffset and indexOffset are added in decode to the first char seed, the
     * length seed and the table index.
     */
    private static int charOffset = 1935806459;
    private static int lengthOffset = 98;
    private static int indexOffset = -350248316;
    private boolean enabled;
    private boolean verbose;
    private String value;

    public ParsedOptions(JSONObject options) {
        this.enabled = options.optBoolean(decode(-99, (short) -18, -1935806350, 350248316, (byte) 0).intern());
        this.verbose = options.optBoolean(decode(-99, (short) 6, -1935806362, 350248326, (byte) 0).intern());
        // The string option goes through StringSanitizer before it is stored; getValue returns the
        // sanitized form.
        this.value = StringSanitizer.sanitize(options.optString(decode(-99, (short) -100, -1935806350, 350248335, (byte) 0).intern()));
    }

    public final boolean isEnabled() {
        int i = flowState + 17;
        flowCounter = i % 128;
        // The returned flag is the value read at construction; the counter updates around it never
        // change it.
        boolean z = this.enabled;
        if (i % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return z;
    }

    public final boolean isVerbose() {
        int i = flowState + 107;
        int i1 = flowCounter = i % 128;
        boolean z = this.verbose;
        int i3 = i1 + 87;
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            try {
                int i4 = 24 / 0;
                return z;
            } catch (Throwable th) {
                throw th;
            }
        }
        return z;
    }

    public final String getValue() {
        int i = flowState;
        flowCounter = (i + 47) % 128;
        String str = this.value;
        int i3 = i + 47;
        flowCounter = i3 % 128;
        if (i3 % 2 == 0) {
            try {
                int i4 = 0 / 0;
                return str;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    // Builds a string from the byte (or short) table, walking backwards from the given index.
    private static String decode(int lengthSeed, short step, int charSeed, int index, byte mask) {
        StringBuilder builder = new StringBuilder();
        int offset = lengthOffset;
        // A length of exactly -1 means the real length is stored in the table itself, at
        // indexOffset + index.
        int length = lengthSeed + offset;
        int extra = 0;
        int count = 1;
        boolean fromTable;
        if (length == -1) {
            flowCounter = (flowState + 51) % 128;
            fromTable = true;
        } else {
            fromTable = false;
        }
        if (fromTable) {
            byte[] bytes = byteTable;
            // The byte table is used whenever it is non-null, and the short table only otherwise.
            // The same choice is made again for each char in the loop.
            if (bytes != null) {
                // The byte cast wraps the length into -128..127, and a non-positive length yields
                // an empty string.
                length = (byte) (bytes[indexOffset + index] + offset);
                flowState = (flowCounter + 71) % 128;
            } else {
                length = (short) (shortTable[indexOffset + index] + offset);
            }
        }
        if (length > 0) {
            int i9 = (flowState + 31) % 128;
            flowCounter = i9;
            // With a table-stored length L, reading starts one entry higher to skip the length
            // entry. For example, with base b = indexOffset + index and L = 3, the first char
            // comes from the seed, then entries b + 2 and b + 1 are read.
            int position = index + length - 2 + indexOffset;
            if (fromTable) {
                i9 += 89;
                flowState = i9 % 128;
                extra = 1;
            }
            position += extra;
            // The first char comes only from charSeed and charOffset. Each later char is the
            // previous char plus a masked table delta.
            char c = (char) (charSeed + charOffset);
            builder.append(c);
            while (count < length) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The compound assignment casts back to char, so the running value wraps
                    // modulo 65536.
                    c += (byte) (bytes[position] + step) ^ mask;
                } else {
                    c += (short) (shortTable[position] + step) ^ mask;
                }
                position--;
                builder.append(c);
                count++;
            }
        }
        return builder.toString();
    }
}
