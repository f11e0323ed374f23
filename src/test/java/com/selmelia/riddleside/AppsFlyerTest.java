/*
 * Exercises the AppsFlyer bridge against the SDK singleton, whose private fields are read and
 * reset by reflection. start builds a fresh bridge from an activity opened with an optional link.
 * The boolean passed to initialize decides whether the SDK is started at all. A started bridge
 * reports exactly one media source to the engine and forwards events, while an unstarted one drops
 * everything.
 */
package com.selmelia.riddleside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.appsflyer.AppsFlyerLib;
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
public class AppsFlyerTest {
    private final AppsFlyerLib sdk = AppsFlyerLib.getInstance();

    @Before
    public void setUp() {
        // The SDK is a singleton, so its key and recorded events are reset to keep one test's
        // state out of the next.
        ReflectionHelpers.setField(sdk, "devKey", null);
        ReflectionHelpers.<List<?>>getField(sdk, "trackedEvents").clear();
        Engine.calls.clear();
    }

    /** A new bridge, as the engine gets it, initialized from an activity opened by the link. */
    private static AppsFlyer start(String link, boolean subscribersCheckDely) {
        // Clearing the static instance makes getInstance build a new bridge instead of returning
        // one already initialized.
        ReflectionHelpers.setStaticField(AppsFlyer.class, "instance", null);
        // A null link gives a VIEW intent with no data.
        Intent intent = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link));
        Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        AppsFlyer bridge = AppsFlyer.getInstance();
        bridge.initialize(activity, activity.getApplicationContext(), "dev-key", subscribersCheckDely);
        return bridge;
    }

    @Test
    public void conversionDataGiveTheMediaSource() {
        AppsFlyer bridge = start("riddleside://open?media_source=spring_ads", false);
        // With the flag false, initialize neither sets the SDK key nor reports a media source.
        assertNull(ReflectionHelpers.getField(sdk, "devKey"));
        assertTrue(Engine.calls.isEmpty());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same bridge started with true succeeds once; a second initialize returns false.
        assertTrue(bridge.initialize(activity, activity, "dev-key", true));
        assertFalse(bridge.initialize(activity, activity, "dev-key", true));
        assertEquals("dev-key", ReflectionHelpers.getField(sdk, "devKey"));

        start("riddleside://open?media_source=spring_ads&campaign=c1", true);
        start("riddleside://open?media_source=", true);
        start("riddleside://open?media_source=None", true);
        start(null, true);
        // Each started bridge makes one callback, and the first comes from the activity opened
        // without a link. A link's media_source is passed on, and campaign does not appear. An
        // empty value, the value None or no link all give Organic.
        assertEquals(List.of("nativeAppsFlyerReferrerCallback Organic", "nativeAppsFlyerReferrerCallback spring_ads",
                "nativeAppsFlyerReferrerCallback Organic", "nativeAppsFlyerReferrerCallback Organic",
                "nativeAppsFlyerReferrerCallback Organic"), Engine.calls);
    }

    /**
     * Reflection reaches the event methods the test cannot call directly.
     */
    private static void call(AppsFlyer bridge, String method, ClassParameter<?>... parameters) {
        ReflectionHelpers.callInstanceMethod(bridge, method, parameters);
    }

    private static void sendEverything(AppsFlyer bridge) {
        bridge.setDevMode(true);
        bridge.setUninstallToken("fcm-token");
        call(bridge, "appsFlyerEvent", ClassParameter.from(String.class, "tutorial_done"));
        call(bridge, "appsFlyerLevelAchievedEvent", ClassParameter.from(int.class, 7));
        call(bridge, "appsFlyerCaseAchievedEvent", ClassParameter.from(int.class, 3));
        // The arguments are currency, content type, content id, user id and revenue, in that
        // order.
        call(bridge, "appsFlyerPurchaseEvent", ClassParameter.from(String.class, "USD"),
                ClassParameter.from(String.class, "coins"), ClassParameter.from(String.class, "pack_1"),
                ClassParameter.from(String.class, "user-9"), ClassParameter.from(float.class, 1.99f));
    }

    @Test
    public void eventsNeedInitialize() {
        // An unstarted bridge must drop the events, the uninstall token and the debug setting.
        AppsFlyer bridge = start(null, false);
        sendEverything(bridge);
        assertTrue(ReflectionHelpers.<List<?>>getField(sdk, "trackedEvents").isEmpty());
        assertNull(ReflectionHelpers.getField(sdk, "uninstallToken"));
        assertEquals(false, ReflectionHelpers.getField(sdk, "debugLog"));

        bridge = start(null, true);
        sendEverything(bridge);
        assertEquals(true, ReflectionHelpers.getField(sdk, "debugLog"));
        assertEquals("fcm-token", ReflectionHelpers.getField(sdk, "uninstallToken"));
        List<Pair<String, Map<String, Object>>> events = ReflectionHelpers.getField(sdk, "trackedEvents");
        // Levels and cases use their own event names and keys. The purchase arguments map to the
        // af_ keys, and revenue is kept as a float.
        assertEquals(new Pair<>("tutorial_done", Map.of()), events.get(0));
        assertEquals(new Pair<>("af_level_achieved", Map.of("af_level", 7)), events.get(1));
        assertEquals(new Pair<>("af_case", Map.of("af_case_achieved", 3)), events.get(2));
        assertEquals(new Pair<>("af_purchase", Map.of("af_revenue", 1.99f, "af_currency", "USD",
                "af_content_type", "coins", "af_content_id", "pack_1", "af_uid", "user-9")), events.get(3));

        // Destroying the bridge makes its engine call the last one recorded.
        bridge.onDestroy();
        assertEquals("nativeAppsFlyerDestroy", Engine.calls.get(Engine.calls.size() - 1));
    }
}
