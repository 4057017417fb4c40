/*
 * Shows a page with a tab indicator and view pager whose content a presenter loads lazily, handing
 * its views to that presenter through the IndexDdqView getters. inflateLayout inflates the layout,
 * counts live views and publishes float-button, coordinator and app-bar views in static fields
 * read by static getters. initView tracks the app-bar offset, marks the page prepared and tries to
 * load. lazyLoad asks the presenter to load only when the page is visible and prepared and the
 * pager has no adapter yet. onDestroyView unbinds the views and clears the statics once the last
 * live view is gone, while visibility changes report page start and end to statistics services.
 */
package com.zensadex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.zensadex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.zensadex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zensadex.shoppingguide.ui.widget.HackyViewPager;
import com.zensadex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.zensadex.shoppingguide.util.common.LogUtil;
import com.zensadex.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.core.StatAgent;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    /**
     * Created in initPresenter; lazyLoad calls it without a null check, so initPresenter must have
     * run before a load is attempted.
     */
    private IndexDdqPresenter presenter;
    /**
     * This and the bound fields below are set by IndexDdqNewFragment$$ViewBinder and nulled again
     * by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * These are static, so each inflate overwrites them and the static getters return the views of
     * whichever instance inflated last. onDestroyView releases them with the last view.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout toTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last offset from the listener added in initView; AppBarLayout reports 0 when fully expanded
     * and negative values while collapsing, e.g. -120 after 120 pixels. onDestroyView does not
     * reset it.
     */
    public static int verticalOffset = 0;
    /**
     * Views of this page that exist now. A push can start a second main screen while the first
     * runs, so the static views are released only when none is left.
     */
    private static int liveViews;

    /**
     * The static getters return views of the last inflated instance, or null before any inflate or
     * after every view is destroyed.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    /**
     * Ignores event and checks only the code: any key other than KEYCODE_BACK gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is stored under the key "tag"; nothing in this class reads it back.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Loads only once the fragment is both visible and has finished initView.
        if (isVisibleToUser && isPrepared) {
            // Any exception is logged and swallowed, so a failed load leaves the pager without an
            // adapter and a later lazyLoad call may try again.
            try {
                //如果已经加载过就不再加载了
                if (viewpager != null && viewpager.getAdapter() == null) {
                    // A null viewpager, as before binding or after unbind, skips loading
                    // altogether.
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page start is always reported, while page end below is reported only when
        // isStatStarted is set.
        StatService.onPageStart(getActivity(), "咚咚抢");
        StatAgent.onPageStart(getClass().getSimpleName() + "_咚咚抢");
        // A third report of the same page label goes through PageStatUtil.
        PageStatUtil.trackPage(getContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isStatStarted) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatAgent.onPageEnd();
        }
    }

    /**
     * Decrements before testing, so only the destroy that takes liveViews from 1 to 0 clears the
     * statics. With two live screens, the first destroy leaves 1 and keeps them; the second
     * reaches 0 and clears them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑Fragment
        ButterKnife.unbind(this);
        if (--liveViews == 0) {
            floatBtnLayout = null;
            floatBtnNumLayout = null;
            toTopLayout = null;
            currentNumText = null;
            totalNumText = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    /**
     * Must run before initView, which attaches its listener to the appBarLayout set here.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        // Paired with the decrement in onDestroyView; every inflate needs a matching destroy
        // before the statics can be cleared.
        liveViews++;

        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    /**
     * Sets isPrepared before calling lazyLoad, so this first call can load if the page is already
     * visible; otherwise loading waits for a later call.
     */
    @Override
    protected void initView() {
        //添加AppBarLayout收起/展开监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Writes into the shared static, so the value follows whichever app bar last
                // moved.
                verticalOffset = offset;
            }
        });
        isPrepared = true;
        /*
         * 设置懒加载
         */
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only delegates; the layout itself comes from inflateLayout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * activity comes from the base class and is returned unchanged.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Uses the child manager, so fragments placed through it are nested under this fragment rather
     * than its activity.
     */
    @Override
    public FragmentManager getPageFragmentManager() {
        return getChildFragmentManager();
    }

    /**
     * These getters hand out the bound views and return null once onDestroyView has unbound them.
     */
    @Override
    public RelativeLayout getTabBackgroundLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


}
