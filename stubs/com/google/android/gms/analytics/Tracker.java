/* Stand-in for Google Analytics, which needs Google Play services and its server: called
 * members only. A tracker keeps the hits it is sent instead of reporting them. */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private String screenName;
    private final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(hit);
        sent.put("screenName", screenName);
        sentHits.add(sent);
    }

    /**
     * Not in the library; returns the live list, not a copy.
     */
    public List<Map<String, String>> getSentHits() {
        return sentHits;
    }
}
