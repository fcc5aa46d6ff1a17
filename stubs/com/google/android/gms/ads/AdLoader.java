// Google Mobile Ads stand-in (the ad service is not served and not rebuilt): the native ad loader and its builder.
// loadAds(request, n) delivers n ads on the main thread, the first `failing` of them as failures (a test sets it;
// each load uses it up); isLoading() tells whether more are still to come.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    public static int failing;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
    private final AdListener adListener;
    private boolean loading;

    AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener, AdListener adListener) {
        this.adLoadedListener = adLoadedListener;
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAds(AdRequest request, final int count) {
        loading = count > 0;
        final int failures = failing;
        failing = 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int n = 1; n <= count; n++) {
                loading = n < count;
                if (n <= failures) {
                    adListener.onAdFailedToLoad(3);
                } else {
                    adLoadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Steep pick " + n, "Sponsored", "Open"));
                }
            }
        });
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            adLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adLoadedListener, adListener);
        }
    }
}
