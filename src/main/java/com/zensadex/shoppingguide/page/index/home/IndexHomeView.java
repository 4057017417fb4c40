/*
 * Views and services that IndexHomePresenter needs from the home page: the category grid, the
 * float image and drag view, the search text, the cut line, the host activity, a child fragment
 * manager, the pager, the tab layout and the error and float-close layouts. IndexHomeFragment
 * implements it and passes itself to the presenter.
 */
package com.zensadex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensadex.shoppingguide.ui.widget.DragFloatView;
import com.zensadex.shoppingguide.ui.widget.HackyViewPager;
import com.zensadex.shoppingguide.ui.widget.MyGridView;
import com.zensadex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    // 下拉选择类目菜单。
    MyGridView getGridView();

    ImageView getFloatImage();

    // floating ad.
    DragFloatView getDragFloatView();

    TextView getSearchDescText();

    View getCutLineIndicator();

    Activity getHostActivity();

    FragmentManager getChildManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    // error reload.

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
