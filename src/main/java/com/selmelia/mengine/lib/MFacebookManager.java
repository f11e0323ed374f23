/*
 * Starts the Facebook SDK, passing the application context rather than the activity itself.
 */
package com.selmelia.mengine.lib;

import android.app.Activity;

import com.facebook.FacebookSdk;

/**
 * Starts the Facebook SDK for the game.
 */
public class MFacebookManager {

    public static void initialize(Activity activity) {
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
    }
}
