// Google Mobile Ads stand-in (the ad service is not served and not rebuilt): the native ad loader (c_2) and its builder (a_2).
// c(request, n) delivers n ads on the main thread, the first `failing` of them as failures (a test sets it;
// each load uses it up); a() tells whether more are still to come.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.j;

public final class c_2 {
    public static int failing;
    private final j.b_2 adLoadedListener;
    private final b_2 adListener;
    private boolean loading;

    c_2(j.b_2 adLoadedListener, b_2 adListener) {
        this.adLoadedListener = adLoadedListener;
        this.adListener = adListener;
    }

    public boolean a() {
        return loading;
    }

    public void c(d_2 request, final int count) {
        loading = count > 0;
        final int failures = failing;
        failing = 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int n = 1; n <= count; n++) {
                loading = n < count;
                if (n <= failures) {
                    adListener.g(3);
                } else {
                    adLoadedListener.d(new j("Steep pick " + n, "Sponsored", "Open"));
                }
            }
        });
    }

    public static final class a_2 {
        private j.b_2 adLoadedListener;
        private b_2 adListener = new b_2();

        public a_2(Context context, String adUnitId) {
        }

        public a_2 e(j.b_2 listener) {
            adLoadedListener = listener;
            return this;
        }

        public a_2 f(b_2 listener) {
            adListener = listener;
            return this;
        }

        public c_2 a() {
            return new c_2(adLoadedListener, adListener);
        }
    }
}
