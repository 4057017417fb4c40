/*
 * Binds the fragment's eight view fields to views found by id in the given source, and clears them
 * again on unbind. bind looks up each view with findRequiredView, which fails with the quoted
 * field description when the id is absent, then casts it to the field's declared type. unbind sets
 * every field back to null. ButterKnife.unbind, called from the fragment's onDestroyView, reaches
 * unbind, so fields exist only between binding and view destruction.
 */
package com.zensadex.shoppingguide.page.index.ddq;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.ui.widget.HackyViewPager;
import com.zensadex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public class IndexDdqNewFragment$$ViewBinder<T extends IndexDdqNewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is independent, so their order does not matter; a missing view, or one of the
     * wrong type, stops binding with an exception naming the field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.relativeTabBac = ((RelativeLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'"), R.id.relative_tab_bac,
                "field 'relativeTabBac'"));

        target.recIndicator = ((RecyclerIndicatorView) finder.castView((View) finder
                .findRequiredView(source, R.id.recycler_indicator, "field 'recIndicator'"), R.id.recycler_indicator,
                "field 'recIndicator'"));

        target.viewpager = ((HackyViewPager) finder.castView((View) finder
                .findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'"));

        target.linearLoading = ((LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading,
                "field 'linearLoading'"));

        target.imageErrorReminder = ((ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"),
                R.id.image_error_reminder, "field 'imageErrorReminder'"));

        target.tvErrorReminder = ((TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"),
                R.id.tv_error_reminder, "field 'tvErrorReminder'"));

        target.btnErrorReload = ((Button) finder.castView((View) finder
                .findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"),
                R.id.btn_error_reload, "field 'btnErrorReload'"));

        target.linearErrorReload = ((LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"),
                R.id.linear_error_reload, "field 'linearErrorReload'"));
    }

    /**
     * Nulls exactly the eight fields bind set, so the fragment no longer holds references into its
     * destroyed view hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.relativeTabBac = null;
        target.recIndicator = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
