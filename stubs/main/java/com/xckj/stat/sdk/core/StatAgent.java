/* Stand-in for an analytics service, which is not rebuilt: it only logs the page events. */
package com.xckj.stat.sdk.core;

import android.util.Log;

public class StatAgent {

    public static void onPageStart(String page) {
        Log.d("StatAgent", "start " + page);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "end");
    }
}
