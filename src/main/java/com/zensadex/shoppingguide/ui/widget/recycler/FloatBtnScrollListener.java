/*
 * The listener holds the button and its parts, all given at construction, and changes only their
 * visibility, texts and click action. onScrolled decides whether the button shows and refreshes
 * the counter, while both callbacks call showParts to swap the number part and the to-top part by
 * scroll state. The watched list needs a LinearLayoutManager and an adapter set before it scrolls,
 * since onScrolled casts and reads both.
 */
package com.zensadex.shoppingguide.ui.widget.recycler;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Drives a page's float button (layout_float_btn) from a goods list of that page: shown once the
 * list is scrolled away from its top and hidden at the top. While the list moves, the number part
 * shows the position of the last goods in view and the list's count; at rest, the to-top part
 * shows. Tapping the button scrolls the list back to its top.
 */
public class FloatBtnScrollListener extends RecyclerView.OnScrollListener {

    private final RelativeLayout floatBtn;
    private final LinearLayout numLayout;
    private final TextView currentText;
    private final TextView totalText;
    private final LinearLayout toTopLayout;

    public FloatBtnScrollListener(RelativeLayout floatBtn, LinearLayout numLayout, TextView currentText,
                                  TextView totalText, LinearLayout toTopLayout) {
        this.floatBtn = floatBtn;
        this.numLayout = numLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView list, int newState) {
        showParts(newState != RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public void onScrolled(final RecyclerView list, int dx, int dy) {
        // A page's lists share its button: one laid out off screen in the pager leaves it alone.
        if (!list.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // canScrollVertically(-1) is false when nothing lies above, that is, at the list's top, so
        // the button hides and nothing else updates.
        if (!list.canScrollVertically(-1)) {
            floatBtn.setVisibility(View.GONE);
            return;
        }
        floatBtn.setVisibility(View.VISIBLE);
        // Set on every scroll so a tap scrolls whichever list last moved while visible.
        floatBtn.setOnClickListener(v -> list.scrollToPosition(0));
        // Positions are zero-based, hence the +1: with last visible index 9 in a list of 40 the
        // button reads 10 and /40.
        currentText.setText(String.valueOf(((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() + 1));
        totalText.setText("/" + list.getAdapter().getItemCount());
        // Applied here too so the parts match the state when onScrolled runs without a state
        // change.
        showParts(list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
    }

    private void showParts(boolean moving) {
        numLayout.setVisibility(moving ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(moving ? View.GONE : View.VISIBLE);
    }
}
