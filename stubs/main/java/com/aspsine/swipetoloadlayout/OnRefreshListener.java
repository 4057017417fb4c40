/* Stand-in for the SwipeToLoadLayout library's refresh listener. */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
