/*
 * Forwards page-start events to the StatService analytics library under the given page name.
 */
package com.zensadex.shoppingguide.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

public class PageStatUtil {

    /** Reports that the page is shown. */
    public static void trackPage(Context context, String page) {
        StatService.onPageStart(context, page);
    }
}
