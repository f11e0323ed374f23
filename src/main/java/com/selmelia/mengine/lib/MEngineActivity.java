/*
 * Hosts the engine on Android. onCreate builds a full-screen frame with an edit text underneath
 * the GL surface view and links the two. It also publishes the activity in the static mContext,
 * together with a main-thread handler, so the helpers can reach the GL view and the main thread.
 * Resume and pause are passed on to the GL view, and destruction runs onDestroyHook before the
 * framework's own teardown.
 */
package com.selmelia.mengine.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.selmelia.mengine.lib.billing.MBillingListener;

/**
 * Base activity of the engine: it shows the engine's GL view with the edit text that takes the
 * keyboard's input behind it, and tells the engine when it goes away.
 */
public class MEngineActivity extends Activity {
    /**
     * The running engine activity. The engine's Java helpers reach the GL view and the main thread
     * through it.
     */
    public static MEngineActivity mContext = null;

    /**
     * Posts to the main looper whichever thread uses it; MEngineHelper.runOnMainThread reads it,
     * so it stays null until onCreate has run.
     */
    public Handler mMainThreadHandler = null;
    /**
     * Package-visible so that MEngineHelper can queue runnables on this view's GL thread.
     */
    MEngineGLSurfaceView mGLSurfaceView = null;
    private MEngineEditText mEditText = null;
    private MBillingListener mBillingListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new instance overwrites the static reference in its own onCreate, before any view
        // is built.
        mContext = this;
        mMainThreadHandler = new Handler(Looper.getMainLooper());

        // The GL view comes first: the edit text hands its first text to the GL thread as it is
        // built.
        mGLSurfaceView = new MEngineGLSurfaceView(this);
        mEditText = new MEngineEditText(this);
        mEditText.setMEngineGLSurfaceView(mGLSurfaceView);

        FrameLayout layout = new FrameLayout(this);
        // Added in this order, the GL view is drawn over the edit text, which stays in the layout
        // to take keyboard input without being seen.
        layout.addView(mEditText);
        layout.addView(mGLSurfaceView);
        setContentView(layout);
        // The same flags are applied again by ChangeOrientation.
        hideSystemUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GLSurfaceView needs the activity's onResume and onPause forwarded; they restart and
        // pause its render thread and surface.
        mGLSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGLSurfaceView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The hook runs before super.onDestroy, so subclasses release their native parts while the
        // activity is still being destroyed.
        onDestroyHook();
        super.onDestroy();
    }

    /**
     * Called when the activity is destroyed. Subclasses release their own native parts here and
     * call super, which releases the edit text's.
     */
    public void onDestroyHook() {
        // Releases the edit text's native side; a subclass that overrides the hook without calling
        // super skips this.
        mEditText.destroy();
    }

    /**
     * Full screen, with the navigation bar hidden until the user swipes it in.
     */
    public void hideSystemUI() {
        // IMMERSIVE_STICKY hides the bars again after a swipe shows them. The LAYOUT flags lay the
        // content out as if the bars were absent, so the view keeps its size when they appear.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Called by the engine when the screen's orientation is to be set again.
     */
    public void ChangeOrientation() {
        // Only reapplies the immersive flags; no orientation value is set here.
        hideSystemUI();
    }

    public void setBillingListener(MBillingListener listener) {
        mBillingListener = listener;
    }

    /**
     * Static native method that receives the activity object as an argument.
     */
    public static native void nativeMEngineActivityInit(MEngineActivity activity);

    public native void nativeMEngineActivityKill();
}
