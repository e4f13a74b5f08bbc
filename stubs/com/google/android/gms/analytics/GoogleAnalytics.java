/* Stand-in for Google Analytics, which needs Google Play services and its server: called
 * members only. A tracker keeps the hits it is sent instead of reporting them. */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        // New on each call, unlike the library's singleton.
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
