/* Stand-in for the Facebook Audience Network SDK, which needs its ad server: called members
 * only. There is no ad server here, so no ad ever loads. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    // No ad server answers: the request ends with "no fill".
    public void loadAd() {
        // The listener runs before loadAd returns, not later as in the SDK.
        if (adListener != null) {
            adListener.onError(this, new AdError("No fill"));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
