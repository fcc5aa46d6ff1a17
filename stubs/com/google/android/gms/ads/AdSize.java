// Google Mobile Ads stand-in (the ad service is not served and not rebuilt): ad sizes; BANNER is the 320x50 banner.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
