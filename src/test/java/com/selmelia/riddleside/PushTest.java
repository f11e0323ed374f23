/*
 * Feeds FcmListenerService intents shaped like Firebase messaging events and launches MainActivity
 * under Robolectric, then checks where the data ended up. The places checked are Engine.calls, the
 * static deviceToken and pushes fields of Helpshift (read by reflection), the notificationStats
 * preferences and the shadow NotificationManager. Engine.calls is static and outlives each test,
 * so setUp empties it first. Every delivery and launch is followed by idling the main looper, so
 * that work queued there has run before anything is asserted.
 */
package com.selmelia.riddleside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.helpshift.Helpshift;
import com.selmelia.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Without this, token callbacks recorded by an earlier test would be counted here and
        // break the exact count of 1 below.
        Engine.calls.clear();
    }

    private void deliver(Intent intent) {
        // create() runs the service's onCreate, then the intent arrives through onStartCommand
        // with flags 0 and start id 1, the way the system hands a message to a started service.
        Robolectric.buildService(FcmListenerService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The extras are what the assertions trace back: the message id becomes remoteNotifRId,
     * "message" becomes the notification text, and "params" and "eventId" must come back on the
     * notification's content intent.
     */
    private static Intent message(String id) {
        return new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("google.message_id", id)
                .putExtra("message", "A new case").putExtra("params", "case=7").putExtra("eventId", "ev1");
    }

    @Test
    public void theTokenReachesTheEngine() {
        // Launching the activity is expected to request a token by itself and pass it to the
        // engine exactly once.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, Engine.calls.stream().filter(call -> call.startsWith("nativeRemoteNotificationsTokenCallback ")).count());

        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2"));
        assertEquals("token-2", ReflectionHelpers.getStaticField(Helpshift.class, "deviceToken"));
        assertEquals("nativeRemoteNotificationsTokenCallback token-2", Engine.calls.get(Engine.calls.size() - 1));
        // A second, explicit request must answer with the newest token, token-2, so the last
        // engine call still carries it rather than an earlier one.
        Robolectric.buildActivity(MainActivity.class).setup().get().requestRemoteNotificationsToken();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("nativeRemoteNotificationsTokenCallback token-2", Engine.calls.get(Engine.calls.size() - 1));
    }

    @Test
    public void aFailedTokenRequestIsIgnored() {
        // With no active network the token request fails; the prefix is checked without the
        // trailing space, so not even an empty callback may reach the engine.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Engine.calls.stream().anyMatch(call -> call.startsWith("nativeRemoteNotificationsTokenCallback")));
    }

    @Test
    public void aPushMessageIsShown() {
        deliver(message("m1"));

        SharedPreferences stats = app.getSharedPreferences("notificationStats", Context.MODE_PRIVATE);
        assertEquals("m1", stats.getString("remoteNotifRId", null));
        assertEquals("receive", stats.getString("remoteNotifRAction", null));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("push", notification.getChannelId());
        assertEquals("A new case", shadowOf(notification).getContentText());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("case=7", opens.getStringExtra("params"));
        assertEquals("ev1", opens.getStringExtra("eventId"));
        // A message without an origin extra is shown as a notification and is not handed to
        // Helpshift.
        assertTrue(((List<?>) ReflectionHelpers.getStaticField(Helpshift.class, "pushes")).isEmpty());
    }

    @Test
    public void supportPushesGoToTheSupportSdk() {
        // With origin "helpshift" the whole message, extras included, must land in Helpshift's
        // pushes as one string map.
        deliver(message("m2").putExtra("origin", "helpshift"));
        List<Map<String, String>> pushes = ReflectionHelpers.getStaticField(Helpshift.class, "pushes");
        assertEquals(1, pushes.size());
        assertEquals("helpshift", pushes.get(0).get("origin"));
        assertEquals("A new case", pushes.get(0).get("message"));
    }

    @Test
    public void uninstallTrackingIsIgnored() {
        // A message carrying this extra is dropped before its id is written to the stats or any
        // notification is shown.
        deliver(message("m3").putExtra("af-uinstall-tracking", "true"));
        assertNull(app.getSharedPreferences("notificationStats", Context.MODE_PRIVATE).getString("remoteNotifRId", null));
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}
