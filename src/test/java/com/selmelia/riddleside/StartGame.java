/*
 * Finds the launcher activity through the package manager's launch intent instead of naming a
 * class, so it follows whatever the manifest declares. It runs that activity through setup() with
 * the launch intent and prints its lifecycle stage, its content view tree and the notification
 * channels that exist by then. It then closes the activity and prints the stage it ends in.
 */
package com.selmelia.riddleside;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The game's start, as a user opens it from the launcher: `mvn -q test -Dtest=StartGame`. The
 * application (GameApp) comes up first, then the manifest's launcher activity; it prints what came
 * up. Not a test of its own: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage gives null when the manifest has no launcher activity, which
        // fails here with a NullPointerException; asSubclass throws ClassCastException if the
        // named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();

        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher activity: " + activity.getClass().getName() + ", "
                + ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
        // android.R.id.content is the frame that holds the activity's content view, so the tree
        // printed starts at what the activity set and skips the window decor.
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        for (NotificationChannel channel : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannels()) {
            System.out.println("Notification channel: " + channel.getId() + " (" + channel.getName() + ")");
        }
        // The controller is taken through pause, stop and destroy in the order Android closes an
        // activity, so the stage printed next is the one after destroy.
        controller.pause().stop().destroy();
        System.out.println("Closed: " + ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
    }

    /**
     * Prints depth first, each level two spaces deeper: the content frame at two spaces, its
     * children at four, theirs at six.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
