/*
 * Interface that gives access to a list page's widgets: its activity, a recycler view with its
 * grid layout manager, a swipe-to-load layout, the top, header, bottom, footer and order layouts,
 * the title and subtitle texts, the order-by view, a retry button and a divider. It also returns
 * the current query keyword, so code that holds only this interface can drive the page.
 */
package com.zensadex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensadex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zensadex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HomeListView {
    Activity getActivity();

    BetterRecyclerView getRecyclerView();

    String getQueryKeyword();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getTopLayout();

    LinearLayout getHeaderLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getBottomLayout();

    LinearLayout getFooterLayout();

    LinearLayout getOrderLayout();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    View getDividerView();
}
