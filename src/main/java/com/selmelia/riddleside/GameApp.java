package com.selmelia.riddleside;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import org.OpenUDID.OpenUDID_manager;

//Class to load the libraries before the application started.

public class GameApp extends MultiDexApplication {
    static {
        //Load fmod libs
        System.loadLibrary("fmod");
        // The static block runs once per process, before onCreate, so the native methods are bound
        // before any activity starts. Keep the FMOD libraries ahead of the game library.
        System.loadLibrary("fmodstudio");

        System.loadLibrary("Riddleside");
    }

    @Override
    public void onCreate(){
        super.onCreate();

        OpenUDID_manager.sync(this);
        registerActivityLifecycleCallbacks(new LifeCycleHandler());

        // Channel ids must match the ones used when posting. Creating an existing id again does
        // not add a second channel.
        createNotificationChannel("local", "Local", "Local notifications");
        createNotificationChannel("push", "Push", "Push notifications");
    }

    private void createNotificationChannel(String id, String name, String description){
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below API 26 this method does nothing.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);

            // Register the channel with the system
            notificationManager.createNotificationChannel(channel);
        }
    }
}
