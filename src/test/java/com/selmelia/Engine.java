/*
 * Test harness that stands in for the native engine. Shadow classes replace the native methods of
 * the engine activity, the main activity, the edit text, the renderer, the ad controller and the
 * attribution class. Each replacement appends one formatted line to the shared calls list. Tests
 * clear the list, act, then compare it with the expected lines, and await polls it for calls made
 * off the test thread. The list is static and shared by every test, so each test clears it itself.
 */
package com.selmelia;

import static org.junit.Assert.assertTrue;

import com.selmelia.advertisement.AdController;
import com.selmelia.mengine.lib.MEngineActivity;
import com.selmelia.mengine.lib.MEngineEditText;
import com.selmelia.mengine.lib.MEngineGLSurfaceView;
import com.selmelia.riddleside.AppsFlyer;
import com.selmelia.riddleside.MainActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What reached the native engine: Robolectric's shadows of the engine's native methods record
 * each call, as "name arg1 arg2 ...", in the order they came (robolectric.properties).
 */
public final class Engine {
    /**
     * CopyOnWriteArrayList lets another thread append while the test thread reads or iterates,
     * without a ConcurrentModificationException.
     */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Example: record("nativeKeyEvent", 0, 4) yields "nativeKeyEvent 0 4"; a null argument appends
     * "null".
     */
    private static void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name);
        for (Object arg : args) {
            call.append(' ').append(arg);
        }
        calls.add(call.toString());
    }

    /** Waits for a call that another thread (the GL thread) makes. */
    public static void await(String call) throws InterruptedException {
        // Polls every 10 ms for up to 500 tries, about 5 seconds, then fails with the whole list
        // in the message; a call already recorded returns at once.
        for (int i = 0; i < 500 && !calls.contains(call); i++) {
            Thread.sleep(10);
        }
        assertTrue(call + " in " + calls, calls.contains(call));
    }

    @Implements(MEngineActivity.class)
    public static class EngineActivity extends ShadowActivity {
        @Implementation
        protected static void nativeMEngineActivityInit(MEngineActivity activity) {
            record("nativeMEngineActivityInit");
        }

        @Implementation
        protected void nativeMEngineActivityKill() {
            record("nativeMEngineActivityKill");
        }
    }

    @Implements(MainActivity.class)
    public static class Main extends EngineActivity {
        @Implementation
        protected static void nativeMyMainActivityDestroy() {
            record("nativeMyMainActivityDestroy");
        }

        @Implementation
        protected static void nativeRemoteNotificationsTokenCallback(String token) {
            record("nativeRemoteNotificationsTokenCallback", token);
        }

        @Implementation
        protected static void lowMemoryWarning() {
            record("lowMemoryWarning");
        }

        @Implementation
        protected static void setAdjustReferral(String referrer) {
            record("setAdjustReferral", referrer);
        }

        @Implementation
        protected static void deviceInfoSetRAM(long value) {
            // A long is recorded in decimal, e.g. 2048 gives "deviceInfoSetRAM 2048".
            record("deviceInfoSetRAM", value);
        }

        @Implementation
        protected static void deviceInfoSetFreq(long value) {
            record("deviceInfoSetFreq", value);
        }

        @Implementation
        protected static void networkReachabilityChanged(boolean reachable) {
            // The boolean is recorded as "true" or "false".
            record("networkReachabilityChanged", reachable);
        }
    }

    @Implements(MEngineEditText.class)
    public static class EditText extends ShadowTextView {
        @Implementation
        protected void nativeDestroy() {
            record("nativeDestroy");
        }

        @Implementation
        protected void nativeTextChanged(String text) {
            record("nativeTextChanged", text);
        }

        @Implementation
        protected void nativeSelectionChanged(int selStart, int selLength) {
            record("nativeSelectionChanged", selStart, selLength);
        }
    }

    @Implements(MEngineGLSurfaceView.MEngineRenderer.class)
    public static class Renderer {
        @Implementation
        protected static void nativeKeyEvent(int action, int keyCode) {
            // Action comes before keyCode, e.g. "nativeKeyEvent 0 4".
            record("nativeKeyEvent", action, keyCode);
        }
    }

    @Implements(AdController.class)
    public static class Ads {
        @Implementation
        protected static void callback(String placement, int eventType, String error, int errorCode) {
            // Joined as placement, eventType, error, errorCode; an empty error leaves two spaces,
            // as in "callback p1 0  0".
            record("callback", placement, eventType, error, errorCode);
        }

        @Implementation
        protected static void nativeAdControllerDestroy() {
            record("nativeAdControllerDestroy");
        }
    }

    @Implements(AppsFlyer.class)
    public static class Attribution {
        @Implementation
        protected static void nativeAppsFlyerReferrerCallback(String mediaSource) {
            record("nativeAppsFlyerReferrerCallback", mediaSource);
        }

        @Implementation
        protected static void nativeAppsFlyerDestroy() {
            record("nativeAppsFlyerDestroy");
        }
    }
}
