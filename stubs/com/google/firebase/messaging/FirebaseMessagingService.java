/* Stand-in for Firebase Cloud Messaging, which needs Google Play services and its server:
 * called members only. Topics are only kept; messages and tokens arrive as service intents. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    // Action of the intent that hands a new registration token (extra "token") to the service.
    public static final String ACTION_NEW_TOKEN = "NEW_TOKEN";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    /**
     * Delivers what the messaging client received: a new token, or a data message whose fields
     * are the intent's string extras.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both callbacks run on the thread that starts the service, before onStartCommand returns;
        // the library calls them on a background thread.
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            Map<String, String> data = new HashMap<String, String>();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    data.put(key, extras.getString(key));
                }
            }
            onMessageReceived(new RemoteMessage(data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
