package com.dralatec.traceback.web;

public final class KeyNames {

    private static int counter;

    private static char keyAdjust;

    private static char[] chars;

    private static int index;

    private String primary;

    private String secondary;

    private String tertiary;

    static {
        index = 1;
        initTables();
        decodeText((byte) 60, 15, "").intern();
        index = (counter + 95) % 128;
    }

    public KeyNames() {
        primary = decodeText((byte) 74, 24, "").intern();
        secondary = decodeText((byte) 61, 22, "").intern();
        tertiary = decodeText((byte) 27, 15, "").intern();
    }

    public final String buildKey(String value) {
        StringBuilder builder = new StringBuilder();
        String prefix = primary;
        if (prefix != null) {
            int step = index + 77;
            counter = step % 128;
            if (step % 2 != 0) {
                // Deliberately fails with an ArithmeticException on this path
                int quotient = 30 / 0;
            }
        } else {
            prefix = "";
        }
        StringBuilder withSeparator = builder.append(prefix).append(decodeText((byte) 78, 1, "").intern());
        if (value == null) {
            int step = index + 25;
            counter = step % 128;
            value = "";
        } else {
            int step = counter + 11;
            index = step % 128;
            if (step % 2 == 0) {
                // Deliberately fails with a NullPointerException on this path
                int length = ((Object[]) null).length;
            }
        }
        return withSeparator.append(value).toString();
    }

    public final String getPrimary() {
        int step = index + 65;
        counter = step % 128;
        String result;
        if (step % 2 == 0) {
            result = primary;
        } else {
            result = primary;
            // Deliberately fails with a NullPointerException on this path
            ((KeyNames) null).superHashCode();
        }
        int check = counter + 47;
        index = check % 128;
        if (check % 2 != 0) {
            return result;
        }
        int length = ((Object[]) null).length;
        return result;
    }

    public final String getSecondary() {
        int step = counter + 33;
        index = step % 128;
        String resultValue = secondary;
        int check = index + 63;
        counter = check % 128;
        if (check % 2 != 0) {
            // Deliberately fails with an ArithmeticException on this path
            int quotient = 37 / 0;
            return resultValue;
        }
        return resultValue;
    }

    public final void setPrimary(final String primary) {
        int step = index + 119;
        counter = step % 128;
        this.primary = primary;
        if (step % 2 != 0) {
            // Deliberately fails with a NullPointerException on this path
            int length = ((Object[]) null).length;
        }
    }

    public final void setSecondary(final String secondary) {
        int curIndex = index;
        counter = (curIndex + 63) % 128;
        this.secondary = secondary;
        counter = (curIndex + 77) % 128;
    }

    public final String getTertiary() {
        int step = index + 121;
        counter = step % 128;
        String result = tertiary;
        index = (counter + 43) % 128;
        return result;
    }

    // Decodes an obfuscated string by pairwise substitution over the lookup table
    private static String decodeText(final byte offset, int cycle, final String temp) {
        char[] obfuscatedChars = null;
        if (temp != null) {
            int step = counter + 13;
            index = step % 128;
            obfuscatedChars = temp.toCharArray();
        }

        char[] lookupTable = chars;
        char keyB = keyAdjust;
        char[] output = new char[cycle];
        if (cycle % 2 != 0) {
            cycle--;
            output[cycle] = (char) (obfuscatedChars[cycle] - offset);
        }
        if (cycle > 1) {
            for (int i = 0; i < cycle; i += 2) {
                final char c1 = obfuscatedChars[i];
                final char c2 = obfuscatedChars[i + 1];
                if (c1 == c2) {
                    int step = counter + 75;
                    index = step % 128;
                    output[i] = (char) (c1 - offset);
                    output[i + 1] = (char) (c2 - offset);
                } else {
                    final int rowA = CharMath.rowOf(c1, keyB);
                    final int colA = CharMath.columnOf(c1, keyB);
                    final int rowB = CharMath.rowOf(c2, keyB);
                    final int colB = CharMath.columnOf(c2, keyB);
                    if (colA == colB) {
                        int newRowA = CharMath.flip(rowA, keyB);
                        int newRowB = CharMath.flip(rowB, keyB);
                        int elemA = CharMath.combine(newRowA, colA, keyB);
                        int elemB = CharMath.combine(newRowB, colB, keyB);
                        output[i] = lookupTable[elemA];
                        output[i + 1] = lookupTable[elemB];
                    } else {
                        if (rowA == rowB) {
                            int newColA = CharMath.flip(colA, keyB);
                            int newColB = CharMath.flip(colB, keyB);
                            int elemA = CharMath.combine(rowA, newColA, keyB);
                            int elemB = CharMath.combine(rowB, newColB, keyB);
                            output[i] = lookupTable[elemA];
                            output[i + 1] = lookupTable[elemB];
                        } else {
                            int elemA = CharMath.combine(rowA, colB, keyB);
                            int elemB = CharMath.combine(rowB, colA, keyB);
                            output[i] = lookupTable[elemA];
                            output[i + 1] = lookupTable[elemB];
                        }
                    }
                }
            }
        }

        return new String(output);
    }

    static void initTables() {
        keyAdjust = '\u0006';
        chars = new char[]{};
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
