/*
 * Stand-in for a Firebase push message (see FirebaseMessagingService): its id and its data, the
 * extras of the delivering intent that are not the service's own.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String messageId;
    private final Map<String, String> data = new HashMap<>();

    RemoteMessage(Bundle extras) {
        messageId = extras.getString("google.message_id");
        for (String key : extras.keySet()) {
            if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                    && extras.get(key) instanceof String) {
                data.put(key, extras.getString(key));
            }
        }
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return data;
    }
}
