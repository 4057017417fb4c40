/*
 * Loads the home page's data through ShopApi and binds it into the views that IndexHomeView hands
 * over. refresh fetches the categories into the static todayClassifyList, puts the pick page in
 * front of them, binds them to the pager and tab strip, and then lets IndexHomeFragment handle a
 * push's category. bindData and setupDeployGrid both read that list, so pager page i and grid item
 * i are the same category.
 */
package com.zensadex.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app980060.R;
import com.google.gson.reflect.TypeToken;
import com.zensadex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zensadex.shoppingguide.model.db.Today_Classify;
import com.zensadex.shoppingguide.network.ShopApi;
import com.zensadex.shoppingguide.page.index.home.IndexHomeFragment;
import com.zensadex.shoppingguide.page.index.home.IndexHomeView;
import com.zensadex.shoppingguide.page.search.SearchActivity;
import com.zensadex.shoppingguide.ui.adapter.TitledPagerAdapter;
import com.zensadex.shoppingguide.ui.fragment.GoodsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the home page: the search box's hint, the categories (page 0 the pick page, then a page
 * a category) in the tab strip, the pager and the deploy grid, and the float ad.
 */
public class IndexHomePresenter {

    /** The pager's pages in order; entry 0 is the pick page. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    /**
     * Its getters may return null once the page's views are gone, and the callbacks check for this
     * before touching them.
     */
    private final IndexHomeView view;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /** Puts the first hot word in the search box. */
    public void loadData() {
        // Only the first word is used; errors are ignored and the hint stays as it was.
        ShopApi.get("/hot_words", new TypeToken<List<Goods_Search_Hot_New>>() { }.getType(),
                new ShopApi.Callback<List<Goods_Search_Hot_New>>() {
                    @Override
                    public void onSuccess(List<Goods_Search_Hot_New> words) {
                        // An empty list, or a page whose views are gone, leaves the hint
                        // unchanged.
                        if (!words.isEmpty() && view.getSearchDescText() != null) {
                            view.getSearchDescText().setText(words.get(0).getName());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * Loads the categories again, binds them and opens the category a push asks for; without the
     * server the error layout shows.
     */
    public void refresh() {
        ShopApi.get("/categories", new TypeToken<List<Today_Classify>>() { }.getType(),
                new ShopApi.Callback<List<Today_Classify>>() {
                    @Override
                    public void onSuccess(List<Today_Classify> categories) {
                        // A new list is assigned rather than the old one cleared. With two
                        // categories from the server, the list holds three entries and the pager
                        // three pages.
                        todayClassifyList = new ArrayList<>();
                        todayClassifyList.add(new Today_Classify(0,
                                view.getHostActivity().getString(R.string.home_pick)));
                        todayClassifyList.addAll(categories);
                        bindData();
                        // The push jump runs after binding, so the pager already holds the
                        // category pages.
                        IndexHomeFragment.handlePushJump();
                    }

                    @Override
                    public void onError(Exception e) {
                        // A null layout means the page's views are gone, so the error is not
                        // shown.
                        if (view.getErrorReloadLayout() != null) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                            view.getErrorReloadLayout().findViewById(R.id.btn_error_reload)
                                    .setOnClickListener(v -> refresh());
                        }
                    }
                });
    }

    /** Binds the categories loaded so far. */
    public void bindData() {
        // Without loaded categories, or with the page's views gone, nothing is bound.
        if (todayClassifyList.isEmpty() || view.getErrorReloadLayout() == null) {
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        List<String> titles = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        for (Today_Classify category : todayClassifyList) {
            // The pick page's tab is the label beside the strip, so the strip leaves it out.
            titles.add(category.getCid() == 0 ? "" : category.getName());
            // Each page gets a goods path and no JSON; cid 0 gets the pick path, and cid 12, for
            // example, gets "/goods?cid=12".
            pages.add(GoodsListFragment.newInstance(category.getCid() == 0 ? "/goods?pick=1"
                    : "/goods?cid=" + category.getCid(), null));
        }
        // The pages are created on the child manager, since they live inside the home fragment.
        view.getViewPager().setAdapter(new TitledPagerAdapter(view.getChildManager(), titles, pages));
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    public void initFloatView() {
        view.getFloatImage().setImageResource(R.drawable.ic_float_ad);
        // Closing hides the whole draggable float view, not just the image.
        view.getFloatCloseLayout().setOnClickListener(v -> view.getDragFloatView().setVisibility(View.GONE));
    }

    /** Fills the category pop's grid, one item a pager page. */
    public void setupDeployGrid() {
        // The pick entry is included, so the names follow the pager's page order. Called before
        // categories load, it gives an empty grid.
        List<String> names = new ArrayList<>();
        for (Today_Classify category : todayClassifyList) {
            names.add(category.getName());
        }
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_category_grid, names));
    }

    public void toSearch() {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }
}
