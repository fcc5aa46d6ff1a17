/*
 * Robolectric tests for MainActivity after a full launch. They cover the carousel and the lower
 * pager following each other, the highlight on the saved card, and a category page with its
 * native-ad row and its tap to the tea detail. They also cover the drawer menu, the degree menu
 * item, and tearing the screen down. The page helper finds a pager's page fragment by the tag
 * FragmentPagerAdapter gives it. Most tests start from Steps.main and idle the main looper after
 * actions whose effects are posted, such as page changes and preference writes, before asserting.
 */
package com.tornevik.drink.steep;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tornevik.drink.steep.activity.MainActivity;
import com.tornevik.drink.steep.activity.TeaDetailActivity;
import com.tornevik.drink.steep.adapter.TeaListAdapter;
import com.tornevik.drink.steep.model.Tea;
import com.tornevik.drink.steep.settings.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form, so
     * only pages the pager has already created can be found.
     */
    private static View page(MainActivity main, int pagerId, int position) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        return fragment.getView();
    }

    @Test
    public void carouselAndPagerFollowEachOtherAndOnlyTheSavedCardIsHighlighted() {
        MainActivity main = Steps.main();
        ViewPager carousel = main.findViewById(R.id.caroselViewpager);
        ViewPager container = main.findViewById(R.id.container);
        // After launch, the loading overlay is gone and card 0 is the highlighted one. The other
        // cards hide their tea name with INVISIBLE, which keeps its space in the layout.
        assertEquals(View.GONE, main.findViewById(R.id.loadingDialog).getVisibility());
        assertEquals(View.VISIBLE, page(main, R.id.caroselViewpager, 0).findViewById(R.id.tvTea).getVisibility());
        assertEquals(View.INVISIBLE, page(main, R.id.caroselViewpager, 1).findViewById(R.id.tvTea).getVisibility());

        // Moving the carousel to 2 must move the lower pager to 2 and store 2 as the current
        // carousel position. The end of the test moves the lower pager instead and expects the
        // carousel to follow.
        carousel.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, container.getCurrentItem());
        assertEquals(2, PreferenceStore.INSTANCE.getInt(main, PreferenceStore.INSTANCE.getCurrentCaroselKey()));
        // All 4 cards are checked because TeaPagerAdapter.updateCards refreshes every card that
        // has a view. The old highlight must go away as well as the new one appear.
        for (int position = 0; position < 4; position++) {
            View card = page(main, R.id.caroselViewpager, position);
            int shown = position == 2 ? View.VISIBLE : View.INVISIBLE;
            assertEquals(shown, card.findViewById(R.id.tvTea).getVisibility());
            assertEquals(shown, card.findViewById(R.id.layoutTime).getVisibility());
        }
        // The highlighted card shows its kind's time as "<n> seconds"; the kind at 2 has 180.
        assertEquals("180 seconds", ((TextView) page(main, R.id.caroselViewpager, 2).findViewById(R.id.tvTime)).getText().toString());

        container.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, carousel.getCurrentItem());
    }

    @Test
    public void categoryPageListsItsKindWithAnAdRowAndOpensATea() {
        MainActivity main = Steps.main();
        // The category page's root view is the RecyclerView itself.
        RecyclerView list = (RecyclerView) page(main, R.id.container, 0);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Kind 0 has 5 teas. With 5 ads held, CategoryFragment inserts one null at index 4 (4 ≤
        // 5), giving 6 rows, and 15 > 6 stops further ad rows. View type 1 marks the ad row.
        assertEquals(6, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(4));

        // The ad row is created and bound by hand because it may lie outside the laid-out rows.
        // Position 4 is the first ad row, so it takes the first held ad's headline and call to
        // action.
        RecyclerView.ViewHolder adRow = adapter.createViewHolder(list, 1);
        adapter.bindViewHolder(adRow, 4);
        assertEquals("Steep pick 1", ((TextView) adRow.itemView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Open", ((TextView) adRow.itemView.findViewById(R.id.ad_call_to_action)).getText().toString());

        // Row 1 is kind 0's second tea. Tapping it must start TeaDetailActivity with that tea's
        // string form under pos_tea.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("Matcha", ((TextView) row.itemView.findViewById(R.id.tvTea)).getText().toString());
        row.itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TeaDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Steps.tea("Matcha").toString(), intent.getStringExtra("pos_tea"));
    }

    @Test
    public void adRowsStayEmptyWhileTooFewAdsAreHeld() {
        MainActivity main = Steps.main();
        RecyclerView list = (RecyclerView) page(main, R.id.container, 0);
        ArrayList<?> ads = MyAppication.Companion.getInstance().getNativeAds();
        // Only the first ad is kept. A list of 16 null teas makes position 15, the second ad row,
        // bindable, and with its ad gone its headline stays empty. After all ads are cleared, row
        // 4 stays empty too.
        ads.subList(1, ads.size()).clear();
        TeaListAdapter adapter = new TeaListAdapter(main, Arrays.asList(new Tea[16]), position -> { });
        RecyclerView.ViewHolder adRow = adapter.createViewHolder(list, 1);
        adapter.bindViewHolder(adRow, 15);
        assertEquals("", ((TextView) adRow.itemView.findViewById(R.id.ad_headline)).getText().toString());

        ads.clear();
        adapter.bindViewHolder(adRow, 4);
        assertEquals("", ((TextView) adRow.itemView.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void drawerMenuSelectsThePageAndCloses() {
        MainActivity main = Steps.main();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer's menu is laid out at once.
        drawer.openDrawer(GravityCompat.START, false);
        RecyclerView menu = main.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer)
                .getView().findViewById(R.id.mRecyclerView);
        shadowOf(getMainLooper()).idle();
        // Tapping menu item 3 must select page 3 of the lower pager and close the drawer.
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        Steps.idleSeconds(1);
        drawer.computeScroll(); // the frame that a device draws once the slide is over
        shadowOf(getMainLooper()).idle();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.container)).getCurrentItem());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void degreeItemTogglesTheStoredUnit() {
        MainActivity main = Steps.main();
        MenuItem degree = shadowOf(main).getOptionsMenu().findItem(R.id.action_degree);
        // Starting from a stored 0 with the title "° F", each tap flips the stored degree value
        // between 0 and 1 and the title between "° F" and "° C".
        assertEquals("° F", degree.getTitle().toString());
        main.onOptionsItemSelected(degree);
        assertEquals("° C", degree.getTitle().toString());
        assertEquals(1, PreferenceStore.INSTANCE.getInt(main, PreferenceStore.INSTANCE.getDegreeKey()));
        main.onOptionsItemSelected(degree);
        assertEquals("° F", degree.getTitle().toString());
        assertEquals(0, PreferenceStore.INSTANCE.getInt(main, PreferenceStore.INSTANCE.getDegreeKey()));
    }

    @Test
    public void leavingTheMainScreenDoesNotCrash() {
        // Built straight from the launch intent and then taken through pause, stop and destroy.
        // The test passes as long as none of these steps throws and the activity ends up
        // destroyed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Steps.launch(null)).setup();
        main.pause().stop().destroy();
        assertTrue(main.get().isDestroyed());
    }
}
