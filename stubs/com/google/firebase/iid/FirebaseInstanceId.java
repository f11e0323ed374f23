/*
 * Stand-in for Firebase instance id, whose token server can't be reached here. Like the service,
 * it answers only while the device is online, with the token that the messaging service last
 * received, or else with a new random one that it keeps.
 */
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.UUID;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        ConnectivityManager connectivity = (ConnectivityManager) ActivityThread.currentApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity.getActiveNetwork() == null) {
            return new Task<>(null, new IOException("SERVICE_NOT_AVAILABLE"));
        }
        if (token == null) {
            // A random UUID serves as the token, unlike Firebase, which gets its token from its
            // server.
            token = UUID.randomUUID().toString();
        }
        return new Task<>(new InstanceIdResult(token), null);
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }
}
