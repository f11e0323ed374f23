/*
 * Drives MainActivity.launchThirdPartySDK and the callbacks around it, checking each SDK's
 * recorded state by reflection. setUp resets the static launch flag, price map, recorded
 * attribution events and ad controller before building the activity, because these statics would
 * otherwise carry one test's launch into the next. The tests pin several behaviours. A completed
 * launch runs once, and a failed one is repeated from its first step. Crash-report calls are
 * dropped before launch and posted after it. Purchases, prices and attribution flow to the SDKs,
 * the engine and the preferences.
 */
package com.selmelia.riddleside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.purchase.AdjustPurchase;
import com.dralatec.traceback.DralatecTraceback;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.helpshift.Helpshift;
import com.selmelia.Engine;
import com.selmelia.advertisement.AdController;
import com.selmelia.mengine.lib.MSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // A true flag makes a later launch do nothing, so it must be false before each test.
        ReflectionHelpers.setStaticField(MainActivity.class, "initialized", false);
        ReflectionHelpers.<Map<?, ?>>getStaticField(MainActivity.class, "productsPriceInfo").clear();
        ReflectionHelpers.<List<?>>getStaticField(Adjust.class, "trackedEvents").clear();
        AdController.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Calls from building the activity are dropped, so only the test's own actions are
        // checked.
        Engine.calls.clear();
    }

    private static Object field(Object object, String name) {
        return ReflectionHelpers.getField(object, name);
    }

    /** The events that reached the attribution SDK, as "token revenue currency orderId". */
    private static List<String> adjustEvents() {
        List<AdjustEvent> events = ReflectionHelpers.getStaticField(Adjust.class, "trackedEvents");
        return events.stream().map(event -> field(event, "eventToken") + " " + field(event, "revenue") + " "
                + field(event, "currency") + " " + field(event, "orderId")).collect(Collectors.toList());
    }

    private static void verificationAnswers(AdjustPurchase.VerificationState state) {
        // Sets the state that purchase verification reports for the purchases that follow.
        ReflectionHelpers.setStaticField(AdjustPurchase.class, "answer", state);
    }

    @Test
    public void launchStartsEverySdkOnce() {
        activity.launchThirdPartySDK();

        // Each SDK is checked for the key or setting the launch gave it.
        assertEquals("dralatec-api-key", field(DralatecTraceback.getInstance(), "apiKey"));
        assertEquals(true, field(FirebaseCrashlytics.getInstance(), "collectionEnabled"));
        assertEquals(true, ReflectionHelpers.getStaticField(FacebookSdk.class, "fullyInitialized"));
        assertEquals(true, ReflectionHelpers.getStaticField(FacebookSdk.class, "autoLogAppEventsEnabled"));
        Object adjustConfig = ReflectionHelpers.getStaticField(Adjust.class, "config");
        assertEquals("adjust-app-token", field(adjustConfig, "appToken"));
        assertEquals("production", field(adjustConfig, "environment"));
        assertEquals("1", field(adjustConfig, "secretId"));
        assertEquals("helpshift-api-key", ReflectionHelpers.getStaticField(Helpshift.class, "apiKey"));
        assertEquals("riddleside.helpshift.example", ReflectionHelpers.getStaticField(Helpshift.class, "domain"));
        assertEquals("riddleside_platform_android", ReflectionHelpers.getStaticField(Helpshift.class, "appId"));
        assertEquals(true, field(AdController.getInstance(), "initialized"));

        // Clearing a key and launching again shows that the second launch does nothing, because
        // the key stays null.
        ReflectionHelpers.setField(DralatecTraceback.getInstance(), "apiKey", null);
        activity.launchThirdPartySDK();
        assertNull(field(DralatecTraceback.getInstance(), "apiKey"));
    }

    @Implements(MSupport.class)
    public static class SupportFailingOnce {
        static int calls = 0;

        @Implementation
        protected void init(Application application, String apiKey, String domain, String appId) {
            if (calls++ == 0) {
                throw new IllegalStateException("support SDK down");
            }
        }
    }

    @Test
    @Config(shadows = SupportFailingOnce.class)
    public void aLaunchThatThrowsIsRepeatedInFull() {
        // The support singleton is cleared so that its init runs again through the shadow.
        ReflectionHelpers.setStaticField(MSupport.class, "instance", null);
        try {
            activity.launchThirdPartySDK();
            fail();
        } catch (IllegalStateException expected) {
            // The steps before the support SDK ran, the ads' did not.
        }
        // Steps before the support SDK kept their effect, and the ad controller, set up after it,
        // was never initialized.
        assertEquals("dralatec-api-key", field(DralatecTraceback.getInstance(), "apiKey"));
        assertEquals(true, ReflectionHelpers.getStaticField(FacebookSdk.class, "fullyInitialized"));
        assertEquals("adjust-app-token", field(ReflectionHelpers.getStaticField(Adjust.class, "config"), "appToken"));
        assertEquals(false, field(AdController.getInstance(), "initialized"));

        // The cleared key is set again, so the failed launch did not mark itself done and the
        // retry started from the first step.
        ReflectionHelpers.setField(DralatecTraceback.getInstance(), "apiKey", null);
        activity.launchThirdPartySDK();
        assertEquals("dralatec-api-key", field(DralatecTraceback.getInstance(), "apiKey"));
        assertEquals(true, field(AdController.getInstance(), "initialized"));
    }

    @Test
    public void crashReportsFollowTheLaunch() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Before launch, log lines and the user id are dropped rather than queued: even after
        // idling nothing reaches the crash reporter.
        activity.crashlyticsLog("before");
        activity.crashlyticsSetUserId("early-user");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((List<?>) field(crashlytics, "logs")).isEmpty());
        assertNull(field(crashlytics, "userId"));

        activity.launchThirdPartySDK();
        activity.crashlyticsSetUserId("user-1");
        activity.crashlyticsLog("case 7 opened");
        activity.crashlyticsSetKey("level", "7");
        // After launch the calls are posted, so the user id only appears once the main looper
        // runs.
        assertNull(field(crashlytics, "userId"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("user-1", field(crashlytics, "userId"));
        assertEquals(List.of("case 7 opened"), field(crashlytics, "logs"));
        assertEquals(Map.of("level", "7"), field(crashlytics, "customKeys"));
    }

    @Test
    public void purchasesAreVerifiedAndSentWithTheirPrices() {
        // Prices can arrive before launch and are kept. A second price for the same product
        // replaces the first, so offer_1 ends at 2.49 USD.
        activity.onSkuDetailsResponse("com.rs.offer_1", "EUR", 1.99);
        activity.onSkuDetailsResponse("com.rs.offer_1", "USD", 2.49);
        activity.launchThirdPartySDK();
        activity.onSkuDetailsResponse("com.rs.pack_2", "EUR", 4.99);

        // With verification failing, only the not-verified event is sent, carrying price, currency
        // and order id.
        activity.onPurchaseFinish("com.rs.offer_1", "order-1", "signed");
        assertEquals(List.of("tokenNotVerified 2.49 USD order-1"), adjustEvents());

        ReflectionHelpers.<List<?>>getStaticField(Adjust.class, "trackedEvents").clear();
        // The state is restored in finally so that a failed assertion cannot leave PASSED set.
        verificationAnswers(AdjustPurchase.VerificationState.PASSED);
        try {
            activity.onPurchaseFinish("com.rs.offer_1", "order-2", "signed");
            activity.onPurchaseFinish("com.rs.pack_2", "order-3", "signed");
            activity.onPurchaseFinish("com.rs.coins", "order-4", "signed");
        } finally {
            verificationAnswers(AdjustPurchase.VerificationState.NOT_VERIFIED);
        }
        // Each verified purchase sends a verified event with its order id. offer_1 and pack_2 each
        // add a revenue event under a different token and without the order id. coins has no known
        // price, so it sends only the verified event, with null price and currency.
        assertEquals(List.of(
                "tokenVerified 2.49 USD order-2", "tokenOfferRevenue 2.49 USD null",
                "tokenVerified 4.99 EUR order-3", "tokenBankRevenue 4.99 EUR null",
                "tokenVerified null null order-4"), adjustEvents());

        // Firebase Analytics also gets a purchase event carrying the product and order ids.
        List<Pair<String, Bundle>> analytics = ReflectionHelpers.getField(FirebaseAnalytics.getInstance(app), "loggedEvents");
        Pair<String, Bundle> last = analytics.get(analytics.size() - 1);
        assertEquals("purchase", last.first);
        assertEquals("com.rs.coins", last.second.getString("item_id"));
        assertEquals("order-4", last.second.getString("transaction_id"));
    }

    @Test
    public void attributionReachesTheEngineAndThePreferences() {
        activity.launchThirdPartySDK();
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.trackerName = "Facebook::spring::case7";
        attribution.network = "Facebook";
        attribution.campaign = "spring";
        attribution.adid = "adid-1";
        // This is the listener the launch registered in the attribution config.
        OnAttributionChangedListener listener = (OnAttributionChangedListener) field(
                ReflectionHelpers.getStaticField(Adjust.class, "config"), "onAttributionChangedListener");
        listener.onAttributionChanged(attribution);

        // The engine gets the tracker name with each "::" turned into ".". The preferences keep
        // the raw name, network, campaign and device id.
        assertEquals(List.of("setAdjustReferral Facebook.spring.case7"), Engine.calls);
        SharedPreferences preferences = app.getSharedPreferences("MEnginePreferences", Context.MODE_PRIVATE);
        assertEquals("Facebook::spring::case7", preferences.getString("trackerName", null));
        assertEquals("Facebook", preferences.getString("referralNetwork", null));
        assertEquals("spring", preferences.getString("referralCampaign", null));
        assertEquals("adid-1", preferences.getString("adjustDeviceId", null));
    }

    @Test
    public void theLifecycleReachesTheAttributionSdk() {
        // Before launch a pause leaves the SDK not resumed; after launch each pause and resume is
        // forwarded.
        controller.pause();
        assertEquals(false, ReflectionHelpers.getStaticField(Adjust.class, "resumed"));
        controller.resume();
        activity.launchThirdPartySDK();
        assertEquals(true, ReflectionHelpers.getStaticField(Adjust.class, "resumed"));
        controller.pause();
        assertEquals(false, ReflectionHelpers.getStaticField(Adjust.class, "resumed"));
        controller.resume();
        assertEquals(true, ReflectionHelpers.getStaticField(Adjust.class, "resumed"));
    }
}
