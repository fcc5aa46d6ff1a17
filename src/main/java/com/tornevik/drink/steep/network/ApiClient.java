/*
 * Builds and caches one Retrofit that returns raw HTTP responses as RxJava 2 Observables. Each URL
 * is a source prefix, taken from preferences or a string resource, followed by segments from
 * methods on the MyAppication singleton, each ending with the path separator. getRetrofit also
 * recomputes the ads file path on every call, so getAdsFilePath returns "" until getRetrofit or
 * getApi has run. All of this state is static and shared.
 */
package com.tornevik.drink.steep.network;

import android.content.Context;

import com.tornevik.drink.steep.MyAppication;
import com.tornevik.drink.steep.R;
import com.tornevik.drink.steep.settings.Constants;
import com.tornevik.drink.steep.settings.PreferenceStore;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();

    private static OkHttpClient httpClient;

    static {
        // A single client with 60-second connect, read and write timeouts is built when the class
        // loads. Every Retrofit made here reuses it.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    private static Retrofit retrofit = null;
    private static String currentUrl = "";
    private static String adsFilePath = "";

    public final ApiInterface getApi(Context context) {
        return getRetrofit(context).create(ApiInterface.class);
    }


    public final String getCurrentUrl() {
        return this.currentUrl;
    }

    public final Retrofit getRetrofit(Context context) {
        String source = getSource(context);
        MyAppication application = MyAppication.Companion.getInstance();
        String appPath = source + (application != null ? application.apdung() : null) + Constants.INSTANCE.getPathSeparator();
        MyAppication application1 = MyAppication.Companion.getInstance();
        adsFilePath = appPath + (application1 != null ? application1.quangcao() : null) + ".txt";
        // The base URL is fixed at the first build. A later change to the saved source only takes
        // effect after setRetrofit(null).
        if (retrofit == null) {
            Retrofit.Builder client = new Retrofit.Builder();
            String baseSource = getSource(context);
            MyAppication application2 = MyAppication.Companion.getInstance();
            String basePath = baseSource + (application2 != null ? application2.iphone() : null) + Constants.INSTANCE.getPathSeparator();
            MyAppication application3 = MyAppication.Companion.getInstance();
            client.baseUrl(basePath + (application3 != null ? application3.ungdung() : null) + Constants.INSTANCE.getPathSeparator());
            client.addConverterFactory(GsonConverterFactory.create());
            client.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            client.client(httpClient);

            retrofit = client.build();
        }
        Retrofit retrofit2 = retrofit;
        if (retrofit2 != null) {
            return retrofit2;
        }
        throw new NullPointerException();
    }



    /**
     * The saved source prefix; while none is saved, the settings server that
     * R.string.default_source names.
     */
    private String getSource(Context context) {
        // A missing key reads as "", so an unset source and a saved empty string both fall back to
        // the resource.
        String source = PreferenceStore.INSTANCE.getString(context, PreferenceStore.INSTANCE.getSourceAbiKey());
        return source.isEmpty() ? context.getString(R.string.default_source) : source;
    }

    public final String getAdsFilePath() {
        return this.adsFilePath;
    }

    /**
     * For ["a","b","c","d"] this returns "bdca". A list with fewer than four elements throws
     * IndexOutOfBoundsException.
     */
    public final String joinFourParts(List<String> parts) {
        return parts.get(1) + parts.get(3) + parts.get(2) + parts.get(0);
    }

    public final void setCurrentUrl(String value) {
        currentUrl = value;
    }

    public final void setPlaceholder(String value) {
        // The value is not stored.
    }

    public final void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * For ["a","b","c"] this returns "cba". A list with fewer than three elements throws
     * IndexOutOfBoundsException.
     */
    public final String joinThreeParts(List<String> parts) {
        return parts.get(2) + parts.get(1) + parts.get(0);
    }

    private ApiClient() {
    }

}
