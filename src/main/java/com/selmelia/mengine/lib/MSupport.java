/*
 * Wraps the Helpshift SDK in a lazily created singleton. init installs the SDK for the
 * application. handlePush forwards only the push payloads marked as Helpshift's, and
 * refreshFcmToken registers each new push token with it.
 */
package com.selmelia.mengine.lib;

import android.app.Application;
import android.content.Context;

import com.helpshift.Helpshift;

import java.util.Map;

/**
 * The game's customer support, through the Helpshift SDK.
 */
public class MSupport {
    private static MSupport instance = null;

    /**
     * Synchronized, so two threads calling for the first time cannot create two instances.
     */
    public static synchronized MSupport getInstance() {
        if (instance == null) {
            instance = new MSupport();
        }
        return instance;
    }

    private MSupport() {
    }

    public void init(Application application, String apiKey, String domain, String appId) {
        Helpshift.install(application, apiKey, domain, appId);
    }

    /**
     * Hands the support SDK the pushes that it sent, the ones whose origin is "helpshift"; other
     * pushes are the game's own.
     */
    public static void handlePush(Context context, Map<String, String> data) {
        // The constant comes first, so a payload with no origin compares false instead of
        // throwing.
        if ("helpshift".equals(data.get("origin"))) {
            Helpshift.handlePush(context, data);
        }
    }

    public static void refreshFcmToken(Context context, String token) {
        Helpshift.registerDeviceToken(context, token);
    }
}
