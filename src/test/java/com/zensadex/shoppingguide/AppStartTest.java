/*
 * Drives the launch with ShopTestBase's startIndex, waitFor, texts, openTab and page helpers. It
 * waits until home shows one seeded goods title, draws the decor view into a bitmap and saves it,
 * checks the category and tab labels, then walks the bottom tabs.
 */
package com.zensadex.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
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
        IndexActivity activity = startIndex(new Intent(), true);
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("女装碎花连衣裙夏季新款"));
        List<String> home = texts(screen);
        System.out.println("Home shows: " + home);
        // Under the 360x640 dp xhdpi qualifier the screen is 720x1280 px; NATIVE graphics mode
        // makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must exist under the working directory, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen-home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(home.containsAll(List.of("精选", "女装", "美食", "数码", "居家", "咚咚抢", "收藏")));

        ViewPager pager = activity.findViewById(R.id.index_viewpager);
        // Walking from index 4 down to 0 makes every step switch away from another tab and ends
        // back on home, checking each time that the pager moved and the fragment is both
        // user-visible and shown.
        for (int i = 4; i >= 0; i--) {
            View page = openTab(activity, i);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(page(activity, i).getUserVisibleHint() && page.isShown());
        }
    }
}
