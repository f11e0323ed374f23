/*
 * Static helpers that hand a runnable to the current MEngineActivity's GL view or main-thread
 * handler; both need that activity's onCreate to have run first.
 */
package com.selmelia.mengine.lib;

/**
 * Runs the engine's work on the thread it belongs to.
 */
public class MEngineHelper {

    /**
     * Queues the runnable on the running activity's GL thread.
     */
    public static void runOnGLThread(Runnable runnable) {
        MEngineActivity.mContext.mGLSurfaceView.queueEvent(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        MEngineActivity.mContext.mMainThreadHandler.post(runnable);
    }
}
