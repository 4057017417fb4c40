/*
 * Keeps two search values in a private preferences file: the last clipboard text offered for a
 * search, and the history as a Gson JSON array. The history is read, changed and written back
 * whole on each add.
 */
package com.zensadex.shoppingguide.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensadex.shoppingguide.ShoppingGuideApplication;

import java.util.List;

/**
 * The search words kept on the device: the last clipboard text offered for a search, and the
 * search history, newest first, each word once.
 */
public class SearchKeywordStore {

    private static SharedPreferences prefs() {
        return ShoppingGuideApplication.getContext().getSharedPreferences("search_keyword", Context.MODE_PRIVATE);
    }

    public static String getLastClipboardKeyword() {
        return prefs().getString("clipboard", "");
    }

    public static void setLastClipboardKeyword(String keyword) {
        prefs().edit().putString("clipboard", keyword).apply();
    }

    public static List<String> getHistory() {
        // Each call parses a new mutable list, so addHistory can change it in place without
        // touching what other callers hold.
        List<String> history = new Gson().fromJson(prefs().getString("history", "[]"),
                new TypeToken<List<String>>() { }.getType());
        return history;
    }

    public static void addHistory(String keyword) {
        List<String> history = getHistory();
        // The keyword is removed by String.equals and then put at the front, so each word appears
        // once and the newest is first. For example, [b, a] with "a" added becomes [a, b], and
        // then "c" makes [c, a, b].
        history.remove(keyword);
        history.add(0, keyword);
        prefs().edit().putString("history", new Gson().toJson(history)).apply();
    }

    public static void clearHistory() {
        // An empty array is written rather than the key being removed, and getHistory reads either
        // one as an empty list.
        prefs().edit().putString("history", "[]").apply();
    }
}
