/*
 * Stand-in for the Facebook Audience Network's settings, an ad service that can't be had here: it
 * keeps whether test ads are asked for.
 */
package com.facebook.ads;

public class AdSettings {
    private static boolean testMode;

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }
}
