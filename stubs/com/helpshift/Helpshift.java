/*
 * Stand-in for the Helpshift support SDK, which can't be had here: it keeps the keys it is
 * installed with, the device's push token and the support pushes handed to it.
 */
package com.helpshift;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Helpshift {
    private static Application application;
    private static String apiKey;
    private static String domain;
    private static String appId;
    private static String deviceToken;
    private static final List<Map<String, String>> pushes = new ArrayList<>();

    private Helpshift() {
    }

    public static void install(Application application, String apiKey, String domain, String appId) {
        Helpshift.application = application;
        Helpshift.apiKey = apiKey;
        Helpshift.domain = domain;
        Helpshift.appId = appId;
    }

    public static void handlePush(Context context, Map<String, String> data) {
        // Pushes are only kept in the list, unlike Helpshift, which shows them as support
        // notifications.
        pushes.add(data);
    }

    public static void registerDeviceToken(Context context, String token) {
        deviceToken = token;
    }
}
