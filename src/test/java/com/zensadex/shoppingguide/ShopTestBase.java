/*
 * Shared harness for the Robolectric tests. Before each test it resets the app's static state and
 * starts the loopback ShopServer at the app's server_url; after each test it stops the server and
 * destroys every main screen it started. startIndex records each controller so that destroy and
 * the teardown can end its lifecycle. waitFor pumps the main looper while the server answers on
 * its own threads.
 */
package com.zensadex.shoppingguide;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.page.index.aindex.IndexActivity;
import com.zensadex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.zensadex.shoppingguide.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs each test with the shop's server up at the address the app's setting names. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    protected ShopServer server;
    private static final List<ActivityController<IndexActivity>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // These static fields outlive a test, so each test starts them afresh instead of
        // inheriting the last test's values.
        IndexHomePresenter.todayClassifyList = new ArrayList<>();
        IndexActivity.fromPush = false;
        server = ShopServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
    }

    /** Starts the main screen and waits until home shows the server's categories. */
    public static IndexActivity startIndex(Intent intent, boolean waitForHome) {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        started.add(controller);
        IndexActivity activity = controller.get();
        // With waitForHome false the condition holds at once, so this only idles the looper for
        // 500 ms.
        waitFor(() -> !waitForHome || texts(page(activity, 0).getView()).contains("居家"));
        return activity;
    }

    public static Fragment page(IndexActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index);
    }

    /** Selects a page of the main screen from its bottom tab. */
    public static View openTab(IndexActivity activity, int index) {
        // The array's order is the page order used by page(): 0 home, 1 ddq, 2 nine, 3 editor, 4
        // collect.
        int[] tabs = {R.id.tab_index_home, R.id.tab_index_ddq, R.id.tab_index_nine, R.id.tab_index_editor, R.id.tab_index_collect};
        activity.findViewById(tabs[index]).performClick();
        waitFor(() -> true);
        return page(activity, index).getView();
    }

    /** Destroys a main screen that startIndex started, as leaving it does. */
    public static void destroy(IndexActivity activity) {
        // A copy is walked because matching controllers are removed from started inside the loop.
        for (ActivityController<IndexActivity> controller : new ArrayList<>(started)) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                started.remove(controller);
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
        for (ActivityController<IndexActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** Runs the main looper until the condition holds; the server answers on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round runs the main looper's tasks due within 20 ms of its clock, then sleeps
            // 10 ms of real time so server threads can answer; after 10 s it fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Once the condition holds, 500 ms more of looper time lets follow-on work settle, which
        // is why waitFor(() -> true) serves as a plain settle step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Pulls the layout down: it refreshes and calls its listener. */
    public static void pull(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        // SwipeToLoadLayout hands its listener to this private field, so calling it runs the same
        // handler a drag would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /** The texts of the shown TextViews under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown drops views hidden through any ancestor, and the length check drops empty texts;
        // children follow their parent in index order.
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
