/*
 * Builds the main screen's five pages once and shows them in a pager that the bottom tabs switch,
 * keeping the selected tab in step with the page. A push's "cid" extra is stored in
 * CategoryIdStore and flagged in fromPush for the home page to open. Key presses go first to the
 * current page, which can consume them.
 */
package com.zensadex.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.cache.local.CategoryIdStore;
import com.zensadex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.zensadex.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.zensadex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.zensadex.shoppingguide.page.index.home.IndexHomeFragment;
import com.zensadex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.zensadex.shoppingguide.ui.widget.HackyViewPager;

import java.util.Arrays;
import java.util.List;

/**
 * The main screen: home, 咚咚抢, 9块9, 小编说 and favorites in a pager, chosen from the bottom tab
 * bar. Started from a push with the extra "cid", it has home open that category.
 */
public class IndexActivity extends AppCompatActivity {

    /** Set while a push's category is still to be opened by the home page. */
    public static boolean fromPush = false;
    /**
     * The order must match the pages list: tab i switches to page i, and selectTab(i) marks tab i.
     */
    private static final int[] TABS = {R.id.tab_index_home, R.id.tab_index_ddq, R.id.tab_index_nine,
            R.id.tab_index_editor, R.id.tab_index_collect};
    private HackyViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // A launch without the extra leaves fromPush and the stored id as they were.
        String cid = getIntent().getStringExtra("cid");
        if (cid != null) {
            fromPush = true;
            CategoryIdStore.setCategoryId(cid);
        }
        // Each page is created once here, and getItem returns these same instances.
        final List<Fragment> pages = Arrays.<Fragment>asList(IndexHomeFragment.newInstance("home"),
                IndexDdqNewFragment.newInstance("ddq"), IndexNineNewFragment.newInstance("nine"),
                IndexEditorSayFragment.newInstance("editor"), IndexCollectFragment.newInstance("collect"));
        viewPager = findViewById(R.id.index_viewpager);
        // A limit of 4, one less than the five pages, keeps every page alive, so switching tabs
        // never recreates a page.
        viewPager.setOffscreenPageLimit(pages.size() - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        for (int i = 0; i < TABS.length; i++) {
            final int position = i;
            // Passing false jumps straight to the page without the scroll animation.
            findViewById(TABS[i]).setOnClickListener(v -> viewPager.setCurrentItem(position, false));
        }
        // Page changes that come from any source, including tab clicks, update the tab bar through
        // this listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The listener fires only on a change, so the first tab is marked by hand for the page
        // shown at start.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == position);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int page = viewPager.getCurrentItem();
        // Because && binds tighter than ||, only the current page's check runs. A true result
        // consumes the key before the activity's default handling, so, for example, back does not
        // close the screen. Pages 3 and 4 are never asked.
        if (page == 0 && IndexHomeFragment.handleBackKey(keyCode, event)
                || page == 1 && IndexDdqNewFragment.isNotBackKey(keyCode, event)
                || page == 2 && IndexNineNewFragment.isNotBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
