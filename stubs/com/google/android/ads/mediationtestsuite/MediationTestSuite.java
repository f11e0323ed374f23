/*
 * Stand-in for AdMob's mediation test suite, whose screens are not here: it keeps the activity it
 * was launched from.
 */
package com.google.android.ads.mediationtestsuite;

import android.app.Activity;

public final class MediationTestSuite {
    private static Activity launchedFrom;

    private MediationTestSuite() {
    }

    public static void launch(Activity activity) {
        launchedFrom = activity;
    }
}
