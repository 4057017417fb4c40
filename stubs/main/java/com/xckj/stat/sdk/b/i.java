/*
 * Stand-in for an analytics service's obfuscated entry, which is not rebuilt: it only logs the
 * click event (a), the page start (b) and the page end (d).
 */
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

public class i {

    public static void a(Context context, String eventId, String label) {
        Log.d("stat", "event " + eventId + " " + label);
    }

    public static void b(String page) {
        Log.d("stat", "start " + page);
    }

    public static void d() {
        Log.d("stat", "end");
    }
}
