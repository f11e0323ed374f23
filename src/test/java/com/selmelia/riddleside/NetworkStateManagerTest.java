/*
 * Checks that the network callback registered by MainActivity forwards only reachability changes
 * to the engine. The first network to come up sends true and losing the last one sends false.
 * Repeats and handovers in between send nothing.
 */
package com.selmelia.riddleside;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;

import com.selmelia.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateManagerTest {

    @Test
    public void onlyReachabilityChangesReachTheEngine() {
        ShadowConnectivityManager connectivity = shadowOf(
                RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        // No network is active at start, so the first available network counts as a change.
        connectivity.setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager.NetworkCallback callback = connectivity.getNetworkCallbacks().iterator().next();
        Network wifi = ShadowNetwork.newInstance(1);
        Network mobile = ShadowNetwork.newInstance(2);
        // Launch calls are cleared so that only the callback's effects are counted.
        Engine.calls.clear();

        callback.onAvailable(wifi);
        callback.onAvailable(wifi);
        callback.onAvailable(mobile);
        callback.onLost(wifi);
        // Networks are tracked by identity, so a repeated wifi does not count twice. Losing wifi
        // while mobile is up sends nothing, and losing mobile, the last one, sends false.
        assertEquals(List.of("networkReachabilityChanged true"), Engine.calls);
        callback.onLost(mobile);
        assertEquals(List.of("networkReachabilityChanged true", "networkReachabilityChanged false"), Engine.calls);

        // A handover: the new network comes before the old one is lost.
        callback.onAvailable(wifi);
        callback.onAvailable(mobile);
        callback.onLost(wifi);
        // Wifi returning sends true again. Losing it after mobile came up sends nothing, leaving
        // three calls.
        assertEquals(3, Engine.calls.size());
    }
}
