/*
 * Handles Firebase Cloud Messaging deliveries and token refreshes. Each data message, except
 * uninstall-tracking ones, is recorded in the notificationStats preferences, rebroadcast to
 * MNotificationsBroadcast and handed to MSupport.handlePush. A new token goes to MSupport and to
 * native code through MainActivity.updateToken.
 */
package com.selmelia.riddleside;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selmelia.mengine.lib.MNotificationsBroadcast;
import com.selmelia.mengine.lib.MSupport;

import java.util.Map;

public class FcmListenerService extends FirebaseMessagingService {

	private SharedPreferences SP = null;

	@Override
	public void onMessageReceived(RemoteMessage message) {
		if (SP == null) {
			// Opened lazily on the first message and reused afterwards.
			SP = getSharedPreferences("notificationStats", MODE_PRIVATE);
		}

		Map<String, String> data = message.getData();
		// ignore uninstall tracking messages
		if (data.containsKey("af-uinstall-tracking")) {
			return;
		}

		// Overwrites the stored id and action, so only the most recent received message is kept.
		SP.edit().putString("remoteNotifRId", message.getMessageId()).apply();
		SP.edit().putString("remoteNotifRAction", "receive").apply();

		// Keys absent from the payload give null extras in the broadcast.
		String text = data.get("message");
		String params = data.get("params");
		String event = data.get("eventId");
		sendBroadcast(new Intent(this, MNotificationsBroadcast.class)
				.putExtra("category", "push").putExtra("receivedBy", "remote")
				.putExtra("text", text).putExtra("id", message.getMessageId())
				.putExtra("params", params).putExtra("eventId", event));

		MSupport.handlePush(this, message.getData());
	}

	@Override
	public void onNewToken(String s) {
		MSupport.refreshFcmToken(this, s);
		MainActivity.updateToken(s);
		super.onNewToken(s);
	}
}
