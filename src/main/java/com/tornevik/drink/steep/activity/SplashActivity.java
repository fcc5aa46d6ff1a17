/*
 * Startup screen that loads the bundled tea category and tea lists from assets into the
 * application, seeds rating counters and reads auto-open options from the launching intent.
 * onCreate runs these steps in order and ends in loadAds, which preloads five native ads. The
 * autoOpen flag decides when MainActivity opens: with false it opens at once, and with true only
 * after ads are already cached or the loader has finished. MainActivity is always started through
 * openMainActivity after a 1500 ms delay, and the splash then finishes.
 */
package com.tornevik.drink.steep.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.tornevik.drink.steep.DataLoadActivity;
import com.tornevik.drink.steep.MyAppication;
import com.tornevik.drink.steep.R;
import com.tornevik.drink.steep.settings.PreferenceStore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SplashActivity extends DataLoadActivity {

    /**
     * Static bridge that lets the anonymous ad listeners reach the private openMainIf.
     */
    public static final void proceedAfterAd(SplashActivity activity, boolean autoOpen) {
        activity.openMainIf(autoOpen);
    }

    /**
     * Reads the asset at subdirectory/filename fully and decodes it with the platform default
     * charset. The stream is closed on both success and failure, and any exception, including a
     * missing asset's IOException, is rethrown unchanged through sneakyThrow.
     */
    public final String readAssetText(AssetManager assetManager, String subdirectory, String filename) {
        try {
            Intrinsics.checkParameterIsNotNull(assetManager, "$this$fileAsString");
            Intrinsics.checkParameterIsNotNull(subdirectory, "subdirectory");
            Intrinsics.checkParameterIsNotNull(filename, "filename");
            InputStream open = assetManager.open(subdirectory + "/" + filename);
            String text;
            try {
                Intrinsics.checkExpressionValueIsNotNull(open, "it");
                byte[] bytes = ByteStreamsKt.readBytes(open);
                Charset defaultCharset = Charset.defaultCharset();
                Intrinsics.checkExpressionValueIsNotNull(defaultCharset, "Charset.defaultCharset()");
                text = new String(bytes, defaultCharset);
            } catch (Throwable th) {
                CloseableKt.closeFinally(open, th);
                throw th;
            }
            CloseableKt.closeFinally(open, null);
            return text;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Bundle extras;
        Boolean autoOpen;
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // Both asset files below are parsed with this same ArrayList<Tea> type, the category list
        // included.
        Type listType = new TeaListTypeToken().getType();
        MyAppication instance = MyAppication.Companion.getInstance();
        if (instance != null) {
            AssetManager assets = getAssets();
            // With no AssetManager, fromJson receives null and returns null, so the not-null check
            // below throws.
            Object categories = new Gson().fromJson(assets != null ? readAssetText(assets, "json_tea_itoen", "cache_tea_list_cate.txt") : null, listType);
            Intrinsics.checkExpressionValueIsNotNull(categories, "Gson().fromJson<ArrayLis\u2026ist_cate.txt\"), listType)");
            instance.setCategoryList((ArrayList) categories);
        }
        MyAppication instance2 = MyAppication.Companion.getInstance();
        if (instance2 != null) {
            AssetManager assets = getAssets();
            Object teas = new Gson().fromJson(assets != null ? readAssetText(assets, "json_tea_itoen", "cache_tea_list.txt") : null, listType);
            Intrinsics.checkExpressionValueIsNotNull(teas, "Gson().fromJson<ArrayLis\u2026tea_list.txt\"), listType)");
            instance2.setTeaList((ArrayList) teas);
        }
        // Rating counters are seeded only when absent or zero: the rate count starts at 1 and the
        // check count at 7. A stored nonzero value is kept.
        if (PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.getCountRateKey()) == 0) {
            PreferenceStore.INSTANCE.putInt(this, PreferenceStore.INSTANCE.getCountRateKey(), 1);
        }
        if (PreferenceStore.INSTANCE.getInt(this, PreferenceStore.INSTANCE.getCountCheckRateKey()) == 0) {
            PreferenceStore.INSTANCE.putInt(this, PreferenceStore.INSTANCE.getCountCheckRateKey(), 7);
        }
        // Unlike the counters, the show-full time is reset to 0 on every splash start.
        PreferenceStore.INSTANCE.putInt(this, PreferenceStore.INSTANCE.getTimeShowFullKey(), 0);
        Intent intent = getIntent();
        // tudong and timeTuDong are copied into the application only when the intent carries a
        // tudong extra. Otherwise the application's existing tuDong value decides the flow.
        Object autoExtra = (intent == null || (extras = intent.getExtras()) == null) ? null : extras.get("tudong");
        if (autoExtra != null) {
            MyAppication myAppication = MyAppication.Companion.getInstance();
            if (myAppication != null) {
                Intent intent2 = getIntent();
                Boolean tuDong = (intent2 == null || (extras = intent2.getExtras()) == null) ? null : extras.getBoolean("tudong");
                if (tuDong != null) {
                    myAppication.setTuDong(tuDong);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            MyAppication myAppication2 = MyAppication.Companion.getInstance();
            if (myAppication2 != null) {
                Intent intent3 = getIntent();
                // getInt yields 0 when timeTuDong is absent, so a tudong extra without timeTuDong
                // sets the time to 0.
                Integer timeTuDong = (intent3 == null || (extras = intent3.getExtras()) == null) ? null : extras.getInt("timeTuDong");
                if (timeTuDong != null) {
                    myAppication2.setTimeTuDong(timeTuDong);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
        MyAppication myAppication3 = MyAppication.Companion.getInstance();
        if (myAppication3 != null) {
            // If there is no application instance, or it returns null for tuDong, a
            // NullPointerException is thrown below and no ads load.
            autoOpen = myAppication3.getTuDong();
        } else {
            autoOpen = null;
        }
        if (autoOpen != null) {
            loadAds(autoOpen);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * With autoOpen false, MainActivity opens right away and the ads still load, only to fill the
     * application's list. With true, the opening waits for the ads.
     */
    private final void loadAds(final boolean autoOpen) {
        if (!autoOpen) {
            openMainActivity();
        }
        MyAppication instance = MyAppication.Companion.getInstance();
        if ((instance != null ? instance.getNativeAds() : null) != null) {
            MyAppication instance2 = MyAppication.Companion.getInstance();
            if (instance2 != null) {
                ArrayList<UnifiedNativeAd> nativeAds = instance2.getNativeAds();
                // Exactly five cached ads counts as already loaded and skips the request. Any
                // other size, such as 3 from an earlier partial load, requests five more and
                // appends them to the same list.
                if (nativeAds != null && nativeAds.size() == 5) {
                    openMainIf(autoOpen);
                    return;
                }
            }
        }
        MyAppication instance3 = MyAppication.Companion.getInstance();
        // The ad unit id comes from the application. The loader is kept in a holder so that
        // listeners created before build() can read it later.
        AdLoader.Builder builder = new AdLoader.Builder(this, instance3 != null ? instance3.nativeID() : null);
        final Ref.ObjectRef<AdLoader> adLoaderRef = new Ref.ObjectRef<>();
        adLoaderRef.element = null;
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                MyAppication instance = MyAppication.Companion.getInstance();
                if (instance != null) {
                    ArrayList<UnifiedNativeAd> nativeAds = instance.getNativeAds();
                    if (nativeAds != null) {
                        // If the application's list is null, the ad is dropped but the flow still
                        // continues.
                        nativeAds.add(nativeAd);
                    }
                }
                AdLoader adLoader = adLoaderRef.element;
                Boolean loading = adLoader != null ? adLoader.isLoading() : null;
                if (loading != null) {
                    boolean booleanValue = loading.booleanValue();
                    // Continue once the loader has finished all requested ads
                    if (!booleanValue) {
                        SplashActivity.proceedAfterAd(SplashActivity.this, autoOpen);
                        return;
                    }
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Like the ad callback, a failure proceeds only once the loader has finished, so
                // whichever listener hears the last result opens main, once.
                AdLoader adLoader = adLoaderRef.element;
                if (adLoader != null && !adLoader.isLoading()) {
                    SplashActivity.proceedAfterAd(SplashActivity.this, autoOpen);
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        adLoaderRef.element = builder.build();
        AdLoader loader = adLoaderRef.element;
        if (loader != null) {
            // Requests five ads in one call. Each listener checks isLoading, so only the callback
            // that arrives after the last result continues the flow.
            loader.loadAds(new AdRequest.Builder().build(), 5);
        }
    }

    public final void openMainActivity() {
        // Handler() binds to the current thread's looper, and the start runs there after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing removes the splash from the task, so Back from MainActivity does not
                // return to it.
                SplashActivity.this.finish();
            }
        }, 1500);
    }

    private final void openMainIf(boolean autoOpen) {
        if (autoOpen) {
            openMainActivity();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
