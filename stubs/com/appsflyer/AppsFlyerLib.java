/*
 * Stand-in for the AppsFlyer SDK, an ad-attribution service whose servers can't be reached here.
 * It keeps its key, its debug setting, the uninstall token and the events it is asked to track.
 * When tracking starts, the install's conversion data are the query parameters of the link that
 * opened the activity (none for an install opened from the launcher), handed to the listener.
 */
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private boolean debugLog;
    private String uninstallToken;
    private final List<Pair<String, Map<String, Object>>> trackedEvents = new ArrayList<>();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
    }

    public void startTracking(Activity activity) {
        if (devKey == null) {
            throw new IllegalStateException("AppsFlyer is not initialized: call init first");
        }
        Map<String, Object> conversionData = new HashMap<>();
        Uri link = activity.getIntent().getData();
        if (link != null && link.isHierarchical()) {
            for (String name : link.getQueryParameterNames()) {
                conversionData.put(name, link.getQueryParameter(name));
            }
        }
        if (conversionListener != null) {
            // Conversion data come synchronously from the opening link, where AppsFlyer's SDK
            // fetches them from its servers and reports later.
            conversionListener.onConversionDataSuccess(conversionData);
        }
    }

    public void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        trackedEvents.add(new Pair<>(eventName, eventValues));
    }

    public void updateServerUninstallToken(Context context, String token) {
        uninstallToken = token;
    }
}
