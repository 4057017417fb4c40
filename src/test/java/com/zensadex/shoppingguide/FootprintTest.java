/*
 * Checks the browsing history screen. With nothing viewed it shows the empty text; after two goods
 * are tapped on home's first pager page, the footprint control in home's title opens
 * BrowseGoodsActivity listing them newest first, each title followed by its price and coupon line.
 */
package com.zensadex.shoppingguide;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.zensadex.shoppingguide.page.index.aindex.IndexActivity;
import com.zensadex.shoppingguide.page.index.home.IndexHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FootprintTest extends ShopTestBase {

    @Test
    public void tappedGoodsShowNewestFirst() {
        BrowseGoodsActivity empty = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        assertTrue(empty.findViewById(R.id.tv_goods_list_empty).isShown());

        IndexActivity activity = startIndex(new Intent(), true);
        waitFor(() -> texts(IndexHomeFragment.viewPager).contains("手机数据线快充三合一"));
        // IndexHomeFragment.viewPager is read as a static field, and its first child is taken as
        // the pick list.
        RecyclerView pick = (RecyclerView) IndexHomeFragment.viewPager.getChildAt(0);
        // The third item is tapped before the first, so the first is newest and leads the expected
        // list.
        pick.getChildAt(2).performClick();
        pick.getChildAt(0).performClick();
        page(activity, 0).getView().findViewById(R.id.linear_title_foot).performClick();

        Intent footprint = shadowOf(activity).getNextStartedActivity();
        // The shadow only records the start, so the captured intent is replayed into a newly built
        // activity.
        BrowseGoodsActivity browse = Robolectric.buildActivity(BrowseGoodsActivity.class, footprint).setup().get();
        View list = browse.findViewById(R.id.recycler_goods);
        waitFor(() -> true);
        assertFalse(browse.findViewById(R.id.tv_goods_list_empty).isShown());
        assertEquals(List.of("手机数据线快充三合一", "¥6.90 券3元", "每日坚果混合装30包", "¥59.90 券10元"), texts(list));
    }
}
