/*
 * Builds MainActivity through Steps.main, then walks both pagers in order, writing one line per
 * item and marking the current item of each with "  > ", and prints the whole text at once;
 * nothing is asserted, so the test fails only if a lookup throws.
 */
package com.tornevik.drink.steep;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tornevik.drink.steep.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the launcher's SplashActivity opens MainActivity, and this prints what the
 * main screen shows. Left out of the test run; run it with -Dtest=StartMain.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

    @Test
    public void start() {
        MainActivity main = Steps.main();
        ViewPager carousel = main.findViewById(R.id.caroselViewpager);
        ViewPager container = main.findViewById(R.id.container);
        StringBuilder screen = new StringBuilder("Main screen of " + main.getString(R.string.app_name) + "\nCarousel:\n");
        // The loop assumes the carousel already has an adapter; a null adapter would throw here.
        for (int position = 0; position < carousel.getAdapter().getCount(); position++) {
            // This rebuilds FragmentPagerAdapter's default fragment tag from "android:switcher:",
            // the pager id and the position; a card that has not been created yet gives null, and
            // the next line then throws.
            Fragment card = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.caroselViewpager + ":" + position);
            TextView name = card.getView().findViewById(R.id.tvTea);
            TextView time = card.getView().findViewById(R.id.tvTime);
            screen.append(position == carousel.getCurrentItem() ? "  > " : "    ").append(name.getText()).append(" (").append(time.getText()).append(")\n");
        }
        screen.append("Pages:\n");
        for (int position = 0; position < container.getAdapter().getCount(); position++) {
            // Page titles come straight from the adapter, so a null title prints as "null".
            screen.append(position == container.getCurrentItem() ? "  > " : "    ").append(container.getAdapter().getPageTitle(position)).append('\n');
        }
        System.out.print(screen);
    }
}
