/*
 * Fragment that shows a titled web page with pull-to-refresh and an error-reload area, driving the
 * page through IndexEditorSayPresenterImpl. inflateLayout builds the view and finds the web view,
 * initPresenter creates the presenter, and initView starts it; presenter must be set before
 * initView, which calls init then load. The presenter reaches the views back through the
 * IndexEditorSayView getters, and visibility changes start or end page tracking and resume or
 * pause the web view.
 */
package com.zensadex.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.page.index.editor.presenter.IndexEditorSayPresenter;
import com.zensadex.shoppingguide.page.index.editor.presenter.IndexEditorSayPresenterImpl;
import com.zensadex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zensadex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.page.PageTracker;

import im.delight.android.webview.AdvancedWebView;

/**
 * 首页小编说Fragment
 * <p/>
 */
public class IndexEditorSayFragment extends BaseChildFragment implements
        View.OnClickListener,
        OnRefreshListener,
        IndexEditorSayView {
    /**
     * This instance's WebView, set in inflateLayout; pause and resume act on it.
     */
    AdvancedWebView webView;

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;


    /**
     * This instance's presenter, set in initPresenter; refresh and load go to it.
     */
    private IndexEditorSayPresenter presenter;


    /**
     * Stores code in the arguments under the key "tag"; arguments survive the system recreating
     * the fragment, unlike constructor parameters.
     */
    public static IndexEditorSayFragment newInstance(String code) {
        Bundle args = new Bundle();
        args.putString("tag", code);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void initPresenter() {
        // Passes this fragment as the view, which is how the presenter gets the host activity and
        // the views.
        presenter = new IndexEditorSayPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser) return;
        if (isPrepared) return;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // StatService start and end both use the label 小编说, pairing this call with the one in
        // onInvisible.
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        PageTracker.onPageStart(this.getClass().getSimpleName() + "_小编说");
        // Null until inflateLayout has run.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Any exception from ending tracking or pausing the web view is logged and swallowed, so
        // hiding the page cannot crash the fragment.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            PageTracker.onPageEnd();
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.error("IndexPersonalFragment-->" + e.toString());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        // Pull-to-refresh calls back onRefresh on this fragment, which hands the work to
        // presenter.refresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        presenter.load();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // swipe_target is the content id SwipeToLoadLayout pulls, so the web view is also the
        // refresh layout's scrolling child; it is looked up directly rather than bound.
        webView = rootView.findViewById(R.id.swipe_target);
        // Once this is set, lazyLoad returns at its isPrepared check, so this call does nothing.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. webView is not cleared here and keeps this view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * Returns null after onDestroyView, since unbind clears progressBarWeb; the same holds for the
     * reload button and error layout getters.
     */
    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }
}
