/*
 * Turns attach, view creation and the pager's visibility hint into onVisible and onInvisible calls
 * for a page. onVisible fires once the page is shown and has a view. It comes from onViewCreated
 * if the page is already the shown one, or from setUserVisibleHint when the hint changes later. A
 * subclass's inflateLayout must set rootView, which ButterKnife binds and onCreateView returns.
 */
package com.zensadex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the main screen's pages. The presenter is made on attach; the view is inflated, bound
 * and set up in onCreateView. onVisible runs when the page is the one shown and its views exist,
 * onInvisible when it stops being shown.
 */
public abstract class BaseChildFragment extends Fragment {

    /**
     * The field is static, so every page shares the activity of whichever page attached last.
     */
    protected static Activity activity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean canLoad;
    protected boolean isStatStarted;

    public abstract void initPresenter();

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected void lazyLoad() {
    }

    protected void onVisible() {
        isStatStarted = true;
        lazyLoad();
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isVisibleToUser = getUserVisibleHint();
        if (isVisibleToUser) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean changed = this.isVisibleToUser != isVisibleToUser;
        this.isVisibleToUser = isVisibleToUser;
        // Before the view exists the hint is only recorded, and onViewCreated acts on it. An
        // unchanged hint does nothing, so onVisible does not run twice for one showing.
        if (getView() == null || !changed) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
            // The flag is cleared after onInvisible, so the subclass still sees it set while
            // handling that call.
            isStatStarted = false;
        }
    }
}
