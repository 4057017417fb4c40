/*
 * Sends debug and error messages to Android's log under one shared tag, so all of the app's output
 * can be filtered together.
 */
package com.zensadex.shoppingguide.util.common;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
