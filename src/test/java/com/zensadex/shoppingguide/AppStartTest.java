package com.zensadex.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.page.index.aindex.IndexActivity;
import com.zensadex.shoppingguide.page.index.home.IndexHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher shows home with the server's categories and goods, and each bottom tab
 * opens its page. Run alone, it is the app's start: it prints what home shows and writes
 * target/screen-home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends ShopTestBase {

    @Test
    public void startShowsHomeThenEachPage() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> IndexHomeFragment.viewPager.getAdapter() != null && texts(screen).contains("女装碎花连衣裙夏季新款"));
        List<String> home = texts(screen);
        System.out.println("Home shows: " + home);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(home.containsAll(List.of("精选", "女装", "美食", "数码", "居家", "咚咚抢", "收藏")));

        ViewPager pager = activity.findViewById(R.id.index_viewpager);
        int[] tabs = {R.id.tab_index_home, R.id.tab_index_ddq, R.id.tab_index_nine, R.id.tab_index_editor, R.id.tab_index_collect};
        for (int i = tabs.length - 1; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = activity.getSupportFragmentManager().getFragments().get(i);
            assertTrue(page.getUserVisibleHint() && page.getView().isShown());
            assertTrue(activity.findViewById(tabs[i]).isSelected());
        }
    }
}
