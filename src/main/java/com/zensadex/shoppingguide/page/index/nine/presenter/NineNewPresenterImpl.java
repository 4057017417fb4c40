/*
 * Fetches the category list from the server and builds one goods page per category in the view's
 * pager. loadData shows the loading layout on a first load and hides the error layout. When the
 * answer comes, done stops both loading indicators, then bind runs on success, or the error layout
 * and its reload button appear on failure. bind fills titles and pages in the same order, so the
 * adapter, the navigation row and the tab strip all index the same category.
 */
package com.zensadex.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.zensadex.shoppingguide.model.db.Today_Classify;
import com.zensadex.shoppingguide.network.ShopApi;
import com.zensadex.shoppingguide.page.index.nine.NineNewView;
import com.zensadex.shoppingguide.ui.adapter.TitledPagerAdapter;
import com.zensadex.shoppingguide.ui.fragment.GoodsListFragment;
import com.zensadex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the 9块9 page: a page a category, each listing that category's goods of 9.9 or less, with
 * the navigation row and the tab strip on the pager.
 */
public class NineNewPresenterImpl implements NineNewPresenter {

    private final NineNewView view;

    public NineNewPresenterImpl(NineNewView view) {
        this.view = view;
    }

    @Override
    public void loadData(final int code) {
        if (code == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The error layout is hidden before every request, so a retry after a failure does not
        // leave the old error showing while it loads.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ShopApi.get("/categories", new TypeToken<List<Today_Classify>>() { }.getType(),
                new ShopApi.Callback<List<Today_Classify>>() {
                    @Override
                    public void onSuccess(List<Today_Classify> categories) {
                        // Both callbacks touch the views only while the view still gives a pager;
                        // otherwise the answer is dropped.
                        if (view.getViewPager() != null) {
                            done();
                            bind(categories);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (view.getViewPager() != null) {
                            done();
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                            // A retry counts as a first load, so the loading layout shows again.
                            view.getReloadButton().setOnClickListener(v -> loadData(70002));
                        }
                    }
                });
    }

    private void done() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private void bind(List<Today_Classify> categories) {
        List<String> titles = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        for (Today_Classify category : categories) {
            titles.add(category.getName());
            // Each page's query caps the price at 9.9 and filters by the category's cid. The JSON
            // argument is null, so the page fetches its goods itself.
            pages.add(GoodsListFragment.newInstance("/goods?max_price=9.9&cid=" + category.getCid(), null));
        }
        view.getViewPager().setAdapter(new TitledPagerAdapter(view.getPageFragmentManager(), titles, pages));
        RecyclerIndicatorView.attach(view.getNavigationRecycler(), view.getViewPager(), titles);
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    @Override
    public void refresh() {
        // A pull to refresh reloads without the loading layout; done then stops the swipe layout's
        // spinner.
        loadData(70001);
    }
}
