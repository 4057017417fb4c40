/*
 * Converts dp to pixels with the application context's display density.
 */
package com.zensadex.shoppingguide.util.common;

import com.zensadex.shoppingguide.ShoppingGuideApplication;

public class DpUtil {

    public static int dpToPx(double dp) {
        float density = ShoppingGuideApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5, cast
        // to 5.
        return (int) (dp * density + 0.5);
    }
}
