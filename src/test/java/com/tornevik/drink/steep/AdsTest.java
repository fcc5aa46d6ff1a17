/*
 * Robolectric tests for the banner's daily cap and the interstitial on the tea detail screen.
 * Before each test, the app gets an AdsModel parsed from RemoteSettingsTest.SETTINGS, and
 * Steps.launch runs the launch flow. checkCap writes a backdated last-load time and a load count
 * through PreferenceStore, opens a screen several times, and checks the banner container and
 * isAdEnabled. The countdown test checks that tapping start uses up the held interstitial and that
 * the timer changes only after queued main-thread work has run.
 */
package com.tornevik.drink.steep;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.tornevik.drink.steep.activity.CateDetailActivity;
import com.tornevik.drink.steep.activity.TeaDetailActivity;
import com.tornevik.drink.steep.model.AdsModel;
import com.tornevik.drink.steep.settings.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final long HOUR = 3600000;
    private MyAppication app;

    @Before
    public void loadSettings() {
        app = MyAppication.Companion.getInstance();
        app.setAdsModel(new com.google.gson.Gson().fromJson(RemoteSettingsTest.SETTINGS, AdsModel.class));
        Steps.launch(null);
    }

    /**
     * Moves the stored last ad load millisAgo into the past and sets the stored load count, so a
     * test can place itself inside or outside the day window.
     */
    private void lastLoad(long millisAgo, int count) {
        PreferenceStore.INSTANCE.putLong(app, PreferenceStore.INSTANCE.getLastAdTimeKey(), System.currentTimeMillis() - millisAgo);
        PreferenceStore.INSTANCE.putInt(app, PreferenceStore.INSTANCE.getCountAdsKey(), count);
    }

    /** Within a day of the last load the third load hides the banner; a day after it, it shows and counts anew. */
    private void checkCap(Class<? extends AppCompatActivity> screen, Intent intent) {
        // One hour back with a count of 0 puts the run inside the window with no loads yet. Each
        // of the three opens should raise the count by one, and the third leaves the banner GONE
        // and ads disabled.
        lastLoad(HOUR, 0);
        AppCompatActivity activity = null;
        for (int load = 1; load <= 3; load++) {
            activity = Steps.open(screen, intent);
            assertEquals(load, PreferenceStore.INSTANCE.getInt(app, PreferenceStore.INSTANCE.getCountAdsKey()));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.adsContainer).getVisibility());
        assertFalse(app.isAdEnabled());

        // Twenty-five hours back is past the one-day window. The next open should reset the count
        // to 0 and put an AdView back in the container, once setAdsVisible(true) has undone the
        // earlier hiding.
        lastLoad(25 * HOUR, 3);
        app.setAdsVisible(true); // the app's next start
        activity = Steps.open(screen, intent);
        ViewGroup ads = activity.findViewById(R.id.adsContainer);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertEquals(0, PreferenceStore.INSTANCE.getInt(app, PreferenceStore.INSTANCE.getCountAdsKey()));
        assertTrue(app.isAdEnabled());
    }

    @Test
    public void bannerCapOnTheTeaDetail() {
        checkCap(TeaDetailActivity.class, new Intent().putExtra("pos_tea", Steps.tea("Sencha").toString()));
    }

    @Test
    public void bannerCapOnTheKindTimer() {
        checkCap(CateDetailActivity.class, null);
    }

    @Test
    public void countdownStartsAfterTheInterstitialCloses() {
        TeaDetailActivity detail = Steps.open(TeaDetailActivity.class, new Intent().putExtra("pos_tea", Steps.tea("Sencha").toString()));
        assertTrue(app.isAdReady());
        detail.findViewById(R.id.layoutStart).performClick();
        assertFalse(app.isAdReady());
        assertEquals("START", TeaDetailTest.text(detail, R.id.tvStart));
        // Right after the tap, the label still reads START. It reads RESET only once the main
        // looper has run its queued work, so the countdown is not started directly by the click.
        shadowOf(getMainLooper()).idle();
        assertEquals("RESET", TeaDetailTest.text(detail, R.id.tvStart));
    }
}
