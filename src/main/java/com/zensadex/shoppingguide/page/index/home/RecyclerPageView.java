/*
 * Interface for a recycler-based page: its activity, recycler view, grid layout manager,
 * swipe-to-load layout, top, content and bottom layouts, title and subtitle texts, and a divider.
 * It also has a refreshData callback, so a caller can ask the page to reload.
 */
package com.zensadex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerPageView {

    Activity getActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getTopLayout();

    LinearLayout getContentLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getBottomLayout();

    View getDividerView();

    void refreshData();


    GridLayoutManager getLayoutManager();

}
