// Google Mobile Ads stand-in (the ad service is not served and not rebuilt): the ad listener under its real name; see b_2.
package com.google.android.gms.ads;

public class AdListener extends b_2 {
}
