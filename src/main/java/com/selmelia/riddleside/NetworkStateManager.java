/*
 * Tracks whether the device has network access and reports each change to one static listener.
 * From API 24 it registers a default-network callback for its whole life and keeps a list of
 * networks reported available. Below API 24 it listens for connectivity broadcasts only between
 * OnResume and OnPause and re-queries the active network on each one. The state is seeded in the
 * constructor, and the listener hears only later changes, never that first value.
 */
package com.selmelia.riddleside;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.ArrayList;

class NetworkStateManager {

	private final Context context;
	private final ConnectivityManager manager;
	private ConnectivityManager.NetworkCallback networkCallback = null;
	private boolean networkState = false;
	private ArrayList<Network> activeNetworks = new ArrayList<>();
	private ConnectivityReceiver connectivityReceiver = null;

	/**
	 * Static, so it is shared by every instance and the last SetListener call wins.
	 */
	private static NetworkStateManagerListener listener;

	public interface NetworkStateManagerListener{
		void OnNetworkReachabilityChanged(Boolean reachable);
	}

	NetworkStateManager(Context context) {
		this.context = context;
		manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (UseNetworkCallback()) {
			networkCallback = new ConnectivityManager.NetworkCallback() {
				@Override
				public void onAvailable(Network network) {
					super.onAvailable(network);

					boolean previousState = networkState;
					if (!activeNetworks.contains(network))
						activeNetworks.add(network);
					// True while any tracked network remains, e.g. with two available networks,
					// losing one keeps it true and notifies nobody.
					networkState = !activeNetworks.isEmpty();
					if (previousState != networkState)
						if (listener != null)
							listener.OnNetworkReachabilityChanged(networkState);
				}

				@Override
				public void onLost(Network network) {
					super.onLost(network);

					boolean previousState = networkState;
					activeNetworks.removeIf(aNetwork -> aNetwork.equals(network));
					networkState = !activeNetworks.isEmpty();
					if (previousState != networkState)
						if (listener != null)
							listener.OnNetworkReachabilityChanged(networkState);
				}
			};
		}
		// Seeds the state that the callbacks and the receiver compare against.
		networkState = GetNetworkState();
	}

	static void SetListener(NetworkStateManagerListener listener){
		NetworkStateManager.listener = listener;
	}

	void OnCreate() {
		if (UseNetworkCallback())
			manager.registerDefaultNetworkCallback(networkCallback);
		else
			RegisterIntentReceiver();
	}

	void OnDestroy() {
		if (UseNetworkCallback())
			manager.unregisterNetworkCallback(networkCallback);
		else
			UnregisterIntentReceiver();
	}

	void OnResume() {
		if (!UseNetworkCallback())
			RegisterIntentReceiver();
	}

	void OnPause() {
		if (!UseNetworkCallback())
			UnregisterIntentReceiver();
	}

	private void RegisterIntentReceiver() {
		// Below API 24 both OnCreate and OnResume call this; the null check turns the second call
		// into a no-op.
		if (connectivityReceiver == null) {
			connectivityReceiver = new ConnectivityReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(connectivityReceiver, filter);
		}
	}

	private void UnregisterIntentReceiver() {
		// Clearing the field lets a later OnResume register again and makes repeated unregister
		// calls no-ops.
		if (connectivityReceiver != null) {
			context.unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}
	}

	private boolean UseNetworkCallback() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
	}

	private boolean GetNetworkState() {
		// From API 23 the active network counts only if it has the internet capability; older
		// versions accept a connected or connecting network.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Network network = manager.getActiveNetwork();
			if (network == null)
				return false;
			NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
			return capabilities != null && capabilities.hasCapability(
					NetworkCapabilities.NET_CAPABILITY_INTERNET);
		}
		NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
		return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
	}

	private class ConnectivityReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION) ||
					action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				boolean previousState = networkState;
				networkState = GetNetworkState();
				if (previousState != networkState)
					if (listener != null)
			            listener.OnNetworkReachabilityChanged(networkState);
			}
		}
	}

}
