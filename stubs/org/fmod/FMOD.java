/*
 * Stand-in for the Java entry of the FMOD audio engine, whose native library is not here: it
 * keeps the context that the native side reads from init until close.
 */
package org.fmod;

import android.content.Context;

public final class FMOD {
    private static Context context;

    private FMOD() {
    }

    public static void init(Context context) {
        FMOD.context = context.getApplicationContext();
    }

    public static void close() {
        context = null;
    }
}
