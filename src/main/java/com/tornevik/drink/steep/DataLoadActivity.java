/*
 * Base activity that loads JSON data over the network and passes each outcome to overridable
 * hooks. onCreate creates a CompositeDisposable and a click sound, and onDestroy releases both.
 * checkAndLoad fills the application's ads model from memory, from the saved preference string, or
 * else from the network. requestApi subscribes a Retrofit call on the io scheduler and observes it
 * on the main thread. It unwraps a JSON envelope, and the isAdsRequest flag routes results to
 * saveData or onJsonData and failures to logQcError or logError.
 */
package com.tornevik.drink.steep;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import com.tornevik.drink.steep.model.AdsModel;
import com.tornevik.drink.steep.network.ApiClient;
import com.tornevik.drink.steep.settings.AppUtils;
import com.tornevik.drink.steep.settings.PreferenceStore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class DataLoadActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds every subscription made by requestApi so onDestroy can dispose them together. It is
     * null until onCreate runs, and while it is null an online requestApi subscribes nothing and
     * calls no hook.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Click sound created from a raw resource in onCreate and exposed through getClickPlayer.
     * MediaPlayer.create can return null, which is why onDestroy checks it before release.
     */
    private MediaPlayer clickPlayer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        compositeDisposable = new CompositeDisposable();
        clickPlayer = MediaPlayer.create(this, R.raw.click);

    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending observers, so no handleData or handleError callback reaches a
        // destroyed activity.
        CompositeDisposable disposables = compositeDisposable;
        if (disposables != null) {
            disposables.dispose();
        }
        if (clickPlayer != null) {
            clickPlayer.release();
        }
    }

    /**
     * Tries the cheapest source first: the model already in memory, then the JSON saved under the
     * ads key, and only when that is null or empty a network fetch through loadData. With no
     * application instance, a saved string is not applied, but an empty store still triggers
     * loadData.
     */
    public final void checkAndLoad() {
        MyAppication instance = MyAppication.Companion.getInstance();
        if ((instance != null ? instance.getAdsModel() : null) == null) {
            CharSequence savedAds = PreferenceStore.INSTANCE.getString(this, PreferenceStore.INSTANCE.getSaveAdsKey());
            if (savedAds == null || savedAds.length() == 0) {
                loadData();
            } else {
                if (instance != null) {
                    // Reads the saved JSON a second time and parses it into AdsModel with Gson.
                    instance.setAdsModel(new Gson().fromJson(PreferenceStore.INSTANCE.getString(this, PreferenceStore.INSTANCE.getSaveAdsKey()), AdsModel.class));
                }
            }
        }
    }

    /**
     * Marks the call as an ads request, so a good result goes to saveData and any failure goes to
     * logQcError. No URL notification is sent.
     */
    public final void loadData() {
        requestApi(ApiClient.INSTANCE.getApi(this).fetch(ApiClient.INSTANCE.getAdsFilePath()), false, true);
    }

    /**
     * With notifyUrl set, onUrlReady gets the saved source URL before the network check, even when
     * offline.
     */
    public final void requestApi(Observable<Response<ResponseBody>> apiCall, boolean notifyUrl, final boolean isAdsRequest) {
        Intrinsics.checkParameterIsNotNull(apiCall, "apiCall");
        if (notifyUrl) {
            onUrlReady(PreferenceStore.INSTANCE.getString(this, PreferenceStore.INSTANCE.getSourceAbiKey()));
        }
        // When offline, the subscription is skipped and control falls through to the 404 report at
        // the end of the method.
        if (AppUtils.INSTANCE.isNetworkAvailable(this)) {
            CompositeDisposable disposables = compositeDisposable;
            if (disposables != null) {
                // Every Response arrives in onNext, including non-2xx replies. onError only sees
                // failures that produced no response at all, such as transport errors.
                DisposableObserver<Response<ResponseBody>> observer = new DisposableObserver<Response<ResponseBody>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Intrinsics.checkParameterIsNotNull(throwable, "e");
                        // No response exists here, so the saved source URL and code -1 are reported
                        // instead of the request URL.
                        ApiClient.INSTANCE.setRetrofit(null);
                        String sourceUrl = PreferenceStore.INSTANCE.getString(DataLoadActivity.this, PreferenceStore.INSTANCE.getSourceAbiKey());
                        String loadError = getString(R.string.title_load_data_error);
                        Intrinsics.checkExpressionValueIsNotNull(loadError, "getString(R.string.title_load_data_error)");
                        handleError(sourceUrl, loadError, -1, isAdsRequest);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        Intrinsics.checkParameterIsNotNull(responseBodyResponse, "responseBodyResponse");
                        // This is the URL of the request actually made. It is reported with every
                        // outcome and used below to recognise .txt files.
                        String url = responseBodyResponse.raw().request().url().toString();
                        Intrinsics.checkExpressionValueIsNotNull(url, "responseBodyResponse.raw…equest().url().toString()");
                        try {
                            // For a non-2xx status, the HTTP reason phrase and status code are
                            // reported; for example, a 500 reply gives code 500 with its message.
                            if (!responseBodyResponse.isSuccessful()) {
                                String responseMessage = responseBodyResponse.message();
                                Intrinsics.checkExpressionValueIsNotNull(responseMessage, "responseBodyResponse?.message()");
                                handleError(url, responseMessage, responseBodyResponse.code(), isAdsRequest);
                            } else if (responseBodyResponse.body() == null) {
                                String loadError = getString(R.string.title_load_data_error);
                                Intrinsics.checkExpressionValueIsNotNull(loadError, "getString(R.string.title_load_data_error)");
                                handleError(url, loadError, responseBodyResponse.code(), isAdsRequest);
                            } else {
                                ResponseBody body = responseBodyResponse.body();
                                // string() reads the whole body and can throw IOException, which
                                // the outer catch reports with the response code.
                                String bodyText = body != null ? body.string() : null;
                                if (bodyText == null) {
                                    String loadError = getString(R.string.title_load_data_error);
                                    Intrinsics.checkExpressionValueIsNotNull(loadError, "getString(R.string.title_load_data_error)");
                                    handleError(url, loadError, -1, isAdsRequest);
                                    return;
                                }
                                try {
                                    // The body is parsed as a JSON envelope: msgCode 1 with a
                                    // result counts as success, and only the text of result is
                                    // passed on. For example,
                                    // {"msgCode":1,"msgContent":"ok","result":[1]} delivers "[1]",
                                    // while msgCode 0 reports msgContent with code 0.
                                    int msgCode = new JSONObject(bodyText).getInt("msgCode");
                                    String msgContent = new JSONObject(bodyText).getString("msgContent");
                                    Object result = new JSONObject(bodyText).get("result");
                                    if (msgCode != 1 || result == null) {
                                        Intrinsics.checkExpressionValueIsNotNull(msgContent, "msgContent");
                                        handleError(url, msgContent, msgCode, isAdsRequest);
                                        return;
                                    }
                                    handleData(url, result.toString(), isAdsRequest);
                                } catch (Exception unused) {
                                    // Plain text files are passed on without the JSON envelope
                                    if (StringsKt.endsWith(url, ".txt", false)) {
                                        handleData(url, bodyText, isAdsRequest);
                                        return;
                                    }
                                    // Any other parse failure on a non-.txt URL, such as a missing
                                    // msgCode, msgContent or result key, is reported as the
                                    // generic load error with code -1.
                                    String loadError = getString(R.string.title_load_data_error);
                                    Intrinsics.checkExpressionValueIsNotNull(loadError, "getString(R.string.title_load_data_error)");
                                    handleError(url, loadError, -1, isAdsRequest);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A null message reports the generic load error instead.
                            String message = e.getMessage();
                            if (message != null) {
                                handleError(url, message, responseBodyResponse.code(), isAdsRequest);
                                return;
                            }
                            handleError(url, getString(R.string.title_load_data_error), responseBodyResponse.code(), isAdsRequest);
                        }
                    }
                };
                // subscribeWith returns the observer it was given; adding it to the composite lets
                // onDestroy cancel the request.
                apiCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
                disposables.add(observer);
                return;
            }
            return;
        }
        // Offline path: the saved source URL and code 404 are reported without trying the request.
        String sourceUrl = PreferenceStore.INSTANCE.getString(this, PreferenceStore.INSTANCE.getSourceAbiKey());
        String connectionFail = getString(R.string.message_connection_fail);
        Intrinsics.checkExpressionValueIsNotNull(connectionFail, "getString(R.string.message_connection_fail)");
        handleError(sourceUrl, connectionFail, 404, isAdsRequest);
    }

    public final MediaPlayer getClickPlayer() {
        return this.clickPlayer;
    }

    /**
     * Routes a successful payload after logging url and data: ads data goes to saveData, and
     * anything else goes to the onJsonData hook.
     */
    public void handleData(String url, String data, boolean isAdsRequest) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(data, "data");
        AppUtils.INSTANCE.logDebug(getLocalClassName() + " url : " + url);
        AppUtils.INSTANCE.logDebug(getLocalClassName() + " data : " + data);
        if (isAdsRequest) {
            saveData(url, data);
        } else {
            onJsonData(url, data);
        }
    }

    /**
     * Error counterpart of handleData. Ads failures only reach logQcError, which drops the url,
     * message and code; other failures go to logError with all three.
     */
    public void handleError(String url, String errorMessage, int code, boolean isAdsRequest) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");
        if (isAdsRequest) {
            logQcError();
        } else {
            logError(url, errorMessage, code);
        }
    }

    /**
     * Writes the error to the debug log. The code is the HTTP status, the envelope msgCode, -1 for
     * local failures, or 404 when offline.
     */
    public void logError(String url, String errorMessage, int code) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");
        AppUtils.INSTANCE.logDebug(getLocalClassName() + " getError code : " + code);
        AppUtils.INSTANCE.logDebug(getLocalClassName() + " getError url : " + url);
        AppUtils.INSTANCE.logDebug(getLocalClassName() + " getError errorMessage : " + errorMessage);
    }

    public void logQcError() {
        AppUtils.INSTANCE.logDebug(getLocalClassName() + " getErrorQC");
    }

    /**
     * Does nothing by default. An override receives the unwrapped result text of non-ads requests,
     * or the raw body for .txt URLs.
     */
    public void onJsonData(String url, String data) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    /**
     * No-op hook; receives the saved source URL when requestApi is called with notifyUrl.
     */
    public void onUrlReady(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
    }

    /**
     * Parses the ads JSON into the application's model and stores the raw string under the ads
     * key, which checkAndLoad reads on later starts. A parse failure throws before putString, so
     * invalid data is neither applied nor saved, and the exception is swallowed.
     */
    public void saveData(String url, String data) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(data, "data");
        try {
            MyAppication instance = MyAppication.Companion.getInstance();
            if (instance != null) {
                instance.setAdsModel(new Gson().fromJson(data, AdsModel.class));
            }
            PreferenceStore.INSTANCE.putString(this, PreferenceStore.INSTANCE.getSaveAdsKey(), data);
        } catch (Exception unused) {
        }
    }
}
