/*
 * Robolectric tests for CateDetailActivity, reached as a user reaches it: by tapping a carousel
 * card on the main screen. openFromCard scrolls the carousel, taps the card's root view, checks
 * that the started intent targets CateDetailActivity, and opens it. The tests then check the title
 * and the time shown, run a countdown through to its notification, and check that the time can be
 * edited only while the countdown is stopped.
 */
package com.tornevik.drink.steep;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.tornevik.drink.steep.activity.CateDetailActivity;
import com.tornevik.drink.steep.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CateDetailTest {

    /** Taps the carousel card at that position on the main screen and opens what it starts. */
    static CateDetailActivity openFromCard(int position) {
        MainActivity main = Steps.main();
        ((ViewPager) main.findViewById(R.id.caroselViewpager)).setCurrentItem(position);
        // One second of idle time lets the carousel settle on the new page before its card is
        // looked up.
        Steps.idleSeconds(1);
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // which is how the card at that position is found.
        main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.caroselViewpager + ":" + position)
                .getView().findViewById(R.id.item_root).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CateDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Steps.open(CateDetailActivity.class, intent);
    }

    @Test
    public void cardTapOpensTheKindAtTheSavedPosition() {
        CateDetailActivity detail = openFromCard(2);
        assertEquals("Oolong Tea", TeaDetailTest.text(detail, R.id.toolbar_title));
        // The kind at index 2 shows 180 seconds, the same value MainScreenTest expects on the
        // carousel card at position 2.
        assertEquals("180", TeaDetailTest.text(detail, R.id.tvTime));
    }

    @Test
    public void countdownRunsToTheCompletedNotification() {
        // The kind at index 0 counts down from 120 seconds.
        TeaDetailTest.runToNotification(openFromCard(0), R.id.tvTime, 120);
    }

    @Test
    public void editedTimeSetsTheCountdownWhileStopped() {
        CateDetailActivity detail = openFromCard(0);
        // The countdown is started first. While it runs, the edit item opens no dialog, which the
        // null latest dialog confirms. A second tap stops it, and only then does editing set the
        // time to 60.
        detail.findViewById(R.id.layoutStart).performClick();
        detail.onOptionsItemSelected(shadowOf(detail).getOptionsMenu().findItem(R.id.action_search));
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        detail.findViewById(R.id.layoutStart).performClick();
        TeaDetailTest.editTime(detail, "60");
        assertEquals("60", TeaDetailTest.text(detail, R.id.tvTime));
    }
}
