/* Stand-in for Google Analytics, which needs Google Play services and its server: called
 * members only. A tracker keeps the hits it is sent instead of reporting them. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class AppViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            // The library stores this under key "&t" instead.
            hit.put("hitType", "screenview");
            return hit;
        }
    }
}
