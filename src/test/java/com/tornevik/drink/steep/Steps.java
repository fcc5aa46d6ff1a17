/*
 * Drives Robolectric activities on the paused main looper. launch runs SplashActivity and moves
 * the clock on 1.5 s so that its delayed start of the next activity fires. main and open build an
 * activity and drain the looper so that posted work runs before any assertion. tea finds a model
 * by name in the app's category list, and idleSeconds moves the clock on.
 */
package com.tornevik.drink.steep;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tornevik.drink.steep.activity.MainActivity;
import com.tornevik.drink.steep.activity.SplashActivity;
import com.tornevik.drink.steep.model.Tea;

import java.time.Duration;

import org.robolectric.Robolectric;

/** The app's own steps for the tests: the launcher's start and the screens it opens. */
final class Steps {
    private Steps() {
    }

    /** Starts SplashActivity as the launcher does and returns the intent it opens MainActivity with. */
    static Intent launch(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // If the splash waits longer than 1500 ms before starting the next screen,
        // getNextStartedActivity returns null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(splash).getNextStartedActivity();
    }

    static MainActivity main() {
        // launch(null) runs the splash and also supplies the intent it built, so MainActivity gets
        // the same extras the splash set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch(null)).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static Tea tea(String name) {
        // Names are matched exactly and case-sensitively, and the first match wins.
        for (Tea tea : MyAppication.Companion.getInstance().getCategoryList()) {
            if (tea.getName().equals(name)) {
                return tea;
            }
        }
        // An unknown name fails the test with that name as the message.
        throw new AssertionError(name);
    }

    static void idleSeconds(long seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
