/*
 * Counts activity start, stop, resume and pause callbacks in static counters so any code can ask,
 * without an activity reference, whether the app is visible or in the foreground. GameApp
 * registers one instance for the whole application. The counters only grow and are never reset;
 * each query compares a pair of them.
 */
package com.selmelia.riddleside;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class LifeCycleHandler implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "LifeCycleHandler";

    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++started;
        Log.d(TAG, "onActivityStarted: " + started);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
        Log.d(TAG, "onActivityResumed: " + resumed);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
        Log.d(TAG, "onActivityPaused: " + paused);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stopped;
        Log.d(TAG, "onActivityStopped: " + stopped);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public static boolean isApplicationVisible() {
        // Visible while more starts than stops have been seen, e.g. two starts and one stop give 2
        // > 1, so true.
        boolean visible = started > stopped;
        Log.d(TAG, "isApplicationVisible: " + visible);
        return visible;
    }

    public static boolean isApplicationInForeground() {
        // Same rule for resume against pause, e.g. three resumes and three pauses give false.
        boolean foreground = resumed > paused;
        Log.d(TAG, "isApplicationInForeground: " + foreground);
        return foreground;
    }

}
