/*
 * Stand-in for the SwipeToLoadLayout library, which no registry serves: the pull-down work is
 * handed on to the support library's SwipeRefreshLayout, whose single child is the swipe target.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A pull-down calls the listener's onRefresh. */
    public void setOnRefreshListener(final com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener::onRefresh);
    }

    public void setRefreshEnabled(boolean enabled) {
        // Disables the whole view here; the library only clears its own refresh flag.
        setEnabled(enabled);
    }
}
