/*
 * Abstract FrameLayout base for a tab view; concrete subclasses must supply Checkable's isChecked,
 * setChecked and toggle.
 */
package com.zensadex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabItemView extends FrameLayout implements Checkable {
    public TabItemView(Context context) {
        super(context);
    }
}
