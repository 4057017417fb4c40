/*
 * Gives the 9块9 presenter the page's views and host: the navigation recycler and tab strip that
 * NineNewPresenterImpl ties to the pager, the loading, error and reload views it toggles around
 * each load, the swipe layout whose refreshing it stops, and the fragment manager for the pager's
 * pages.
 */
package com.zensadex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensadex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/** What the 9块9 page hands to its presenter. */
public interface NineNewView {

    RecyclerView getNavigationRecycler();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    FragmentManager getPageFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
