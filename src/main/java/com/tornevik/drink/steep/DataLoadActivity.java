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

/**
 * Base activity for network loads. The isAdsRequest flag sends every outcome down one of two
 * paths: successes go to saveData or onJsonData, and failures go to logQcError or logError.
 * Subclasses override the hooks.
 */
public class DataLoadActivity extends AppCompatActivity implements View.OnClickListener {

    private CompositeDisposable compositeDisposable;
    private MediaPlayer clickPlayer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestApi only subscribes while this container exists; if it is null, requestApi
        // returns without any request or error callback.
        compositeDisposable = new CompositeDisposable();
        // MediaPlayer.create returns null when creation fails, so getClickPlayer can hand out
        // null.
        clickPlayer = MediaPlayer.create(this, R.raw.click);

    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CompositeDisposable disposables = compositeDisposable;
        if (disposables != null) {
            disposables.dispose();
        }
        if (clickPlayer != null) {
            clickPlayer.release();
        }
    }

    /**
     * Only acts while the application holds no ad model. A missing or empty stored ad string
     * starts a network load; otherwise the stored string is parsed into the model with no request.
     */
    public final void checkAndLoad() {
        MyAppication instance = MyAppication.Companion.getInstance();
        if ((instance != null ? instance.getAdsModel() : null) == null) {
            CharSequence savedAds = PreferenceStore.INSTANCE.getString(this, PreferenceStore.INSTANCE.getSaveAdsKey());
            if (savedAds == null || savedAds.length() == 0) {
                loadData();
            } else {
                MyAppication instance2 = MyAppication.Companion.getInstance();
                if (instance2 != null) {
                    instance2.setAdsModel((AdsModel) new Gson().fromJson(PreferenceStore.INSTANCE.getString(this, PreferenceStore.INSTANCE.getSaveAdsKey()), AdsModel.class));
                }
            }
        }
    }

    public final void loadData() {
        // notifyUrl is false, so onUrlReady is skipped. isAdsRequest is true, so results reach
        // saveData and failures reach logQcError.
        requestApi(ApiClient.INSTANCE.getApi(this).fetch(ApiClient.INSTANCE.getAdsFilePath()), false, true);
    }

    /**
     * With notifyUrl set, onUrlReady gets the stored tea URL before the network check, even when
     * offline.
     */
    public final void requestApi(Observable<Response<ResponseBody>> apiCall, boolean notifyUrl, final boolean isAdsRequest) {
        DataLoadActivity dataLoadActivity = this;
        Intrinsics.checkParameterIsNotNull(apiCall, "apiCall");
        if (notifyUrl) {
            PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
            onUrlReady(preferenceStore.getString(dataLoadActivity, preferenceStore.getSourceAbiKey()));
        }
        if (AppUtils.INSTANCE.isNetworkAvailable(dataLoadActivity)) {
            CompositeDisposable disposables = compositeDisposable;
            if (disposables != null) {
                DisposableObserver<Response<ResponseBody>> observer = new DisposableObserver<Response<ResponseBody>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Intrinsics.checkParameterIsNotNull(throwable, "e");
                        // No response exists here, so the stored tea URL and code -1 are reported
                        // instead of the request URL.
                        ApiClient.INSTANCE.setRetrofit(null);
                        DataLoadActivity dataLoadActivity = DataLoadActivity.this;
                        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
                        String string = preferenceStore.getString(dataLoadActivity, preferenceStore.getSourceAbiKey());
                        String string2 = DataLoadActivity.this.getString(R.string.title_load_data_error);
                        Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.title_load_data_error)");
                        dataLoadActivity.handleError(string, string2, -1, isAdsRequest);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        Intrinsics.checkParameterIsNotNull(responseBodyResponse, "responseBodyResponse");
                        // The URL of the request actually sent, reported in every outcome below.
                        String url = responseBodyResponse.raw().request().url().toString();
                        Intrinsics.checkExpressionValueIsNotNull(url, "responseBodyResponse.raw…equest().url().toString()");
                        try {
                            if (!responseBodyResponse.isSuccessful()) {
                                DataLoadActivity dataLoadActivity = DataLoadActivity.this;
                                String responseMessage = responseBodyResponse.message();
                                Intrinsics.checkExpressionValueIsNotNull(responseMessage, "responseBodyResponse?.message()");
                                dataLoadActivity.handleError(url, responseMessage, responseBodyResponse.code(), isAdsRequest);
                            } else if (responseBodyResponse.body() == null) {
                                DataLoadActivity dataLoadActivity2 = DataLoadActivity.this;
                                String string = dataLoadActivity2.getString(R.string.title_load_data_error);
                                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.title_load_data_error)");
                                dataLoadActivity2.handleError(url, string, responseBodyResponse.code(), isAdsRequest);
                            } else {
                                ResponseBody body = responseBodyResponse.body();
                                String bodyText = body != null ? body.string() : null;
                                if (bodyText == null) {
                                    DataLoadActivity dataLoadActivity3 = DataLoadActivity.this;
                                    String string2 = dataLoadActivity3.getString(R.string.title_load_data_error);
                                    Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.title_load_data_error)");
                                    dataLoadActivity3.handleError(url, string2, -1, isAdsRequest);
                                    return;
                                }
                                try {
                                    // Only msgCode 1 with a result counts as success, and only
                                    // result's text is passed on. For example,
                                    // {"msgCode":1,"msgContent":"ok","result":[...]} hands over
                                    // the array text. Any other code reports msgContent with
                                    // msgCode as the code. A missing key throws into the catch
                                    // below.
                                    int i = new JSONObject(bodyText).getInt("msgCode");
                                    String string3 = new JSONObject(bodyText).getString("msgContent");
                                    Object obj = new JSONObject(bodyText).get("result");
                                    if (i != 1 || obj == null) {
                                        DataLoadActivity dataLoadActivity4 = DataLoadActivity.this;
                                        Intrinsics.checkExpressionValueIsNotNull(string3, "msgContent");
                                        dataLoadActivity4.handleError(url, string3, i, isAdsRequest);
                                        return;
                                    }
                                    DataLoadActivity.this.handleData(url, obj.toString(), isAdsRequest);
                                } catch (Exception unused) {
                                    // Plain text files are passed on without the JSON envelope
                                    if (StringsKt.endsWith(url, ".txt", false)) {
                                        DataLoadActivity.this.handleData(url, bodyText, isAdsRequest);
                                        return;
                                    }
                                    // Any other body that is not valid JSON reports the generic
                                    // load error with code -1.
                                    DataLoadActivity dataLoadActivity5 = DataLoadActivity.this;
                                    String string4 = dataLoadActivity5.getString(R.string.title_load_data_error);
                                    Intrinsics.checkExpressionValueIsNotNull(string4, "getString(R.string.title_load_data_error)");
                                    dataLoadActivity5.handleError(url, string4, -1, isAdsRequest);
                                }
                            }
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            DataLoadActivity dataLoadActivity6 = DataLoadActivity.this;
                            // A null message reports the generic load error instead.
                            String message = e2.getMessage();
                            if (message != null) {
                                dataLoadActivity6.handleError(url, message, responseBodyResponse.code(), isAdsRequest);
                                return;
                            }
                            dataLoadActivity6.handleError(url, dataLoadActivity6.getString(R.string.title_load_data_error), responseBodyResponse.code(), isAdsRequest);
                        }
                    }
                };
                apiCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
                // Registered with the container that onDestroy processes.
                disposables.add(observer);
                return;
            }
            return;
        }
        // Offline path: the stored tea URL and code 404 are reported without trying the request.
        PreferenceStore preferenceStore2 = PreferenceStore.INSTANCE;
        String string = preferenceStore2.getString(this, preferenceStore2.getSourceAbiKey());
        String string2 = getString(R.string.message_connection_fail);
        Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.message_connection_fail)");
        handleError(string, string2, 404, isAdsRequest);
    }

    public final MediaPlayer getClickPlayer() {
        return this.clickPlayer;
    }

    public void handleData(String url, String data, boolean isAdsRequest) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(data, "data");
        AppUtils appUtils = AppUtils.INSTANCE;
        appUtils.logDebug(getLocalClassName() + " url : " + url);
        AppUtils appUtils2 = AppUtils.INSTANCE;
        appUtils2.logDebug(getLocalClassName() + " data : " + data);
        if (isAdsRequest) {
            saveData(url, data);
        } else {
            onJsonData(url, data);
        }
    }

    /**
     * Ad failures reach only logQcError; url, message and code are dropped for them.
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

    public void logError(String url, String errorMessage, int code) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");
        AppUtils appUtils = AppUtils.INSTANCE;
        appUtils.logDebug(getLocalClassName() + " getError code : " + code);
        AppUtils appUtils2 = AppUtils.INSTANCE;
        appUtils2.logDebug(getLocalClassName() + " getError url : " + url);
        AppUtils appUtils3 = AppUtils.INSTANCE;
        appUtils3.logDebug(getLocalClassName() + " getError errorMessage : " + errorMessage);
    }

    public void logQcError() {
        AppUtils appUtils = AppUtils.INSTANCE;
        appUtils.logDebug(getLocalClassName() + " getErrorQC");
    }

    /**
     * No-op hook; subclasses override it to consume non-ad data.
     */
    public void onJsonData(String url, String data) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    /**
     * No-op hook; receives the stored tea URL when requestApi is called with notifyUrl.
     */
    public void onUrlReady(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
    }

    /**
     * If parsing throws, the exception is dropped and nothing is stored, so the previously stored
     * string stays. The model is set before the string is persisted.
     */
    public void saveData(String url, String data) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(data, "data");
        try {
            MyAppication instance = MyAppication.Companion.getInstance();
            if (instance != null) {
                instance.setAdsModel((AdsModel) new Gson().fromJson(data, AdsModel.class));
            }
            PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
            preferenceStore.putString(this, preferenceStore.getSaveAdsKey(), data);
        } catch (Exception unused) {
        }
    }
}
