/*
 * setViewPager builds one TextView tab per adapter page inside a single horizontal LinearLayout,
 * then selects the pager's current page, and the page listener keeps select in step afterwards.
 * select restyles every tab with its selected flag, color and one of the two text sizes in sp,
 * then smooth-scrolls the strip. setTextSizes and setScrollOffset only store values that later
 * select calls read, so set them before setViewPager for the first selection to use them.
 */
package com.zensadex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app980060.R;

/**
 * A scrolling strip of the titles of a ViewPager's pages. Tapping a title selects its page; the
 * selected title follows the pager and is scrolled to scrollOffset from the strip's start. A page
 * with an empty title gets no tab. It adds its own page listener, so the pager's other listeners
 * stay.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabs;
    /**
     * Both sizes are in sp and default to 14, so until setTextSizes is called selection changes
     * only the color.
     */
    private float selectedTextSize = 14;
    private float normalTextSize = 14;
    /**
     * Added to the selected tab's left edge: a tab at 200 px with offset -100 gives scrollX 100,
     * showing the tab 100 px from the visible start; HorizontalScrollView clamps scrollX to its
     * range.
     */
    private int scrollOffset;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextSizes(float selected, float normal) {
        selectedTextSize = selected;
        normalTextSize = normal;
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Removing first keeps one listener when the same pager is bound again; a pager bound
        // earlier keeps its listener.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // Clearing keeps child indexes equal to page positions, which getTab and select rely on.
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // The pager needs its adapter set before this call.
        for (int i = 0; i < adapter.getCount(); i++) {
            // The click reads the viewPager field at tap time, not the pager argument.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            // Empty-title tabs are hidden but still added, so indexes stay aligned with pages.
            tab.setVisibility(tab.length() > 0 ? VISIBLE : GONE);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    private TextView getTab(int position) {
        return (TextView) tabs.getChildAt(position);
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = getTab(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
        }
        // Skips scrolling when the current item has no tab. Before the strip is laid out getLeft
        // is 0, so the select at the end of setViewPager scrolls only to scrollOffset.
        if (position < tabs.getChildCount()) {
            smoothScrollTo(getTab(position).getLeft() + scrollOffset, 0);
        }
    }
}
