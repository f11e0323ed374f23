/*
 * Stand-in for the Adjust attribution SDK, whose servers can't be reached here: it keeps the
 * configuration it is started with, whether the session is in the foreground, and the events it
 * is asked to track, in their order.
 */
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;
    private static final List<AdjustEvent> trackedEvents = new ArrayList<>();

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null) {
            throw new IllegalStateException("Adjust is not started: call onCreate first");
        }
        trackedEvents.add(event);
    }
}
