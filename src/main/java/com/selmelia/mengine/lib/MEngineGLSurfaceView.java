/*
 * Sets up an OpenGL ES 2.0 view whose renderer forwards each GL-thread callback straight to a
 * static native method: surface created, surface resized and each frame. Key events go to the
 * engine by the same route through handleKeyEvent. The view keeps one renderer for its whole life,
 * reachable as mRenderer.
 */
package com.selmelia.mengine.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's OpenGL ES 2 view: the engine draws every frame on its GL thread.
 */
public class MEngineGLSurfaceView extends GLSurfaceView {

    public final MEngineRenderer mRenderer = new MEngineRenderer();

    public MEngineGLSurfaceView(Context context) {
        super(context);
        // Must precede setRenderer; the value 2 requests an ES 2.0 context.
        setEGLContextClientVersion(2);
        setRenderer(mRenderer);
        // Focusable in both modes so the view can take focus from keys and from touch.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Hands the GL thread's surface events and the key presses to the engine.
     */
    public static class MEngineRenderer implements GLSurfaceView.Renderer {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            nativeSurfaceCreated();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            nativeSurfaceChanged(width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            nativeDrawFrame();
        }

        /**
         * Runs on whatever thread calls it, unlike the three callbacks above, which GLSurfaceView
         * calls on its GL thread.
         */
        public void handleKeyEvent(int action, int keyCode) {
            nativeKeyEvent(action, keyCode);
        }

        private static native void nativeSurfaceCreated();

        private static native void nativeSurfaceChanged(int width, int height);

        private static native void nativeDrawFrame();

        private static native void nativeKeyEvent(int action, int keyCode);
    }
}
