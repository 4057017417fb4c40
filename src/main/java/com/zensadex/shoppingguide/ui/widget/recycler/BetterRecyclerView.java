/*
 * A RecyclerView subclass with only the inflation constructor; it lays out and scrolls as
 * RecyclerView does.
 */
package com.zensadex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The recycler of a goods list page; no page of this app shows one yet. */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
