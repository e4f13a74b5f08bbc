/* Stand-in for Google Mobile Ads (AdMob), which needs Google Play services and its ad server:
 * called members only. There is no ad server here, so no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    // No ad server answers: the request ends with "no fill".
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            // Runs before loadAd returns, unlike the SDK, which calls back once its request ends.
            adListener.onAdFailedToLoad(3);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
