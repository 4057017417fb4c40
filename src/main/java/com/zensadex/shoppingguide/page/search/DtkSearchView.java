/*
 * Gives the search presenter its host activity and intent, and the search bar. It also gives the
 * hot, category and history sections, each as a wrapping layout plus its tag layout, the
 * clear-history button, and the suggestion list with its layout. DtkSearchPresenterImpl hides a
 * section's wrapping layout while that section has no tags.
 */
package com.zensadex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensadex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/** What the search page hands to its presenter. */
public interface DtkSearchView {

    Activity getHostActivity();

    Intent getActivityIntent();

    CleanableEditText getKeywordEditText();

    LinearLayout getSearchEditBackground();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotTagLayout();

    TagFlowLayout getCategoryTagLayout();

    TagFlowLayout getHistoryTagLayout();

    LinearLayout getClearHistoryButton();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordList();
}
