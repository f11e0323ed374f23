/*
 * Stand-in for the OpenUDID library, which no registry serves: sync keeps one random id per
 * install in the app's preferences, made on the first start and kept from then on.
 */
package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class OpenUDID_manager {
    private static final String PREFERENCES = "openudid_prefs";
    private static final String KEY = "openudid";

    private OpenUDID_manager() {
    }

    public static void sync(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (!preferences.contains(KEY)) {
            // The id is made here alone, unlike OpenUDID, which first asks other apps for theirs.
            preferences.edit().putString(KEY, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }
}
