/*
 * Launches MainActivity through the package's launch intent and checks what the launch, lifecycle,
 * memory callbacks, orientation logic and teardown hand to the engine and to system services.
 * Engine calls are read as strings from Engine.calls, which setUp empties. launch stores the
 * controller that close uses to tear down any activity a test left alive. Several checks depend on
 * order: the engine's init call comes first, teardown calls follow the kill call, and posted work
 * only shows after the main looper is idled.
 */
package com.selmelia.riddleside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Surface;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.selmelia.Engine;

import org.fmod.FMOD;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        Engine.calls.clear();
    }

    @After
    public void close() {
        // Only tests that did not already destroy the activity are torn down here. Every test must
        // call launch first, because controller is read without a null check.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private ActivityController<MainActivity> launch() {
        // The launch intent is resolved from the package, so the activity starts as the launcher
        // would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Idling runs the work the activity posted during setup, so the tests see its effects.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void appStarts() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Total memory is set before launch because the activity reports it while starting, here
        // as "deviceInfoSetRAM 3000000000".
        memory.totalMem = 3_000_000_000L;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);

        MainActivity activity = launch().get();

        // An install id is stored on first start, and running the application's onCreate again
        // must keep the same value.
        String installId = app.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE).getString("openudid", null);
        assertNotNull(installId);
        app.onCreate();
        assertEquals(installId, app.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE).getString("openudid", null));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("local"));
        assertNotNull(notifications.getNotificationChannel("push"));
        assertTrue(LifeCycleHandler.isApplicationInForeground());

        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
        // The engine's init call must come before every other engine call.
        assertEquals("nativeMEngineActivityInit", Engine.calls.get(0));
        assertTrue(Engine.calls.contains("deviceInfoSetRAM 3000000000"));
        File freq = new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        long cores = Runtime.getRuntime().availableProcessors();
        // The expected figure is cpu0's maximum frequency times the core count: a file reading
        // 2000000 on 8 cores gives 16000000. Where the file cannot be read, 0 is expected.
        long expected = freq.canRead() ? Long.parseLong(Files.readAllLines(freq.toPath()).get(0).trim()) * cores : 0;
        assertTrue(Engine.calls.contains("deviceInfoSetFreq " + expected));
        assertTrue(Engine.calls.stream().anyMatch(call -> call.startsWith("nativeRemoteNotificationsTokenCallback ")));
        // The activity registers itself as the billing listener.
        assertSame(activity, ReflectionHelpers.getField(activity, "mBillingListener"));
        // Exactly one network callback is registered, and teardown must remove it.
        assertEquals(1, shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().size());
    }

    @Test
    public void visibilityFollowsTheActivities() {
        launch();
        assertTrue(LifeCycleHandler.isApplicationVisible());
        assertTrue(LifeCycleHandler.isApplicationInForeground());
        // Pause keeps the app visible but out of the foreground; only stop makes it invisible.
        controller.pause();
        assertTrue(LifeCycleHandler.isApplicationVisible());
        assertFalse(LifeCycleHandler.isApplicationInForeground());
        controller.stop();
        assertFalse(LifeCycleHandler.isApplicationVisible());
        controller.destroy();
    }

    @Test
    public void lowMemoryReachesTheEngine() {
        MainActivity activity = launch().get();
        // onLowMemory only queues the warning, which is sent once the main looper runs.
        activity.onLowMemory();
        assertFalse(Engine.calls.contains("lowMemoryWarning"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Engine.calls.stream().filter("lowMemoryWarning"::equals).count());

        // The two milder trim levels send nothing. The critical and complete levels each send one
        // warning at once, without idling, taking the count from 1 to 3.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(1, Engine.calls.stream().filter("lowMemoryWarning"::equals).count());
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        assertEquals(3, Engine.calls.stream().filter("lowMemoryWarning"::equals).count());
    }

    @Test
    public void orientationFollowsAutoRotate() {
        MainActivity activity = launch().get();
        // The flags are cleared first, so the check below shows that ChangeOrientation itself sets
        // system UI flags.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        // With auto-rotate on, the activity asks for sensor portrait.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        activity.ChangeOrientation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.getWindow().getDecorView().getSystemUiVisibility() != 0);

        // With auto-rotate off, the display rotation decides: 180 gives portrait and 90 gives
        // reverse portrait.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_180);
        activity.ChangeOrientation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        activity.ChangeOrientation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.isEmoticonsSupported());
    }

    @Test
    public void teardownReleasesEverything() {
        // Runs a full teardown in order; the assertions then check the released resources and the
        // order of the engine's shutdown calls.
        launch().pause().stop().destroy();
        assertNull(ReflectionHelpers.getStaticField(FMOD.class, "context"));
        // indexOf gives -1 for a missing call. Requiring each later call to sit after a kill index
        // of at least 0 also proves it is present, and the activity's own destroy call must follow
        // the ad controller's.
        int kill = Engine.calls.indexOf("nativeMEngineActivityKill");
        assertTrue(kill >= 0);
        assertTrue(Engine.calls.indexOf("nativeDestroy") > kill);
        assertTrue(Engine.calls.indexOf("nativeAdControllerDestroy") > kill);
        assertTrue(Engine.calls.indexOf("nativeMyMainActivityDestroy") > Engine.calls.indexOf("nativeAdControllerDestroy"));
        assertTrue(shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().isEmpty());
    }
}
