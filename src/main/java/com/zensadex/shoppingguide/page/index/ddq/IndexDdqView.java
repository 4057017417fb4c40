/*
 * Lists the 咚咚抢 page's views and hosts that IndexDdqPresenterImpl uses for loading, errors, the
 * round indicator and the round pages.
 */
package com.zensadex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zensadex.shoppingguide.ui.widget.HackyViewPager;
import com.zensadex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/** What the 咚咚抢 page hands to its presenter. */
public interface IndexDdqView {

    Activity getHostActivity();

    /**
     * The presenter builds the round pages' adapter on this manager.
     */
    FragmentManager getPageFragmentManager();

    RelativeLayout getTabBackgroundLayout();

    RecyclerIndicatorView getIndicatorView();

    LinearLayout getLoadingLayout();

    /**
     * The presenter treats a null pager as a sign that the page's views are gone, and then drops a
     * late network result.
     */
    HackyViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
