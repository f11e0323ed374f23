/*
 * Serves typed configuration values from the JSON held by ConfigBase, each looked up under a key
 * built by decodeString and falling back to a fixed default when absent. The static counters slot
 * and cursor advance on calls, and their parity picks which key, offset or default a getter uses.
 * Getters other than the domain ones call methods on getJson() directly, so setJson must run
 * before them.
 */
package com.dralatec.traceback.web;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class RemoteConfig extends ConfigBase {
    /**
     * 120 seconds in milliseconds, 120000, the default when the JSON lacks the retry-timeout key.
     */
    private final int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(120L);
    private final int defaultRetries;
    private final int defaultPort;
    private final String hostKey;
    private final String accountKey;

    public RemoteConfig(final ConfigSource settings) {
        defaultRetries = 40;
        defaultPort = 9850;
        // These use the same decodeString arguments that getHostName and getAccountId use for
        // their missing-object fallbacks.
        hostKey = decodeString(0, '\0', 7).intern();
        accountKey = decodeString(7, '\0', 9).intern();
        setSettings(settings);
    }

    public final int getRetryTimeout() {
        // With slot 0 the sum is 55, odd, so the key comes from offset 16 with length 3; an even
        // sum selects offset 55, length 4.
        int step = slot + 55;
        cursor = step % 128;
        JSONObject json = getJson();
        int offset;
        int length;
        if (step % 2 != 0) {
            offset = 16;
            length = 3;
        } else {
            offset = 55;
            length = 4;
        }
        int timeout = json.optInt(decodeString(offset, '\0', length).intern(), timeoutMillis);
        int check = slot + 15;
        cursor = check % 128;
        if (check % 2 != 0) {
            return timeout;
        }
        // Deliberately fails with a NullPointerException on this path
        ((RemoteConfig) null).superHashCode();
        return timeout;
    }

    public final int getMaxRetries() {
        int step = slot + 91;
        cursor = step % 128;
        JSONObject json = getJson();
        String key;
        int fallback;
        // An odd step pairs a 3-character key with default 40, equal to defaultRetries; an even
        // step pairs a 4-character key with default 16.
        if (step % 2 != 0) {
            key = decodeString(19, '\0', 3).intern();
            fallback = 40;
        } else {
            key = decodeString(8, '\0', 4).intern();
            fallback = 16;
        }
        return json.optInt(key, fallback);
    }

    public final int getPort() {
        // This reads cursor and writes slot, so it shifts the branch later slot-based getters
        // take. With cursor 1, step is 32, even, giving the 3-character key and default 9850,
        // equal to defaultPort.
        int step = cursor + 31;
        slot = step % 128;
        JSONObject json = getJson();
        String key;
        int fallback;
        if (step % 2 != 0) {
            key = decodeString(22, '\0', 4).intern();
            fallback = 11061;
        } else {
            key = decodeString(22, '\0', 3).intern();
            fallback = 9850;
        }
        return json.optInt(key, fallback);
    }

    public final List<String> getSafeDomains() {
        // addAll appends the JSON entries onto the list the settings source returned, so that list
        // must accept additions.
        List<String> domains = getSettings().getSafeDomains();
        domains.addAll(EventJsonUtils.getStringList(getJson(), decodeString(25, '\u76ad', 3).intern(), new ArrayList<String>()));
        int step = slot + 85;
        cursor = step % 128;
        return domains;
    }

    public final List<String> getBlockedDomains() {
        List<String> domains = getSettings().getBlockedDomains();
        domains.addAll(EventJsonUtils.getStringList(getJson(), decodeString(28, '\0', 3).intern(), new ArrayList<String>()));
        int step = slot + 73;
        cursor = step % 128;
        return domains;
    }

    public final String getHostName() {
        int step = slot + 47;
        cursor = step % 128;
        JSONObject appObject;
        if (step % 2 == 0) {
            appObject = getJson().optJSONObject(decodeString(90, '\0', 3).intern());
        } else {
            appObject = getJson().optJSONObject(decodeString(31, '\0', 3).intern());
        }
        // A missing nested object yields the same string hostKey holds, without reading any field.
        if (appObject == null) {
            return decodeString(0, '\0', 7).intern();
        }
        int keyStep = slot + 93;
        cursor = keyStep % 128;
        String key;
        int fallbackLength = 7;
        // An even keyStep uses a zero-length key with a 60-character fallback; an odd one uses a
        // 1-character key with the 7-character fallback.
        if (keyStep % 2 == 0) {
            key = decodeString(32, '\uf91a', 0).intern();
            fallbackLength = 60;
        } else {
            key = decodeString(34, '\uf91a', 1).intern();
        }
        return appObject.optString(key, decodeString(0, '\0', fallbackLength).intern());
    }

    public final String getAccountId() {
        int step = slot + 101;
        cursor = step % 128;
        // The object always comes from offset 31, the key getHostName reads on its odd branch; if
        // it is missing, the result matches accountKey.
        JSONObject appObject = getJson().optJSONObject(decodeString(31, '\0', 3).intern());
        if (appObject != null) {
            int keyStep = slot + 3;
            cursor = keyStep % 128;
            String key;
            String fallback;
            if (keyStep % 2 == 0) {
                key = decodeString(16, '\0', 1).intern();
                fallback = decodeString(12, '\0', 106);
            } else {
                key = decodeString(35, '\0', 1).intern();
                fallback = decodeString(7, '\0', 9);
            }
            String accountId = appObject.optString(key, fallback.intern());
            int endStep = slot + 27;
            cursor = endStep % 128;
            return accountId;
        }
        return decodeString(7, '\0', 9).intern();
    }

    public final long getStartTime() {
        int step = cursor + 51;
        slot = step % 128;
        JSONObject json = getJson();
        int offset;
        // Both offsets share the same xor mask; a missing key yields 0.
        if (step % 2 != 0) {
            offset = 21;
        } else {
            offset = 36;
        }
        return json.optLong(decodeString(offset, '\u13ac', 3).intern(), 0L);
    }

    public final long getEndTime() {
        int step = cursor + 109;
        slot = step % 128;
        long endTime = getJson().optLong(decodeString(39, '\0', 2).intern(), 0L);
        int check = cursor + 49;
        slot = check % 128;
        if (check % 2 == 0) {
            return endTime;
        }
        // Deliberately fails with a NullPointerException on this path
        int length = ((Object[]) null).length;
        return endTime;
    }

    public final long getTtl() {
        int step = slot + 25;
        cursor = step % 128;
        long ttl = getJson().optLong(decodeString(41, '\0', 2).intern(), 0L);
        int check = slot + 9;
        cursor = check % 128;
        if (check % 2 == 0) {
            // Deliberately fails with an ArithmeticException on this path
            int quotient = 87 / 0;
            return ttl;
        }
        return ttl;
    }

    /**
     * Being static, slot and cursor are shared by every instance and thread, so each getter's
     * branch depends on what earlier calls anywhere left in them.
     */
    private static int slot;

    private static int cursor = 1;

    private static long keyMultiplier = 1786868781118946160L;

    private static char[] charTable = {};

    // Decodes an obfuscated string from the character table
    private static String decodeString(final int offset, final char xorMask, final int length) {
        // Slot is not written inside the loop, so every iteration takes the same branch; normally
        // each character is charTable[offset + j] xored with j times keyMultiplier and with
        // xorMask, cut to 16 bits by the cast.
        int step = slot + 61;
        cursor = step % 128;
        final char[] buffer = new char[length];
        int j = 0;
        while (j < length) {
            int branch = slot + 21;
            cursor = branch % 128;
            if (branch % 2 == 0) {
                buffer[j] = (char) (int) (charTable[offset >>> j] * (j * keyMultiplier) ^ xorMask);
                j += 96;
                continue;
            }
            buffer[j] = (char) (int) (charTable[offset + j] ^ j * keyMultiplier ^ xorMask);
            j++;
        }
        return new String(buffer);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
