/*
 * Robolectric tests for the launch flow that starts at the splash screen. One test runs
 * Steps.launch and checks what the application holds afterwards: 4 kinds, 11 teas, 5 native ads,
 * and a rate counter of 1 in shared preferences. The auto-mode tests start SplashActivity with the
 * tudong and timeTuDong extras and advance the main looper by hand. They check when MainActivity
 * is started, that it is started once even when some ad loads fail, and when the timed exit is
 * scheduled.
 */
package com.tornevik.drink.steep;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.ads.AdLoader;
import com.tornevik.drink.steep.activity.MainActivity;
import com.tornevik.drink.steep.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchReadsBothListsAndOpensMain() {
        Intent next = Steps.launch(null);
        MyAppication app = MyAppication.Companion.getInstance();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, app.getTeaList().size());
        assertEquals("Green Tea", app.getTeaList().get(0).getName());
        assertEquals(11, app.getCategoryList().size());
        assertEquals(5, app.getNativeAds().size());
        // A single launch leaves count_rate at 1 in that preference file.
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("teabrew20032019_prefs", 0).getInt("count_rate", 0));
    }

    @Test
    public void autoModeWaitsForTheAdsThenSchedulesTheExit() {
        Intent intent = new Intent().putExtra("tudong", true).putExtra("timeTuDong", 3);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).create().get();
        MyAppication app = MyAppication.Companion.getInstance();
        assertTrue(app.getTuDong());
        assertEquals(0, app.getNativeAds().size());
        // Nothing is started at 1499 ms. At exactly 1500 ms the intent for the next screen
        // appears, with all five native ads already held.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(5, app.getNativeAds().size());

        // The exit is the last task the main screen schedules. Its time minus timeTuDong's 3
        // minutes (180000 ms) must fall between the uptime just before setup and the uptime just
        // after it, so the exit lands 3 minutes after the screen opens.
        long start = SystemClock.uptimeMillis();
        Robolectric.buildActivity(MainActivity.class, next).setup();
        long exitAt = shadowOf(getMainLooper()).getLastScheduledTaskTime().toMillis() - 3 * 60000;
        assertTrue(exitAt >= start && exitAt <= SystemClock.uptimeMillis());
    }

    @Test
    public void autoModeOpensMainOnceWhenSomeAdsFail() {
        // Two failed ad loads leave 3 of the 5 ads held. MainActivity must still be started
        // exactly once, so a second getNextStartedActivity returns null.
        AdLoader.failing = 2;
        Intent intent = new Intent().putExtra("tudong", true).putExtra("timeTuDong", 3);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).create().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(3, MyAppication.Companion.getInstance().getNativeAds().size());
    }
}
