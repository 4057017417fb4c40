/*
 * The token lives under the key token in a private SharedPreferences file, and isLoggedIn is true
 * only for a non-empty stored value.
 */
package com.zensadex.shoppingguide.util.common;

import android.content.Context;

/**
 * Keeps the token that sign-in returns; a user with a token is signed in.
 */
public class LoginStatusUtil {

    private static final String PREFS = "login_status";

    public static boolean isLoggedIn(Context context) {
        return !getToken(context).isEmpty();
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", "");
    }

    public static void setToken(Context context, String token) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a following getToken in the same process sees the new token.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token", token).apply();
    }
}
