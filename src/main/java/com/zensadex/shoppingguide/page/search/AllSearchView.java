/*
 * Gives the all-platform search presenter its host activity and the search bar's views.
 * AllSearchPresenterImpl uses the keyword field and the right icon to start a search.
 */
package com.zensadex.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensadex.shoppingguide.ui.widget.CleanableEditText;

/** What the all-platform search page hands to its presenter. */
public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getKeywordEditText();

    LinearLayout getSearchEditBackground();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();
}
