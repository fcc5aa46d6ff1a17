// Google Mobile Ads stand-in (the ad service is not served and not rebuilt): the ad listener under its short name.
// i is "loaded", g "failed to load"; onAdClosed closes an interstitial. All do nothing unless overridden.
package com.google.android.gms.ads;

public class b_2 {
    public void g(int errorCode) {
    }

    public void i() {
    }

    public void j() {
    }

    public void onAdClosed() {
    }
}
