/*
 * Lets presenter code reach a page's host activity, refresh layout, web view, progress bar, reload
 * button and error layout without depending on the fragment class.
 */
package com.zensadex.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * 首页小编说页面接口
 * <p/>
 */
public interface IndexEditorSayView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    Button getReloadButton();

    LinearLayout getErrorLayout();

}
