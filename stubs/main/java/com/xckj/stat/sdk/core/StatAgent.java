/* Stand-in for an analytics service, which is not rebuilt: it only logs the click and page events. */
package com.xckj.stat.sdk.core;

import android.content.Context;
import android.util.Log;

public class StatAgent {

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("StatAgent", "event " + eventId + " " + label);
    }

    public static void onPageStart(String page) {
        Log.d("StatAgent", "start " + page);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "end");
    }
}
