/*
 * Sends the broadcast that RSAlarmReceiver handles and checks that it asks the expansion
 * downloader without starting a service. It also checks that a package lookup failure is caught
 * and printed to System.err rather than thrown. System.err is swapped for a buffer to read that
 * printout and restored in finally so later tests keep their stream.
 */
package com.selmelia.riddleside;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class RSAlarmReceiverTest {

    @Test
    public void theAlarmAsksTheDownloader() {
        Application app = RuntimeEnvironment.getApplication();
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            app.sendBroadcast(new Intent(app, RSAlarmReceiver.class));
            shadowOf(Looper.getMainLooper()).idle();
            // The app's own package is installed, so the lookup succeeds and nothing about
            // NameNotFoundException is printed.
            assertFalse(printed.toString().contains("NameNotFoundException"));
            assertNull(shadowOf(app).getNextStartedService());

            // getPackageInfo on this package name fails with NameNotFoundException; the test
            // passes only if onReceive catches it and prints it instead of letting it escape.
            ContextWrapper unknownPackage = new ContextWrapper(app) {
                @Override
                public String getPackageName() {
                    return "com.selmelia.gone";
                }
            };
            new RSAlarmReceiver().onReceive(unknownPackage, new Intent());
            assertTrue(printed.toString().contains("NameNotFoundException"));
        } finally {
            System.setErr(err);
        }
    }
}
