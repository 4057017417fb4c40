/*
 * Checks the tab at index 3, a WebView page. It loads server_url plus /editor, whose HTML lists
 * certain seeded goods, and its progress bar follows WebChromeClient progress. A pull to refresh
 * reloads that URL and stops refreshing, and a reported load error shows the error layout, whose
 * reload button loads the URL again. Robolectric's ShadowWebView records the last loaded URL and
 * exposes the installed clients, so the tests call those clients directly.
 */
package com.zensadex.shoppingguide;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorTest extends ShopTestBase {

    @Test
    public void theWebViewLoadsTheEditorsPageOfPicks() throws Exception {
        IndexActivity activity = startIndex(new Intent(), false);
        View editor = openTab(activity, 3);
        WebView webView = editor.findViewById(R.id.swipe_target);
        String url = activity.getString(R.string.server_url) + "/editor";
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(texts(editor).contains("小编说"));
        // The page is fetched over a plain URL connection to check its content, since the shadow
        // WebView records loads without rendering them.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("女装高腰阔腿牛仔裤") && page.contains("辣条零食大礼包") && page.contains("桌面收纳盒抽屉式"));
        }

        ShadowWebView shadow = shadowOf(webView);
        webView.loadUrl("about:blank");
        // 40 is a load still in progress and must show the bar; 100 is complete and must hide it.
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertTrue(editor.findViewById(R.id.progress_webview_editor_say).isShown());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(editor.findViewById(R.id.progress_webview_editor_say).isShown());
        // Loading about:blank first means the equality after the pull shows that the pull itself
        // requested the editor URL.
        webView.loadUrl("about:blank");
        SwipeRefreshLayout swipe = editor.findViewById(R.id.swipeToLoadLayout);
        pull(swipe);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aPullRefreshesItsOwnScreensPageWhenAnotherScreenRuns() {
        IndexActivity first = startIndex(new Intent(), false);
        View editor = openTab(first, 3);
        // A second IndexActivity starts after the first one shows its editor tab; the pull on the
        // first screen's view must still reload that view's WebView.
        startIndex(new Intent(), false);
        WebView webView = editor.findViewById(R.id.swipe_target);
        webView.loadUrl("about:blank");
        SwipeRefreshLayout swipe = editor.findViewById(R.id.swipeToLoadLayout);
        pull(swipe);
        assertEquals(first.getString(R.string.server_url) + "/editor", shadowOf(webView).getLastLoadedUrl());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloadLoadsAgain() {
        IndexActivity activity = startIndex(new Intent(), false);
        View editor = openTab(activity, 3);
        WebView webView = editor.findViewById(R.id.swipe_target);
        View error = editor.findViewById(R.id.linear_error_reload);
        // The shadow never fails a load, so the client's error callback is called directly with
        // the last loaded URL as the failing one.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "unreachable", shadowOf(webView).getLastLoadedUrl());
        assertTrue(error.isShown());

        // about:blank first, so the final check shows that the reload button issued the editor
        // URL.
        webView.loadUrl("about:blank");
        error.findViewById(R.id.btn_error_reload).performClick();
        assertFalse(error.isShown());
        assertEquals(activity.getString(R.string.server_url) + "/editor", shadowOf(webView).getLastLoadedUrl());
    }
}
