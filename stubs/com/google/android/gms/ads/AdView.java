// Google Mobile Ads stand-in (the ad service is not served and not rebuilt): a banner view that shows the word "Ad" and reports loaded right after each loadAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class AdView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private b_2 adListener = new b_2();

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public b_2 getAdListener() {
        return adListener;
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    public void loadAd(d_2 request) {
        handler.post(() -> adListener.i());
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void a() {
        destroy();
    }

    public void pause() {
    }

    public void c() {
        pause();
    }

    public void resume() {
    }

    public void d() {
        resume();
    }
}
