/*
 * A LinearLayout subclass with only the inflation constructor; it adds no behavior to its parent.
 */
package com.zensadex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The sort bar of a goods list; no page of this app shows one yet. */
public class GoodsListOrderByView extends LinearLayout {

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
