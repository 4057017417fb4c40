/*
 * Keeps one string in its own private preferences file. IndexActivity writes a push's category id
 * here, and the home page reads it back, getting "-1" when nothing has been stored.
 */
package com.zensadex.shoppingguide.cache.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensadex.shoppingguide.ShoppingGuideApplication;

/**
 * The category id that a push asks the home page to open; "-1" when there is none.
 */
public class CategoryIdStore {

    private static SharedPreferences prefs() {
        return ShoppingGuideApplication.getContext().getSharedPreferences("category_id", Context.MODE_PRIVATE);
    }

    public static String getCategoryId() {
        return prefs().getString("category_id", "-1");
    }

    public static void setCategoryId(String categoryId) {
        // apply writes to disk in the background, but SharedPreferences updates its in-memory copy
        // at once, so a getCategoryId right after this already sees the new id.
        prefs().edit().putString("category_id", categoryId).apply();
    }
}
