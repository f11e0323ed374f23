/*
 * Main game activity that ties the native engine, sound, billing, push tokens and network
 * monitoring to the Android lifecycle. onCreate wires native helpers, FMOD, device RAM and CPU
 * figures, the push token request, the billing listener and a NetworkStateManager.
 * launchThirdPartySDK starts crash reporting, social, attribution, support and ad SDKs, then sets
 * the static initialized flag. Until that flag is set, Crashlytics calls are dropped and store
 * prices are buffered in productsPriceInfo, which initMPromo later replays. Lifecycle callbacks
 * forward to MPromo and NetworkStateManager, and the native helpers are torn down in onDestroy.
 */
package com.selmelia.riddleside;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Surface;

import com.facebook.FacebookSdk;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.selmelia.advertisement.AdController;
import com.selmelia.mengine.lib.MEngineActivity;
import com.selmelia.mengine.lib.MFacebookManager;
import com.selmelia.mengine.lib.MSupport;
import com.selmelia.mengine.lib.billing.MBillingListener;
import com.selmelia.mpromo.lib.MPromo;
import com.selmelia.mpromo.lib.MPromoAdjustPurchaseToken;
import com.selmelia.mpromo.lib.MPromoAdjustVerificationState;
import com.selmelia.mpromo.lib.MPromoConfig;
import com.dralatec.traceback.DralatecTraceback;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import org.fmod.FMOD;

public class MainActivity extends MEngineActivity implements MBillingListener {
    private static final String TAG = "MainActivity";
    /**
     * Static, so it stays set across activity recreations in the same process; it gates
     * Crashlytics forwarding and switches onSkuDetailsResponse from buffering to direct
     * forwarding.
     */
    private static boolean initialized = false;
    /**
     * Static buffer of price and currency per product id; it is filled only while initialized is
     * false.
     */
    private static Map<String, iapCost> productsPriceInfo = new HashMap<String, iapCost>();
    /**
     * Created in onCreate; onResume, onPause and onDestroy use it, so they rely on onCreate having
     * run first.
     */
    private NetworkStateManager networkStateManager = null;


    /**
     * Price and currency pair for a product whose details arrived before MPromo was set up.
     */
    private class iapCost {
        iapCost(double value, String currencyCode) {
            price = value;
            currency = currencyCode;
        }
        double price;
        String currency;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        nativeMEngineActivityInit(this);
        super.onCreate(savedInstanceState);

        // These native helpers get this activity only after super.onCreate; their matching destroy
        // calls run in onDestroy.
        nativeMyMainActivityInit(this);
        nativeFabricInit(this);
        nativeNotificationHelperInit(this);

        // initialize FMOD
        FMOD.init(this);

        setDeviceInfo();

        // The token is requested on every creation; the result reaches native code through
        // updateToken.
        requestRemoteNotificationsToken();

        setBillingListener(this);

        networkStateManager = new NetworkStateManager(getApplicationContext());
        networkStateManager.OnCreate();
        // SetListener is static, so this replaces any listener set by an earlier
        // NetworkStateManager.
        networkStateManager.SetListener(networkStateManagerListener);
    }

    /**
     * Sends total RAM in bytes and a CPU figure to native code.
     */
    private void setDeviceInfo(){
        //Get Device info
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memInfo);
        deviceInfoSetRAM(memInfo.totalMem);

        String freq = "0";

        try {
            // Only cpu0's maximum frequency is read; the product below multiplies this single
            // value by the core count.
            RandomAccessFile reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
            freq = reader.readLine();
            reader.close();
        } catch (IOException e) {
            Log.d(TAG, e.toString());
        }

        // E.g. a file reading 1800000 on 8 cores passes 14400000; if the file can't be read, freq
        // stays "0" and 0 is passed.
        deviceInfoSetFreq(Integer.parseInt(freq) * getNumberOfCores());
    }

    /**
     * Counts the processors available to the VM at the moment of the call.
     */
    private int getNumberOfCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    @Override
    public void onDestroyHook() {
        // Sound shuts down and the native engine is killed before the superclass hook runs.
        FMOD.close();
        nativeMEngineActivityKill();

        super.onDestroyHook();

        MPromo.getInstance().onDestroy(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        MPromo.getInstance().onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        MPromo.getInstance().onStop(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MPromo.getInstance().onResume(this);
        // Below API 24 this registers the connectivity broadcast receiver; onPause removes it, so
        // broadcasts are heard only while resumed.
        networkStateManager.OnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MPromo.getInstance().onPause(this);
        networkStateManager.OnPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdController.getInstance().Shutdown();
        MPromo.getInstance().onDestroy(this);
        nativeMyMainActivityDestroy();
        nativeFabricDestroy();
        nativeNotificationHelperDestroy();
        // Unregisters the network callback or receiver, after the native helpers have been
        // destroyed.
        networkStateManager.OnDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Posts the native warning to mMainThreadHandler, whereas onTrimMemory calls it directly.
        mMainThreadHandler.post( () -> lowMemoryWarning());
    }

    /**
     * Hides the system UI, then picks an orientation: with the auto-rotate setting at 1 portrait
     * follows the sensor; otherwise display rotation 0 or 180 gives portrait and 90 or 270 gives
     * reverse portrait.
     */
    @Override
    public void ChangeOrientation() {
        hideSystemUI();

        //Detect if Rotation is enabled
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            int orientation = getWindowManager().getDefaultDisplay().getRotation();
            if (orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this newest intent and
        // not the launch one.
        setIntent(intent);
    }

    public void RefreshStore(String[] productKeys) {
        // Not implemented.
    }

    @Override
    public void onPurchaseFinish(String productID, String orderID, String signedData) {
        MPromo.getInstance().logPurchase(productID, orderID, signedData);
    }

    @Override
    public void onConsumeFinish(String productID, String orderID, String signedData) {
        // Not implemented.
    }

    /**
     * Before initialization a repeated product id overwrites the buffered entry, so two responses
     * for one id leave only the second price.
     */
    @Override
    public void onSkuDetailsResponse(String productID, String currencyCode, double price) {
        if (initialized) {
            // If we already initialized MPromo call the function.
            MPromo.getInstance().setProductDetails(productID, currencyCode, price);
        } else {
            // Else add the product to a list that will be called when we initialize MPromo.
            productsPriceInfo.put(productID, new iapCost(price, currencyCode));
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Only the two most severe levels reach native code; other trim levels are ignored.
        if (level == TRIM_MEMORY_COMPLETE || level == TRIM_MEMORY_RUNNING_CRITICAL) {
            lowMemoryWarning();
        }
    }

    /**
     * These three Crashlytics bridges drop calls made before launchThirdPartySDK finishes rather
     * than queueing them; accepted calls run later on mMainThreadHandler.
     */
    public void crashlyticsSetUserId(final String userId) {
        if (initialized) {
            mMainThreadHandler.post( () -> FirebaseCrashlytics.getInstance().setUserId(userId));
        }
    }

    public void crashlyticsLog(final String message) {
        if (initialized) {
            mMainThreadHandler.post(() -> FirebaseCrashlytics.getInstance().log(message));
        }
    }

    public void crashlyticsSetKey(final String key, final String value) {
        if (initialized) {
            mMainThreadHandler.post( () -> FirebaseCrashlytics.getInstance().setCustomKey(key, value));
        }
    }

    public void requestRemoteNotificationsToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    // A failed or empty lookup is ignored; a token can still arrive through
                    // FcmListenerService.onNewToken, which calls the same updateToken.
                    if (!task.isSuccessful() || task.getResult() == null) {
                        return;
                    }

                    final InstanceIdResult result = task.getResult();
                    final String token = result.getToken();

                    updateToken(token);
                });
    }

    /**
     * Runs its full setup once: initialized is set only at the end, so every later call returns at
     * once.
     */
    public void launchThirdPartySDK() {
        if (initialized) {
            return;
        }

        //DRALATEC initialization
        DralatecTraceback.getInstance().initialize(getApplication(), getResources().getString(R.string.DralatecApiKey));

        // Enable Crashlytics reports
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        //Facebook initialization for Android
        MFacebookManager.initialize(this);

        // enable Facebook automatic initialization
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.fullyInitialize();

        String packageName = getApplicationContext().getPackageName();
        // getIdentifier returns 0 when no developer_mode bool resource exists, so developer mode
        // then defaults to false; otherwise the resource value decides.
        int resId = getApplicationContext().getResources().getIdentifier("developer_mode","bool", packageName);
        boolean developerMode = (resId != 0 && getApplicationContext().getResources().getBoolean(resId));

        initMPromo(developerMode);

        //HelpShift initialization
        MSupport.getInstance().init(
                getApplication(),
                getResources().getString(R.string.HelpshiftApiKey),
                getResources().getString(R.string.HelpshiftDomain),
                getResources().getString(R.string.HelpshiftAppID)
        );

        // Advertisement SDK
        AdController.getInstance().initialize(this, getResources().getString(R.string.advertisementId));

        // Done with the initialization we now know that every call to this function will return immediately.
        initialized = true;
    }

    /**
     * Builds the MPromo configuration from resources, registers purchase tokens, starts MPromo and
     * replays buffered prices.
     */
    private void initMPromo(boolean developerMode) {
        MPromoConfig config = new MPromoConfig(developerMode);
        config.setAdjustToken(getResources().getString(R.string.adjustToken));
        config.setAdjustSecurityInfo(
                getResources().getString(R.string.ajustSecretId),
                getResources().getInteger(R.integer.ajustSecurityInfo_1),
                getResources().getInteger(R.integer.ajustSecurityInfo_2),
                getResources().getInteger(R.integer.ajustSecurityInfo_3),
                getResources().getInteger(R.integer.ajustSecurityInfo_4));
        // On each attribution change, native code and the MEnginePreferences store receive the new
        // tracker, network, campaign and device id.
        config.setAttributionChangedListener( (Map<String, String> attributes) -> {
            // E.g. a tracker name "a::b" reaches native code as "a.b", while the preference below
            // keeps "a::b".
            setAdjustReferral(attributes.get("trackerName").replace("::", "."));

            SharedPreferences mngrPref = getSharedPreferences("MEnginePreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mngrPref.edit();
            editor.putString("trackerName", attributes.get("trackerName"));
            editor.putString("referralNetwork", attributes.get("network"));
            editor.putString("referralCampaign", attributes.get("campaign"));
            editor.putString("adjustDeviceId", attributes.get("adid"));
            editor.apply();
        });

        // Verified
        config.addAdjustPurchaseToken(new MPromoAdjustPurchaseToken(
                getResources().getString(R.string.adjustVerifyPurchaseTokenVerified))
                .setVerificationState(MPromoAdjustVerificationState.Verified)
                .setWithRevenue(true)
                .setWithOrderId(true));

        // Failed
        config.addAdjustPurchaseToken(new MPromoAdjustPurchaseToken(
                getResources().getString(R.string.adjustVerifyPurchaseTokenFailed))
                .setVerificationState(MPromoAdjustVerificationState.Failed)
                .setWithRevenue(true)
                .setWithOrderId(true));

        // Unknown
        config.addAdjustPurchaseToken(new MPromoAdjustPurchaseToken(
                getResources().getString(R.string.adjustVerifyPurchaseTokenUnknown))
                .setVerificationState(MPromoAdjustVerificationState.Unknown)
                .setWithRevenue(true)
                .setWithOrderId(true));

        // Not verified
        config.addAdjustPurchaseToken(new MPromoAdjustPurchaseToken(
                getResources().getString(R.string.adjustVerifyPurchaseTokenNotVerified))
                .setVerificationState(MPromoAdjustVerificationState.NotVerified)
                .setWithRevenue(true)
                .setWithOrderId(true));

        // Special offers / offers
        config.addAdjustPurchaseToken(new MPromoAdjustPurchaseToken(
                getResources().getString(R.string.adjustVerifyPurchaseTokenOfferRevenue))
                .setVerificationState(MPromoAdjustVerificationState.Verified)
                .setProductNameFilter("offer")
                .setWithRevenue(true));
        // The offer-revenue token is registered once per name filter ("offer" and "safe") and the
        // bank-revenue token once for "inapp" and "pack"; unlike the four state-only tokens above,
        // these set revenue but not order id.
        config.addAdjustPurchaseToken(new MPromoAdjustPurchaseToken(
                getResources().getString(R.string.adjustVerifyPurchaseTokenOfferRevenue))
                .setVerificationState(MPromoAdjustVerificationState.Verified)
                .setProductNameFilter("safe")
                .setWithRevenue(true));

        // inapp / pack
        config.addAdjustPurchaseToken(new MPromoAdjustPurchaseToken(
                getResources().getString(R.string.adjustVerifyPurchaseTokenBankRevenue))
                .setVerificationState(MPromoAdjustVerificationState.Verified)
                .setProductNameFilter("inapp")
                .setWithRevenue(true));
        config.addAdjustPurchaseToken(new MPromoAdjustPurchaseToken(
                getResources().getString(R.string.adjustVerifyPurchaseTokenBankRevenue))
                .setVerificationState(MPromoAdjustVerificationState.Verified)
                .setProductNameFilter("pack")
                .setWithRevenue(true));

        /** Unknown **/
        // Special offers / offers
        config.addAdjustPurchaseToken(new MPromoAdjustPurchaseToken(
                getResources().getString(R.string.adjustVerifyPurchaseTokenOfferRevenue))
                .setVerificationState(MPromoAdjustVerificationState.Unknown)
                .setProductNameFilter("offer")
                .setWithRevenue(true));
        // Same filtered tokens as above, repeated for the Unknown verification state.
        config.addAdjustPurchaseToken(new MPromoAdjustPurchaseToken(
                getResources().getString(R.string.adjustVerifyPurchaseTokenOfferRevenue))
                .setVerificationState(MPromoAdjustVerificationState.Unknown)
                .setProductNameFilter("safe")
                .setWithRevenue(true));

        // inapp / pack
        config.addAdjustPurchaseToken(new MPromoAdjustPurchaseToken(
                getResources().getString(R.string.adjustVerifyPurchaseTokenBankRevenue))
                .setVerificationState(MPromoAdjustVerificationState.Unknown)
                .setProductNameFilter("inapp")
                .setWithRevenue(true));
        config.addAdjustPurchaseToken(new MPromoAdjustPurchaseToken(
                getResources().getString(R.string.adjustVerifyPurchaseTokenBankRevenue))
                .setVerificationState(MPromoAdjustVerificationState.Unknown)
                .setProductNameFilter("pack")
                .setWithRevenue(true));

        config.enableFirebaseAnalytics();
        // onCreate and onResume are forwarded here directly, since this activity's onCreate never
        // forwards to MPromo while its other lifecycle methods do.
        MPromo.getInstance().initialize(getApplication(), config);
        MPromo.getInstance().onCreate(this);
        MPromo.getInstance().onResume(this);

        // Replays the buffered prices only after initialize, so setProductDetails reaches a
        // configured MPromo; each id appears once because the map keeps the latest price per key.
        for(Map.Entry<String, iapCost> entry : productsPriceInfo.entrySet()) {
            MPromo.getInstance().setProductDetails(entry.getKey(), entry.getValue().currency, entry.getValue().price);
        }
    }

    /**
     * Static so FcmListenerService can pass on a refreshed token without an activity instance.
     */
    public static void updateToken(String token) {
        nativeRemoteNotificationsTokenCallback(token);
    }

    /**
     * True from API 23 onward.
     */
    public boolean isEmoticonsSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private static native void nativeMyMainActivityInit(MainActivity caller);

    private static native void nativeMyMainActivityDestroy();

    private static native void nativeFabricInit(MainActivity caller);

    private static native void nativeFabricDestroy();

    private static native void nativeNotificationHelperInit(MainActivity caller);

    private static native void nativeNotificationHelperDestroy();

    private static native void nativeRemoteNotificationsTokenCallback(final String token);

    /**
     * Reached from onLowMemory (posted) and from onTrimMemory (direct).
     */
    private static native void lowMemoryWarning();

    private static native void setAdjustReferral(final String referrer);

    // Set RAM value.
    private static native void deviceInfoSetRAM(long val);

    // Set processor speed
    private static native void deviceInfoSetFreq(long val);

    /**
     * Called only through networkStateManagerListener, once per reachability change.
     */
    private static native void networkReachabilityChanged(boolean reachable);

    /**
     * The field initializer runs at construction, so this is non-null by the time onCreate passes
     * it on.
     */
    private final NetworkStateManager.NetworkStateManagerListener networkStateManagerListener = (reachable) -> {
        // Only changes reported by NetworkStateManager arrive here; the state seeded in its
        // constructor is never sent.
        networkReachabilityChanged(reachable);
    };
}
