package com.selmelia.advertisement;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Collections;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Ad class management
 */
public class AdController
{
    // ad managers
    public static AdController instance = null;
    /**
     * Created once, by the first getInstance() call, and kept across Shutdown().
     */
    public static AdSettings adSettings = null;

    // state
    private boolean initialized = false;
    private boolean adMobInitialized = false;
    private boolean userConsentStatus = false;

    // rewarded video with AdMob; loads and shows come from the engine's thread, the ad callbacks
    // from the main thread
    SortedMap<String, RewardedAd> adVideos = Collections.synchronizedSortedMap(new TreeMap<>());
    private static Activity activityContext = null;
    private Handler mainThreadHandler = null;


    // Public Methods
    /**
     * @brief Constructor.
     */
    private AdController()
    {
        // The native side is handed each new controller. getInstance() creates one only while
        // instance is null, so this runs again after Shutdown().
        nativeAdControllerInit(this);
    }

    /**
     * @brief shutdown ad manager
     */
    public void Shutdown() {
        // Native teardown runs before the ads are dropped. Clearing instance makes the next
        // getInstance() build a fresh controller.
        nativeAdControllerDestroy();
        // set to NULL all the ads (delete them)
        synchronized (instance.adVideos) {
            for (Map.Entry<String, RewardedAd> ad : instance.adVideos.entrySet())
                ad.setValue(null);

            instance.adVideos.clear();
        }
        instance = null;
        activityContext = null;
    }

    /**
     * @brief return the single instance of the object
     * @return pointer to a AdController instanciated object
     */
    public static synchronized AdController getInstance() {
        // Synchronized so that concurrent first calls cannot create two controllers or call native
        // init twice.
        if (instance == null) {

            instance = new AdController();
            if (adSettings == null) {
                adSettings = new AdSettings();
            }
        }
        return instance;
    }

    /**
     * @brief Starts the AdMob Mediation Test Suite
     */
    private void openMediationTestSuite() {
        // The test suite and test mode do nothing until initialize() has run.
        if (initialized == false) return;

        MediationTestSuite.launch(activityContext);
    }

    /**
     * @brief Sets the Facebook Audience Network TestMode status
     * @param enable  if true, the integration in FAN will emit always TEST advertisement
     */
    private void facebookAdsTestMode(boolean enable) {
        if (initialized == false) return;

        AdSettings.setTestMode(enable);
    }

    /**
     * @brief Initialize the plugin for all rewarded ad mediation bundles
     */
    public void initialize(Activity context, String tagForChildDirectedTreatment) {
        // if we are already initialized, ignore.
        if (initialized == true) return;

        // record the pointer to the activity
        mainThreadHandler = new Handler(Looper.getMainLooper());
        activityContext = context;

        // initialize the AdMob interface
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                // Starts true, and any adapter reporting NOT_READY sets it back to false. Loading,
                // showing and consent then stay disabled unless every listed adapter reports
                // READY.
                adMobInitialized = true;
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (Map.Entry<String, AdapterStatus> entry : statusMap.entrySet()) {
                    AdapterStatus status = entry.getValue();
                    switch (status.getInitializationState()) {
                        case READY:
                            // The adapter was initialized successfully.
                            break;
                        case NOT_READY:
                            // The adapter has not yet initialized, so avoid loading ads until it is ready.
                            Log.e("AdMob", "Mediation " + entry.getKey() + " couldn't initialize");
                            adMobInitialized = false;
                            break;
                    }
                }
            }
        });
        // Set as soon as initialization is requested, not when it completes. A second initialize()
        // call is ignored even if adapters never become ready.
        initialized = true;
    }

    // Management of ad advertising
    /**
     * @brief Load the advertisement
     * @param placement    the name/placement of the advertisement
     * @param unitId       the advertisement unit
     */
    private void loadAdvertisement(String placement, String unitId)
    {
        // Before AdMob is ready, requests are dropped with no callback to the native side.
        if (adMobInitialized == false) return;

        // If the rewarded video is already loaded use the same one. Remember one rewarded ad for every placement tag connected with a rewarded ad unit
        if (adVideos.get(placement) != null) {
            // The placement already has an ad. Event 0 is reported only if it has finished
            // loading; if it is still loading, the load callback reports instead. unitId is
            // ignored here.
            mainThreadHandler.post(() -> {
                // is the placement already in the list? do it again.
                RewardedAd adVideo = adVideos.get(placement);
                // A failed load may have removed the entry since this was posted.
                if (adVideo != null && adVideo.isLoaded()) {
                    callback(placement, 0, adVideo.getResponseInfo().getMediationAdapterClassName(), 0);
                }
            });
            return;
        }

        // create a new ad and add it to the list of available videos
        adVideos.put(placement, new RewardedAd(activityContext, unitId));
        // The entry is added on the calling thread before the load is posted. A repeated call for
        // the same placement therefore reuses it instead of creating a second ad.
        mainThreadHandler.post(() -> {
            RewardedAd adVideo = adVideos.get(placement);
            if (adVideo != null) {

                RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        // Skips the report if the entry was removed before loading finished.
                        if (adVideos.get(placement) != null) {
                            callback(placement, 0, "", 0);
                        }
                    }

                    // Event 3 carries the AdMob error code. Removing the entry makes the next load
                    // create a new RewardedAd.
                    @Override
                    public void onRewardedAdFailedToLoad(LoadAdError adError) {
                        // Ad failed to load.
                        callback(placement, 3, "", adError.getCode());
                        // an error, force to load another ad the next time
                        adVideos.remove(placement);

                        // A network error reached no ad server and carries no response info.
                        for (int i = 0; adError.getResponseInfo() != null && i < adError.getResponseInfo().getAdapterResponses().size(); ++i) {
                            Log.e("AdMob", "adapterResponse = " + adError.getResponseInfo().getAdapterResponses().get(i));
                        }
                    }
                };

                Bundle extras =  new Bundle();
                // "npa" = "1" requests non-personalized ads, which is the default until
                // setConsentStatus(true). The flag is read when the posted load runs.
                extras.putString("npa", userConsentStatus ? "0" : "1");
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                adVideo.loadAd(adRequest, adLoadCallback);
            }
        });
    }

    /**
     * @brief Show the advertisement
     * @param placement   the name/placement of the advertisement
     */
    private void showAdvertisement(String placement)
    {
        if (adMobInitialized == false) return;

        if (adVideos.get(placement) != null) {

            mainThreadHandler.post(() -> {
                RewardedAd adVideo = adVideos.get(placement);
                // A failed load or Shutdown() may have removed the entry since this was posted.
                if (adVideo != null && adVideo.isLoaded()) {
                    // Event codes: 2 opened, 4 reward earned, 5 closed, 3 failure (shared with
                    // load failure). Closing, earning a reward and failing to show all remove the
                    // entry, because a shown rewarded ad cannot be shown again.
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            // Ad opened
                            callback(placement, 2, adVideo.getResponseInfo().getMediationAdapterClassName(), 0);
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            // Ad closed
                            callback(placement, 5, adVideo.getResponseInfo().getMediationAdapterClassName(), 0);
                            // we can't show it anymore
                            adVideos.remove(placement);
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem reward) {
                            // Award reward
                            callback(placement, 4, adVideo.getResponseInfo().getMediationAdapterClassName(), 0);
                            // we can't show it anymore
                            adVideos.remove(placement);
                        }

                        @Override
                        public void onRewardedAdFailedToShow(AdError adError) {
                            // Ad failed to display
                            callback(placement, 3, adError.getDomain(), adError.getCode());
                            // we can't show it anymore
                            adVideos.remove(placement);
                        }
                    };
                    adVideo.show(activityContext, adCallback);
                } else {
                    // An ad that is not loaded yet is discarded, so the next load starts over.
                    adVideos.remove(placement);
                }
            });
        }
    }

    /** @brief Set the consent status used for the ad requests
     * @param status if true, personalized ads are allowed.
     *
     */
    private void setConsentStatus(boolean status) {

        // Consent passed before AdMob is ready is ignored, and requests keep "npa" = "1".
        if (adMobInitialized == false) return;

        userConsentStatus = status;
        ConsentStatus gConsentStatus = ConsentStatus.NON_PERSONALIZED;
        if (status == true) {
            gConsentStatus = ConsentStatus.PERSONALIZED;
        }

        // Written only when it differs from the stored status.
        if (ConsentInformation.getInstance(activityContext).getConsentStatus() != gConsentStatus) {
            ConsentInformation.getInstance(activityContext).setConsentStatus(gConsentStatus);
        }
    }

    // Private Methods
    static native void callback(String placement, int eventType, String error, int errorCode);
    public static native void nativeAdControllerInit(final AdController adController);
    public static native void nativeAdControllerDestroy();
}
