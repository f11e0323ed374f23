/*
 * Assembles a JSONObject from the first and last timestamps PackageTimes reports for the app's own
 * package, flags taken from UserPrefs and the adId argument, and the SDK version, each under a key
 * built by decodeString. Entries are put only when their condition holds. A JSONException skips
 * the remaining puts, but extras collection and the platform merges still run on whatever was
 * built.
 */
package com.dralatec.traceback.web;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON object describing the host application's package times, preferences and platform data.
 */
public final class DeviceInfoJson {
    public static JSONObject buildDeviceJson(String sdkVer, ExtrasCollector extrasCollector, PlatformInfo platformDto,
                                               PackageTimes times, Context context, boolean adId, UserPrefs prefs) {
        JSONObject deviceJson = new JSONObject();
        // Both timestamps are looked up by the context's own package name, and a value of zero or
        // below is left out.
        long first = times.getFirstTimestamp(context.getPackageName());
        long last = times.getLastTimestamp(context.getPackageName());
        try {
            if (first > 0) {
                deviceJson.put(decodeString('\0', 3, 0).intern(), first);
            }
            if (last > 0) {
                deviceJson.put(decodeString('\u8446', 3, 3).intern(), last);
            }
            // A false adId writes nothing, so only a true entry ever appears.
            if (adId) {
                deviceJson.put(decodeString('\0', 2, 6).intern(), true);
            }
            if (prefs.isMarked()) {
                deviceJson.put(decodeString('\u5963', 5, 8).intern(), true);
            }
            if (!prefs.isPermitted()) {
                int step = counter + 39;
                offset = step % 128;
                // the key depends on the parity of the counter
                deviceJson.put(step % 2 == 0 ? decodeString('\u721f', 5, 18).intern() : decodeString('\u721f', 5, 13).intern(), false);
                step = counter + 5;
                offset = step % 128;
            }

            if (!prefs.isActive()) {
                int step = counter + 75;
                offset = step % 128;
                // The parity of counter + 75 picks both the key and the value: an odd sum writes
                // false under a 6-char key, an even sum writes true under a 56-char key.
                if (step % 2 != 0) {
                    deviceJson.put(decodeString('\u83bc', 6, 18).intern(), false);
                } else {
                    deviceJson.put(decodeString('\u83bc', 56, 32).intern(), true);
                }
            }
            // A disabled collection writes false here and also skips the extras collector below.
            if (!prefs.isCollectionEnabled()) {
                    deviceJson.put(decodeString('\0', 5, 24).intern(), false);
            }
            deviceJson.put(decodeString('\uec08', 4, 29).intern(), sdkVer);

        } catch (JSONException e) {
            // Any failed put lands here, so later entries, including the SDK version, are missing
            // from the result.
            Logger.error(decodeString('\0', 23, 33).intern(), decodeString('\0', 51, 56).intern(), e);
        }
        if(prefs.isCollectionEnabled()) {
            extrasCollector.collect(context, deviceJson);
        }
        // The platform data is merged after the local entries and the collector's additions.
        EventJsonUtils.merge(deviceJson, platformDto.getBaseInfo());
        EventJsonUtils.merge(deviceJson, platformDto.getExtraInfo());

        return deviceJson;
    }

    /**
     * Decodes an obfuscated string from the character table.
     */
    private static String decodeString(char key, int length, int start) {
        int step = counter + 79;
        offset = step % 128;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // The int result is cast to char, keeping its low 16 bits, and start + length must
            // stay within charTable.
            chars[index] = (char) (charTable[start + index] ^ index * xorKey ^ key);
        }
        String result = new String(chars);
        step = counter + 123;
        offset = step % 128;
        return result;
    }

    private static int offset=1;
    private static int counter;
    private static char[] charTable={};
    private static long xorKey=3905017353957521829L;
}
