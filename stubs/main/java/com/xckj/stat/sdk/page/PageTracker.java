/* Stand-in for an analytics service, which is not rebuilt: it only logs the page events. */
package com.xckj.stat.sdk.page;

import android.util.Log;

public class PageTracker {

    public static void onPageStart(String page) {
        Log.d("PageTracker", "start " + page);
    }

    public static void onPageEnd() {
        Log.d("PageTracker", "end");
    }
}
