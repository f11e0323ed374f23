/*
 * Stand-in for an AdMob rewarded ad (see MobileAds). It loads, on the main thread, for a well
 * formed unit id while the device is online, and fails with AdMob's codes otherwise: 1 for an
 * invalid request, 2 for a network error, which reached no ad server and so carries no response
 * info. Shown once, in an activity that is not finishing, it opens, rewards the user and closes;
 * otherwise it fails to show with 2 (not ready), 1 (already shown) or 3 (the app is not in the
 * foreground).
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Collections;
import java.util.regex.Pattern;

public class RewardedAd {
    private static final Pattern UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");
    private static final String ADAPTER = AdMobAdapter.class.getName();

    private final Context context;
    private final String adUnitId;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdRequest request;
    private ResponseInfo responseInfo;
    private boolean loaded;
    private boolean shown;

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        this.request = request;
        mainThread.post(() -> {
            if (!UNIT_ID.matcher(adUnitId).matches()) {
                callback.onRewardedAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id " + adUnitId,
                        new ResponseInfo(null, Collections.singletonList(ADAPTER + ": invalid request"))));
            } else if (!MobileAds.isOnline(context)) {
                callback.onRewardedAdFailedToLoad(new LoadAdError(2, "Network error", null));
            } else {
                responseInfo = new ResponseInfo(ADAPTER, Collections.singletonList(ADAPTER + ": filled"));
                loaded = true;
                callback.onRewardedAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded && !shown;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        mainThread.post(() -> {
            if (!loaded) {
                callback.onRewardedAdFailedToShow(new AdError(2, "The ad is not ready", AdError.DOMAIN));
            } else if (shown) {
                callback.onRewardedAdFailedToShow(new AdError(1, "The ad has already been shown", AdError.DOMAIN));
            } else if (activity.isFinishing() || activity.isDestroyed()) {
                callback.onRewardedAdFailedToShow(new AdError(3, "The app is not in the foreground", AdError.DOMAIN));
            } else {
                // No ad is displayed: opened, reward and closed are called back to back in one
                // posted task, and the reward always comes. The AdMob SDK shows a full-screen ad
                // and rewards only a user who watches it through.
                shown = true;
                callback.onRewardedAdOpened();
                callback.onUserEarnedReward(new RewardItem());
                callback.onRewardedAdClosed();
            }
        });
    }
}
