/*
 * Fetches the day's rounds from "/ddq" through ShopApi and, if the page still exists, builds one
 * goods page and one indicator label for each round. The round whose formatted start time equals
 * the server's current round is selected.
 */
package com.zensadex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dataoke.shoppingguide.app980060.R;
import com.google.gson.Gson;
import com.zensadex.shoppingguide.network.ShopApi;
import com.zensadex.shoppingguide.page.index.ddq.IndexDdqView;
import com.zensadex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.zensadex.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.zensadex.shoppingguide.ui.adapter.TitledPagerAdapter;
import com.zensadex.shoppingguide.ui.fragment.GoodsListFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Loads the day's 咚咚抢 rounds: the indicator shows each round's time and whether it has started,
 * the pager a page of goods a round, and the current round is selected.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The loading layout is shown and the error layout hidden first, so a retry from the error
        // button looks like a first load.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ShopApi.get("/ddq", DdqNewDataBean.class, new ShopApi.Callback<DdqNewDataBean>() {
            @Override
            public void onSuccess(DdqNewDataBean data) {
                // A null pager means the page's views are gone; the answer is then dropped.
                if (view.getViewPager() != null) {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    bind(data);
                }
            }

            @Override
            public void onError(Exception e) {
                if (view.getViewPager() != null) {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    // The listener is set again on each error and replaces the earlier one, so a
                    // click starts one new load.
                    view.getErrorReloadButton().setOnClickListener(v -> loadData());
                }
            }
        });
    }

    private void bind(DdqNewDataBean data) {
        // Times are formatted in the device's time zone. The current round is found by comparing
        // this text with the server's current_round, so both must use this form.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        List<String> titles = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        int current = 0;
        for (DdqNewListBean round : data.getList()) {
            // start_time is in seconds and Date takes milliseconds; start_time 3600 becomes
            // 3600000 ms.
            String time = format.format(new Date(round.getStart_time() * 1000));
            // A round counts as started from its start time on, by the device clock.
            boolean started = round.getStart_time() * 1000 <= System.currentTimeMillis();
            titles.add(time);
            // The label has two lines: the time, and the started or coming text.
            labels.add(time + "\n" + view.getHostActivity().getString(started ? R.string.ddq_started : R.string.ddq_coming));
            // Each page gets its round's goods as JSON and a null path, whereas the home pages
            // pass a path and no JSON.
            pages.add(GoodsListFragment.newInstance(null, new Gson().toJson(round.getList())));
            // If no round matches, current stays 0 and the first round is shown. For example,
            // rounds at 10:00 and 12:00 with current_round "12:00" select index 1.
            if (time.equals(data.getCurrent_round())) {
                current = titles.size() - 1;
            }
        }
        view.getViewPager().setAdapter(new TitledPagerAdapter(view.getPageFragmentManager(), titles, pages));
        // The indicator is bound after the adapter is set, so it follows the pager with the rounds
        // in place.
        view.getIndicatorView().bind(view.getViewPager(), labels);
        // Passing false jumps straight to the round without the scroll animation.
        view.getViewPager().setCurrentItem(current, false);
    }
}
