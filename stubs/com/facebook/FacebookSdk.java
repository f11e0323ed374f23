/*
 * Stand-in for the Facebook SDK (sign-in and analytics), which can't be had here: it keeps its
 * settings, and like the SDK it can be fully initialized only once sdkInitialize has run.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;
    private static boolean autoInitEnabled;
    private static boolean advertiserIDCollectionEnabled;
    private static boolean autoLogAppEventsEnabled;
    private static boolean fullyInitialized;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        // Only the application context is kept, whereas the Facebook SDK's sdkInitialize also
        // reads its settings from the manifest.
        applicationContext = context.getApplicationContext();
    }

    public static void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
        advertiserIDCollectionEnabled = enabled;
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static void fullyInitialize() {
        if (applicationContext == null) {
            throw new IllegalStateException("The SDK has not been initialized, call sdkInitialize first");
        }
        fullyInitialized = true;
    }
}
