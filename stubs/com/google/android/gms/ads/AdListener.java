// Google Mobile Ads stand-in (the ad service is not served and not rebuilt): the ad listener.
// All callbacks do nothing unless overridden.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
