/*
 * Keeps the application context in a static field that onCreate sets. The stores, ShopApi and the
 * presenters read it through getContext, which returns null until onCreate has run.
 */
package com.zensadex.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the static stores and utils, which take no context of their
 * own.
 */
public class ShoppingGuideApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
