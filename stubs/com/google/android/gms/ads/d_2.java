// Google Mobile Ads stand-in (the ad service is not served and not rebuilt): an ad request (d_2) and its builder (a_2, d builds).
package com.google.android.gms.ads;

public class d_2 {
    public static class a_2 {
        public d_2 d() {
            return new d_2();
        }
    }
}
