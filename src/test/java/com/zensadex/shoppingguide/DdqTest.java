/*
 * Covers the tab at index 1 of IndexActivity: its indicator row and pager of rounds after loading,
 * selection kept in step both ways, loaded data kept across tab switches, and the error layout
 * with reload while the server is down. The second test stops the server field before start-up and
 * then starts a new one at the configured server_url.
 */
package com.zensadex.shoppingguide;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.page.index.aindex.IndexActivity;
import com.zensadex.shoppingguide.server.ShopServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DdqTest extends ShopTestBase {

    @Test
    public void roundsShowInTheIndicatorAndThePagerWithTheCurrentSelected() {
        IndexActivity activity = startIndex(new Intent(), false);
        View ddq = openTab(activity, 1);
        ViewPager pager = ddq.findViewById(R.id.viewpager);
        RecyclerView indicator = ddq.findViewById(R.id.recycler_indicator);
        // Waits for the adapter and for four indicator children, one for each round in the data,
        // before checking that the loading layout is gone.
        waitFor(() -> pager.getAdapter() != null && indicator.getChildCount() == 4);
        assertFalse(ddq.findViewById(R.id.linear_loading).isShown());

        // The data's rounds are at 0, 10, 15 and 20 o'clock; the current is the last started.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // At 16 o'clock, hour >= 15 picks index 2; before 10 o'clock the result is index 0.
        int current = hour >= 20 ? 3 : hour >= 15 ? 2 : hour >= 10 ? 1 : 0;
        assertEquals(current, pager.getCurrentItem());
        List<String> labels = texts(indicator);
        assertEquals("00:00\n已开抢", labels.get(0));
        // The last round's label depends on whether 20 o'clock has passed, so the expected text
        // uses the same hour.
        assertEquals(hour >= 20 ? "20:00\n已开抢" : "20:00\n即将开抢", labels.get(3));
        assertTrue(indicator.getChildAt(current).isSelected());

        // Tapping the third label must move the pager; the goods of that round in the pager show
        // that its page loaded.
        indicator.getChildAt(2).performClick();
        waitFor(() -> texts(pager).contains("蓝牙耳机无线运动款"));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(indicator.getChildAt(2).isSelected());

        // Shown again, the page keeps what it loaded.
        Object loaded = pager.getAdapter();
        openTab(activity, 0);
        openTab(activity, 1);
        assertSame(loaded, pager.getAdapter());
    }

    @Test
    public void withoutServerTheErrorLayoutShowsAndReloadLoads() throws Exception {
        // Stopped before the activity starts, so the first load fails.
        server.stop();
        IndexActivity activity = startIndex(new Intent(), false);
        View ddq = openTab(activity, 1);
        View error = ddq.findViewById(R.id.linear_error_reload);
        waitFor(error::isShown);
        assertFalse(ddq.findViewById(R.id.linear_loading).isShown());

        // A new server at the same configured URL lets the reload succeed.
        server = ShopServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        error.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> !error.isShown() && ((ViewPager) ddq.findViewById(R.id.viewpager)).getAdapter() != null);
    }
}
