/*
 * Shows one of two search fragments in the same container, switched by two header labels. Both
 * fragments are added at once with the second hidden, so a switch only shows one and hides the
 * other. The label with the same index as the shown page is marked selected.
 */
package com.zensadex.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app980060.R;

/** Hosts the search page and the all-platform search page, with a switch between the two. */
public class SearchActivity extends AppCompatActivity {

    /**
     * pages and SWITCHES are parallel: index 0 is the search page and its label, index 1 the
     * all-platform page and its label.
     */
    private final Fragment[] pages = {DtkSearchFragment.newInstance("dtk"), AllSearchFragment.newInstance("all")};
    private static final int[] SWITCHES = {R.id.tv_search_switch_dtk, R.id.tv_search_switch_all};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.search_container, pages[0])
                .add(R.id.search_container, pages[1])
                .hide(pages[1])
                .commitNow();
        findViewById(SWITCHES[0]).setSelected(true);
        for (int i = 0; i < pages.length; i++) {
            final int shown = i;
            findViewById(SWITCHES[i]).setOnClickListener(v -> show(shown));
        }
    }

    private void show(int shown) {
        // 1 - shown picks the other page, which holds only while there are exactly two.
        getSupportFragmentManager().beginTransaction().show(pages[shown]).hide(pages[1 - shown]).commitNow();
        for (int i = 0; i < pages.length; i++) {
            findViewById(SWITCHES[i]).setSelected(i == shown);
        }
    }
}
