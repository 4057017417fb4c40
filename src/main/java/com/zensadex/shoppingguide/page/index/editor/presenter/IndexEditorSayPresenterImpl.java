/*
 * Loads the server's "/editor" page into the WebView, showing its progress and an error layout
 * with a reload button. init must run first to install the WebView clients; load and refresh then
 * fetch the page again.
 */
package com.zensadex.shoppingguide.page.index.editor.presenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zensadex.shoppingguide.network.ShopApi;
import com.zensadex.shoppingguide.page.index.editor.IndexEditorSayView;

/**
 * Shows the editor's page from the server in the WebView, with its progress, and the error layout
 * when the page fails to load.
 */
public class IndexEditorSayPresenterImpl implements IndexEditorSayPresenter {

    private final IndexEditorSayView view;

    public IndexEditorSayPresenterImpl(IndexEditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        WebView webView = view.getWebView();
        // JavaScript is turned on for the loaded page to run its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                view.getProgressBar().setProgress(progress);
                // The bar is hidden once progress reaches 100 and shown again on the next load.
                view.getProgressBar().setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // This error callback is the one that takes an error code and a failing URL.
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getReloadButton().setOnClickListener(v -> load());
    }

    @Override
    public void load() {
        // The error layout is hidden before each load, so a new failure shows it again.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getWebView().loadUrl(ShopApi.url("/editor"));
    }

    @Override
    public void refresh() {
        load();
        // The spinner stops as soon as the load starts, without waiting for the page to finish.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
