/*
 * Stand-in for Firebase messaging's service, whose push server can't be reached here: it turns
 * each intent it is started with into a message, or into a new token when the intent says so, and
 * hands it to the subclass.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

public abstract class FirebaseMessagingService extends Service {
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called for each message; the subclass handles it.
     */
    public abstract void onMessageReceived(RemoteMessage message);

    /**
     * Called when the server hands the app a new token, which becomes the instance id's token.
     */
    public void onNewToken(String token) {
        // Unlike the Firebase service, whose default onNewToken does nothing, this default stores
        // the token on the instance id.
        FirebaseInstanceId.getInstance().setToken(token);
    }
}
