/*
 * Exercises the main screen's home page and its tabs under Robolectric, against the loopback
 * server that ShopTestBase starts before each test. Each test opens screens through startIndex and
 * acts by clicks and key events. It then polls with waitFor until server answers or posted UI work
 * reach the views. Page selection is read from the static IndexHomeFragment.viewPager, and one
 * test checks that such shared statics are cleared only when the last main screen is destroyed.
 */
package com.zensadex.shoppingguide;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.zensadex.shoppingguide.page.index.aindex.IndexActivity;
import com.zensadex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.zensadex.shoppingguide.page.index.home.IndexHomeFragment;
import com.zensadex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.zensadex.shoppingguide.page.search.SearchActivity;
import com.zensadex.shoppingguide.server.ShopServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ShopTestBase {

    @Test
    public void homeListsCategoriesAndLinksToSearchAndFootprint() {
        IndexActivity activity = startIndex(new Intent(), true);
        View home = page(activity, 0).getView();
        // The tab view's first child holds one view per category tab, so child 2 is the third tab
        // and its click should leave the pager on item 2.
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        strip.getChildAt(2).performClick();
        waitFor(() -> texts(home).contains("每日坚果混合装30包"));
        assertEquals(2, IndexHomeFragment.viewPager.getCurrentItem());
        assertEquals(activity.getColor(R.color.color_big_title),
                ((android.widget.TextView) home.findViewById(R.id.tv_tab_pick)).getCurrentTextColor());

        home.findViewById(R.id.linear_tab_pick).performClick();
        // A condition that already holds still idles the main looper for 500 ms inside waitFor,
        // which lets the posted page switch run.
        waitFor(() -> true);
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());

        home.findViewById(R.id.linear_title_search_bac).performClick();
        // getNextStartedActivity takes the most recent recorded start off the list, so each click
        // is checked right after it and the footprint check can't see the search intent.
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.linear_title_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.linear_float_close).performClick();
        assertFalse(home.findViewById(R.id.drag_float_view_index_ad).isShown());
    }

    @Test
    public void deployOpensThePopWhoseItemSelectsItsPageAndBackClosesIt() {
        IndexActivity activity = startIndex(new Intent(), true);
        View home = page(activity, 0).getView();
        View pop = home.findViewById(R.id.layout_today_pop);
        home.findViewById(R.id.linear_today_deploy).performClick();
        waitFor(() -> true);
        GridView grid = home.findViewById(R.id.grid_today_deploy_pop);
        assertTrue(pop.isShown());
        assertEquals(5, grid.getAdapter().getCount());

        grid.performItemClick(grid.getChildAt(4), 4, 4);
        waitFor(() -> !pop.isShown());
        assertEquals(4, IndexHomeFragment.viewPager.getCurrentItem());

        home.findViewById(R.id.linear_today_deploy).performClick();
        waitFor(pop::isShown);
        // With the pop open, the first Back only closes it and the activity keeps running; the
        // second Back finishes it.
        pressBack(activity);
        waitFor(() -> !pop.isShown());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ddqAndNineTakeEveryKeyButBack() {
        IndexActivity activity = startIndex(new Intent(), false);
        for (int tab : new int[] {1, 2}) {
            openTab(activity, tab);
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        }
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * Both halves are sent because Activity's default handling starts tracking Back on the down
     * event and calls onBackPressed only on the matching up; a lone down would leave the screen
     * open.
     */
    private static void pressBack(IndexActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pushWhileRunningOpensItsCategoryOnceBoundAndAnUnknownOneStaysOnPick() {
        startIndex(new Intent(), true);
        // A second main screen started with a cid extra while the first runs plays the push; the
        // pager should reach page 3 once the categories are bound.
        startIndex(new Intent().putExtra("cid", "3"), true);
        waitFor(() -> IndexHomeFragment.viewPager.getCurrentItem() == 3);
        assertFalse(IndexActivity.fromPush);

        // No page has cid 99, so the pager stays on page 0; no wait is needed because startIndex
        // already waited for home's categories.
        startIndex(new Intent().putExtra("cid", "99"), true);
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
    }

    @Test
    public void theMainPagesSharedViewsStayForARunningScreenAndGoWithTheLast() {
        IndexActivity first = startIndex(new Intent(), true);
        // The second screen is destroyed while the first still runs, and the first must still take
        // Back; the shared static views go only when the first is destroyed too.
        destroy(startIndex(new Intent().putExtra("cid", "3"), true));
        pressBack(first);
        assertTrue(first.isFinishing());
        destroy(first);
        assertNull(IndexHomeFragment.viewPager);
        assertNull(IndexDdqNewFragment.getFloatBtnLayout());
        assertNull(IndexNineNewFragment.swipeToLoadLayout);
    }

    @Test
    public void floatButtonShowsAwayFromTheListsTopAndTakesItBack() {
        IndexActivity activity = startIndex(new Intent(), true);
        View home = page(activity, 0).getView();
        View button = home.findViewById(R.id.relative_float_btn);
        RecyclerView list = (RecyclerView) page(activity, 0).getChildFragmentManager().getFragments().get(0).getView();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.scrollBy(0, 2000);
        waitFor(() -> true);
        assertTrue(button.isShown() && home.findViewById(R.id.linear_float_btn_to_top).isShown());
        // The counter reads a slash and the list's item count, e.g. "/20" for 20 items.
        assertEquals("/" + list.getAdapter().getItemCount(), ((TextView) home.findViewById(R.id.tv_float_btn_num_total)).getText());

        button.performClick();
        waitFor(() -> true);
        assertFalse(list.canScrollVertically(-1));
        assertFalse(button.isShown());
    }

    @Test
    public void withoutServerTheErrorLayoutShowsAndReloadLoads() throws Exception {
        // With the server down the home load fails, so startIndex mustn't wait for categories that
        // never come.
        server.stop();
        IndexActivity activity = startIndex(new Intent(), false);
        View error = page(activity, 0).getView().findViewById(R.id.linear_error_reload);
        waitFor(error::isShown);

        server = ShopServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        error.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> !error.isShown() && texts(page(activity, 0).getView()).contains("居家"));
    }
}
