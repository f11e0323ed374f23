/*
 * Builds and posts a notification when a broadcast arrives. It reads the message fields from the
 * intent's extras and wraps a launch intent for the app, carrying params and eventId, in a
 * PendingIntent. That intent is posted under an id derived from the message id. The same number
 * keys both the pending intent and the notification, so a repeated message id replaces the earlier
 * notification and its extras.
 */
package com.selmelia.mengine.lib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Posts a notification for a local or remote message. The extras name the channel ("category"),
 * who received it ("receivedBy"), its text, its id, and the params and eventId that the game is
 * opened with when the notification is tapped.
 */
public class MNotificationsBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("id");
        // Each message has its own id, and so its own intent with its own params.
        int notificationId = id != null ? id.hashCode() : 0;

        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK lets a receiver's context start an activity; CLEAR_TOP brings an existing
        // instance of the launch activity forward instead of stacking another.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("params", intent.getStringExtra("params"))
                .putExtra("eventId", intent.getStringExtra("eventId"));
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent with the same
        // request code; FLAG_IMMUTABLE stops other apps from filling in the intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder = new Notification.Builder(context);
        // Notification channels exist only from Android O on; earlier builders get no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(intent.getStringExtra("category"));
        }
        Notification notification = builder
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(intent.getStringExtra("text"))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notification);
    }
}
