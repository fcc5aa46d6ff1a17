/*
 * Robolectric tests for the remote settings and for request error handling, run against a local
 * MockWebServer. Before each test, a Probe activity is set up, the stored source address is
 * pointed at the server, and ApiClient's retrofit is set to null. The tests check that
 * checkAndLoad requests /steep/ads.txt, fills the AdsModel and saves the raw text, and that a
 * saved copy is parsed without any request. They also check that each kind of failure reaches
 * handleError with its own message and code, and what the two buttons of the settings message
 * dialog do.
 */
package com.tornevik.drink.steep;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import com.tornevik.drink.steep.activity.MainActivity;
import com.tornevik.drink.steep.model.AdsModel;
import com.tornevik.drink.steep.network.ApiClient;
import com.tornevik.drink.steep.settings.PreferenceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {
    /**
     * The shared settings document: ad unit ids n1, f1 and i1, plus a message with a package and
     * two button labels. AdsTest parses it as well.
     */
    static final String SETTINGS = "{\"type\":1,\"google\":{\"app_unit_id\":\"n1\",\"id_footer\":\"f1\",\"id_full\":\"i1\"},"
            + "\"msg\":{\"pkg\":\"com.example.tea\",\"msg\":\"New teas\",\"btnPos\":\"Get\",\"btnNega\":\"Later\"}}";

    /** A screen of the app's that records what reaches handleError. */
    public static class Probe extends DataLoadActivity {
        /**
         * Each error is stored as url|message|code, so a single string comparison checks all
         * three. The isAdsRequest flag is not recorded.
         */
        final List<String> errors = new ArrayList<>();

        @Override
        public void handleError(String url, String errorMessage, int code, boolean isAdsRequest) {
            errors.add(url + "|" + errorMessage + "|" + code);
        }
    }

    private final MockWebServer server = new MockWebServer();
    private Probe probe;

    @Before
    public void pointTheSourceAtTheServer() throws Exception {
        server.start();
        probe = Robolectric.buildActivity(Probe.class).setup().get();
        // The source address is stored as the server's root URL, so later requests go to the mock
        // server.
        PreferenceStore.INSTANCE.putString(probe, PreferenceStore.INSTANCE.getSourceAbiKey(), server.url("/").toString());
        ApiClient.INSTANCE.setRetrofit(null);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 250 times at 20 ms intervals, about 5 seconds in all. It idles the main looper
     * each time so results posted from the network thread are delivered. On timeout it returns
     * without error and leaves the assertion that follows to fail.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int tries = 0; tries < 250 && !done.getAsBoolean(); tries++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    private void request(String url) throws InterruptedException {
        int before = probe.errors.size();
        // Waits until one more error than before has been recorded, so each call is checked
        // against its own result.
        probe.requestApi(ApiClient.INSTANCE.getApi(probe).fetch(url), false, false);
        await(() -> probe.errors.size() > before);
    }

    @Test
    public void loadFillsTheModelAndTheSavedCopy() throws Exception {
        server.enqueue(new MockResponse().setBody(SETTINGS));
        probe.checkAndLoad();
        MyAppication app = MyAppication.Companion.getInstance();
        await(() -> app.getAdsModel() != null);
        // The path /steep/ads.txt matches the "steep" and "ads" path parts that MyAppication
        // returns.
        assertEquals("/steep/ads.txt", server.takeRequest().getPath());
        assertEquals("f1", app.getAdsModel().getGoogle().getIdFooter());
        // The raw body is saved unchanged under the saveAds key, which is the copy the next test
        // parses without a request.
        assertEquals(SETTINGS, PreferenceStore.INSTANCE.getString(probe, PreferenceStore.INSTANCE.getSaveAdsKey()));
    }

    @Test
    public void savedCopyIsParsedWithNoRequest() {
        PreferenceStore.INSTANCE.putString(probe, PreferenceStore.INSTANCE.getSaveAdsKey(), SETTINGS);
        // With a saved copy present, checkAndLoad parses it at once, so no waiting is needed and
        // the server records no request.
        probe.checkAndLoad();
        assertEquals("New teas", MyAppication.Companion.getInstance().getAdsModel().getMsg().getMsg());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void errorsReachHandleError() throws Exception {
        String source = server.url("/").toString();
        // Three kinds of failure are tested. A body with msgCode 7 passes its msgContent and code
        // through. A body that is not JSON gives "Could not load the data" with -1. An HTTP 500
        // gives "Server Error" with 500.
        server.enqueue(new MockResponse().setBody("{\"msgCode\":7,\"msgContent\":\"Try later\",\"result\":[]}"));
        request(source + "data");
        server.enqueue(new MockResponse().setBody("not json"));
        request(source + "page");
        server.enqueue(new MockResponse().setResponseCode(500));
        request(source + "gone");
        assertEquals(source + "data|Try later|7", probe.errors.get(0));
        assertEquals(source + "page|Could not load the data|-1", probe.errors.get(1));
        assertEquals(source + "gone|Server Error|500", probe.errors.get(2));

        okio.Source failing = new okio.ForwardingSource(new okio.Buffer()) {
            @Override
            public long read(okio.Buffer sink, long byteCount) throws IOException {
                throw new IOException();
            }
        };
        ResponseBody body = ResponseBody.create(null, -1, okio.Okio.buffer(failing));
        probe.requestApi(Observable.just(retrofit2.Response.success(body)), false, false);
        await(() -> probe.errors.size() > 3);
        assertEquals("http://localhost/|Could not load the data|200", probe.errors.get(3));

        probe.errors.clear();
        // With no active network, the error reports "No internet connection" with 404, and its url
        // is the source address rather than the requested one.
        shadowOf((ConnectivityManager) probe.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        request(source + "data");
        assertEquals(source + "|No internet connection|404", probe.errors.get(0));
    }

    private static MainActivity mainWithMessage() {
        // Setting the model before Steps.main means the main screen opens with the settings
        // message dialog showing.
        MyAppication.Companion.getInstance().setAdsModel(new com.google.gson.Gson().fromJson(SETTINGS, AdsModel.class));
        return Steps.main();
    }

    @Test
    public void messageDialogPositiveOpensTheStorePageAndCloses() {
        MainActivity main = mainWithMessage();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        // The positive button opens the market page for the message's pkg and finishes the main
        // screen.
        assertEquals("market://details?id=com.example.tea", store.getDataString());
        assertEquals(true, main.isFinishing());
    }

    @Test
    public void messageDialogNegativeCountsTheDismissal() {
        MainActivity main = mainWithMessage();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The negative button adds 1 to the stored message-dismissal count.
        assertEquals(1, PreferenceStore.INSTANCE.getInt(main, PreferenceStore.INSTANCE.getCountMessageKey()));
    }
}
