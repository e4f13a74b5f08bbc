/* Stand-in for Google Mobile Ads (AdMob), which needs Google Play services and its ad server:
 * called members only. There is no ad server here, so no ad ever loads. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
