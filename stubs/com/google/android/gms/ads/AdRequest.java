// Google Mobile Ads stand-in (the ad service is not served and not rebuilt): the ad request under its real name; its Builder builds with d() or build().
package com.google.android.gms.ads;

public final class AdRequest extends d_2 {
    public static final class Builder extends d_2.a_2 {
        public d_2 build() {
            return d();
        }
    }
}
