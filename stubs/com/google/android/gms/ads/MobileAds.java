/*
 * Stand-in for the AdMob SDK, whose ad servers can't be reached here. initialize reports, on the
 * main thread, the state of the one adapter it has, AdMob's own: ready while the device is
 * online, not ready otherwise.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> adapters = new HashMap<>();
        // Only AdMob's own adapter is reported, its state set by connectivity alone; the real SDK
        // lists every mediation adapter present.
        adapters.put(AdMobAdapter.class.getName(), new AdapterStatus(
                isOnline(context) ? AdapterStatus.State.READY : AdapterStatus.State.NOT_READY));
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus(adapters)));
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetwork() != null;
    }
}
