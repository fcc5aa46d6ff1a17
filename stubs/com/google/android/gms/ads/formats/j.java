// Google Mobile Ads stand-in (the ad service is not served and not rebuilt): a native ad (j) with its headline, body and call to action, and its loaded listener (b_2).
package com.google.android.gms.ads.formats;

public final class j {
    private final String headline;
    private final String body;
    private final String callToAction;

    public j(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public interface b_2 {
        void d(j nativeAd);
    }
}
