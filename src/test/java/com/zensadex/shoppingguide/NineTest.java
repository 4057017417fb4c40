/*
 * Checks the nine page, tab 2 of the main screen, against the loopback server. Its category
 * navigation drives a ViewPager of goods lists, a pull on the SwipeToLoadLayout reloads, and the
 * app bar's expansion turns refreshing on and off. Both tests skip waiting for home, since only
 * this tab's data matters.
 */
package com.zensadex.shoppingguide;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.page.index.aindex.IndexActivity;
import com.zensadex.shoppingguide.server.ShopServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class NineTest extends ShopTestBase {

    @Test
    public void cheapGoodsByCategoryAndPullToRefreshReloads() throws Exception {
        IndexActivity activity = startIndex(new Intent(), false);
        View nine = openTab(activity, 2);
        ViewPager pager = nine.findViewById(R.id.viewpager);
        RecyclerView navigation = nine.findViewById(R.id.recycler_nine_new_top_navigation);
        waitFor(() -> texts(pager).contains("女装纯棉短袖T恤"));
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, navigation.getAdapter().getItemCount());
        assertFalse(texts(pager).contains("女装碎花连衣裙夏季新款"));

        // Clicking the second navigation item should move the pager to page 1 and show only that
        // category's goods.
        navigation.getChildAt(1).performClick();
        waitFor(() -> texts(pager).containsAll(List.of("手撕面包早餐整箱", "辣条零食大礼包")));
        assertEquals(1, pager.getCurrentItem());
        assertFalse(texts(pager).contains("每日坚果混合装30包"));

        // A pull reloads and ends the refreshing; with the server gone the error layout shows.
        SwipeToLoadLayout swipe = nine.findViewById(R.id.swipeToLoadLayout);
        View error = nine.findViewById(R.id.linear_error_reload);
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());
        assertFalse(error.isShown());
        server.stop();
        pull(swipe);
        waitFor(error::isShown);
        // A failed load must still end the refreshing.
        assertFalse(swipe.isRefreshing());
        // Restarting at the same server_url address lets the reload click reach it; @After stops
        // this new server.
        server = ShopServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        error.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> !error.isShown());
    }

    @Test
    public void refreshIsEnabledOnlyWhileTheAppBarIsExpanded() {
        IndexActivity activity = startIndex(new Intent(), false);
        View nine = openTab(activity, 2);
        AppBarLayout appBar = nine.findViewById(R.id.app_bar_layout);
        SwipeToLoadLayout swipe = nine.findViewById(R.id.swipeToLoadLayout);
        // Waiting for the pager's adapter means the page's data arrived before the app bar is
        // moved.
        waitFor(() -> ((ViewPager) nine.findViewById(R.id.viewpager)).getAdapter() != null);

        // Collapsing without animation changes the offset at once, so the refresh is expected to
        // turn off.
        appBar.setExpanded(false, false);
        waitFor(() -> !swipe.isEnabled());
        appBar.setExpanded(true, false);
        waitFor(swipe::isEnabled);
    }
}
