/* Stand-in for Google Mobile Ads (AdMob), which needs Google Play services and its ad server:
 * called members only. There is no ad server here, so no ad ever loads. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
