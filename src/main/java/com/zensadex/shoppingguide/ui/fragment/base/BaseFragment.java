/*
 * Turns attach, view creation and show or hide transactions into hooks for a page that a host
 * shows and hides, as SearchActivity does. The presenter is made on attach, inflateLayout must set
 * rootView for onCreateView to return, and initListeners runs once the view exists.
 * onHiddenChanged calls onFragmentShow, which runs lazyLoad, or onFragmentHide.
 */
package com.zensadex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the search pages, which a host activity shows and hides. The page binds its own views
 * in onCreateView; initListeners runs once they are bound. onFragmentShow and onFragmentHide
 * follow the page being shown or hidden.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected View rootView;
    protected boolean visible;
    protected boolean viewCreated;
    protected boolean statStarted;

    public abstract void initPresenter();

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initListeners();

    protected abstract void lazyLoad();

    public void onFragmentShow() {
        visible = true;
        statStarted = true;
        // lazyLoad runs on every showing, not only the first.
        lazyLoad();
    }

    protected void onFragmentHide() {
        visible = false;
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
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page added hidden starts with visible false, and nothing here calls lazyLoad, so the
        // first load waits for a show.
        visible = !isHidden();
        initListeners();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentHide();
        } else {
            onFragmentShow();
        }
    }
}
