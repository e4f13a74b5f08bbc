/* Stand-in for Firebase Cloud Messaging, which needs Google Play services and its server:
 * called members only. Topics are only kept; messages and tokens arrive as service intents. */
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> topics = new HashSet<String>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    /**
     * Not in the library; gives the live set, not a copy.
     */
    public Set<String> getSubscribedTopics() {
        return topics;
    }
}
