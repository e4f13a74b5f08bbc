/* Stand-in for Google Mobile Ads (AdMob), which needs Google Play services and its ad server:
 * called members only. There is no ad server here, so no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
