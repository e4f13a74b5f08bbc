/* Stand-in for Firebase Cloud Messaging, which needs Google Play services and its server:
 * called members only. Topics are only kept; messages and tokens arrive as service intents. */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
