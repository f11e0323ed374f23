/*
 * Robolectric tests for AdController that drive its private methods by reflection. They check the
 * callbacks each step records in Engine.calls and the adVideos map of loaded ads. Every test
 * starts from a fresh singleton and a set-up activity and idles the main looper by hand, since
 * initialization and loads finish as posted tasks. The cases cover loading before readiness or
 * while offline, one report per placement, failures that leave no entry, consent, show, test tools
 * and shutdown.
 */
package com.selmelia.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.ads.AdSettings;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.selmelia.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    /**
     * Unit id the tests treat as valid; "not-a-unit" serves as the invalid one.
     */
    private static final String UNIT = "ca-app-pub-3940256099942544/5224354917";
    /**
     * Key of the AdMob network extras in a request, and the adapter name some callbacks report.
     */
    private static final String ADMOB = AdMobAdapter.class.getName();
    private Activity activity;
    private AdController ads;

    @Before
    public void setUp() {
        // Clears the singleton so getInstance builds a new controller for every test.
        AdController.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = AdController.getInstance();
        // Cleared after setup, so only calls made by the test itself are compared.
        Engine.calls.clear();
    }

    private void initialize() {
        ads.initialize(activity, "child-directed");
        // Runs the tasks initialize posted, so tests using this helper start with the controller
        // ready.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The method is private in AdController, so it is reached by reflection with explicit
     * parameter types.
     */
    private void load(String placement, String unitId) {
        ReflectionHelpers.callInstanceMethod(ads, "loadAdvertisement",
                ClassParameter.from(String.class, placement), ClassParameter.from(String.class, unitId));
    }

    private void show(String placement) {
        ReflectionHelpers.callInstanceMethod(ads, "showAdvertisement", ClassParameter.from(String.class, placement));
    }

    private void consent(boolean status) {
        ReflectionHelpers.callInstanceMethod(ads, "setConsentStatus", ClassParameter.from(boolean.class, status));
    }

    /**
     * Idles first so the posted load has built its request, then reads the "npa" string from that
     * placement's AdMob extras.
     */
    private String npa(String placement) {
        idle();
        Object request = ReflectionHelpers.getField(ads.adVideos.get(placement), "request");
        return ReflectionHelpers.<Map<String, Bundle>>getField(request, "networkExtras").get(ADMOB).getString("npa");
    }

    @Test
    public void adsStayOffUntilEveryAdapterIsReady() {
        ads.initialize(activity, "child-directed");
        // Before the looper idles, initialize is unfinished and a load adds nothing; after idling,
        // the same load adds one entry.
        load("early", UNIT);
        assertTrue(ads.adVideos.isEmpty());
        idle();
        load("ready", UNIT);
        assertEquals(1, ads.adVideos.size());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // A second initialize with another activity leaves the first activity stored.
        ads.initialize(other, "child-directed");
        assertSame(activity, ReflectionHelpers.getStaticField(AdController.class, "activityContext"));

        AdController.instance = null;
        // With no active network, even a fully initialized new controller adds nothing to
        // adVideos.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ads = AdController.getInstance();
        initialize();
        load("offline", UNIT);
        assertTrue(ads.adVideos.isEmpty());
    }

    @Test
    public void loadReportsOncePerPlacement() {
        initialize();
        load("p1", UNIT);
        idle();
        // The first load of p1 gives one event-0 callback with an empty error and code 0; loading
        // the already loaded placement again reports the AdMob adapter name instead.
        assertEquals(List.of("callback p1 0  0"), Engine.calls);
        load("p1", UNIT);
        idle();
        assertEquals("callback p1 0 " + ADMOB + " 0", Engine.calls.get(1));

        Engine.calls.clear();
        load("p2", UNIT);
        // Two loads before idling give a single callback.
        load("p2", UNIT);
        idle();
        assertEquals(List.of("callback p2 0  0"), Engine.calls);

        Engine.calls.clear();
        load("p3", "not-a-unit");
        idle();
        // An invalid unit reports event 3 with code 1 and leaves no entry.
        assertEquals(List.of("callback p3 3  1"), Engine.calls);
        assertFalse(ads.adVideos.containsKey("p3"));
    }

    @Test
    public void failedLoadsLeaveNoTaskBehind() {
        initialize();
        // With the network dropped after initialize, the load reports event 3 with code 2 and
        // leaves nothing behind.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        load("offline", UNIT);
        idle();
        assertEquals(List.of("callback offline 3  2"), Engine.calls);
        assertFalse(ads.adVideos.containsKey("offline"));

        Engine.calls.clear();
        load("p1", "not-a-unit");
        // Runs just one queued task before the valid load and the show are queued. After
        // everything runs, only the invalid unit's failure is reported and p1 has no entry.
        shadowOf(Looper.getMainLooper()).runOneTask();
        load("p1", UNIT);
        show("p1");
        idle();
        assertEquals(List.of("callback p1 3  1"), Engine.calls);
        assertFalse(ads.adVideos.containsKey("p1"));
    }

    @Test
    public void requestsAreNonPersonalizedUntilConsent() {
        // Consent set before initialize leaves the status UNKNOWN, and the first request is
        // non-personalized with npa "1".
        consent(true);
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(activity).getConsentStatus());
        initialize();
        load("p1", UNIT);
        assertEquals("1", npa("p1"));

        // After initialize, true sets PERSONALIZED with npa "0", and false sets NON_PERSONALIZED
        // with npa "1".
        consent(true);
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
        load("p2", UNIT);
        assertEquals("0", npa("p2"));
        consent(false);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
        load("p3", UNIT);
        assertEquals("1", npa("p3"));
    }

    @Test
    public void showOpensRewardsAndCloses() {
        initialize();
        load("p1", UNIT);
        idle();
        Engine.calls.clear();
        show("p1");
        idle();
        // Showing a loaded ad records events 2, 4 and 5 in that order, all with the AdMob name,
        // and removes the entry.
        assertEquals(List.of("callback p1 2 " + ADMOB + " 0", "callback p1 4 " + ADMOB + " 0",
                "callback p1 5 " + ADMOB + " 0"), Engine.calls);
        assertFalse(ads.adVideos.containsKey("p1"));

        Engine.calls.clear();
        load("p2", UNIT);
        // A show issued before the load finishes records no callback at all, and the entry is gone
        // after idling.
        show("p2");
        idle();
        assertTrue(Engine.calls.isEmpty());
        assertFalse(ads.adVideos.containsKey("p2"));

        load("p3", UNIT);
        idle();
        Engine.calls.clear();
        // With the activity finished, show fails with event 3 and code 3 under the ads SDK's
        // package name.
        activity.finish();
        show("p3");
        idle();
        assertEquals(List.of("callback p3 3 com.google.android.gms.ads 3"), Engine.calls);
        assertFalse(ads.adVideos.containsKey("p3"));
    }

    @Test
    public void testToolsNeedInitialize() {
        // Before initialize neither test tool changes its static state; after it, the suite
        // records the activity and test mode turns on.
        ReflectionHelpers.callInstanceMethod(ads, "openMediationTestSuite");
        ReflectionHelpers.callInstanceMethod(ads, "facebookAdsTestMode", ClassParameter.from(boolean.class, true));
        assertNull(ReflectionHelpers.getStaticField(MediationTestSuite.class, "launchedFrom"));
        assertEquals(false, ReflectionHelpers.getStaticField(AdSettings.class, "testMode"));

        initialize();
        ReflectionHelpers.callInstanceMethod(ads, "openMediationTestSuite");
        ReflectionHelpers.callInstanceMethod(ads, "facebookAdsTestMode", ClassParameter.from(boolean.class, true));
        assertSame(activity, ReflectionHelpers.getStaticField(MediationTestSuite.class, "launchedFrom"));
        assertEquals(true, ReflectionHelpers.getStaticField(AdSettings.class, "testMode"));
    }

    @Test
    public void shutdownDropsEveryAd() {
        initialize();
        load("p1", UNIT);
        idle();
        Map<String, ?> videos = ads.adVideos;
        // Shutdown records the destroy call after the earlier load callback. It also empties the
        // same map object held in videos and drops the singleton, so getInstance returns a new
        // controller.
        ads.Shutdown();
        assertEquals(List.of("callback p1 0  0", "nativeAdControllerDestroy"), Engine.calls);
        assertTrue(videos.isEmpty());
        assertNotSame(ads, AdController.getInstance());
    }
}
