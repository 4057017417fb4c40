/*
 * Drives SearchActivity's two pages against the loopback server: fragment 0 for keyword search
 * with hot tags, history and suggestions, and fragment 1 for the search-all box. A search is
 * observed in two ways: as the SearchResultActivity intent it starts, whose keyword extra the
 * searched helper reads, and as the entry SearchKeywordStore records. Empty or blank keywords must
 * start nothing and record nothing.
 */
package com.zensadex.shoppingguide;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.data.store.SearchKeywordStore;
import com.zensadex.shoppingguide.page.search.SearchActivity;
import com.zensadex.shoppingguide.page.search.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends ShopTestBase {

    private static View page(SearchActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /**
     * Consumes the most recent started intent, fails unless it opens SearchResultActivity, and
     * returns its keyword extra.
     */
    private static String searched(SearchActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("keyword");
    }

    @Test
    public void aHotTagShowsItsResultsAndEntersTheHistory() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View search = page(activity, 0);
        ViewGroup hot = search.findViewById(R.id.flowlayout_search_hot);
        // The four hot tags and the category text both come from the server, so the page has
        // finished loading here.
        waitFor(() -> hot.getChildCount() == 4 && texts(search).contains("居家"));
        assertFalse(search.findViewById(R.id.linear_history_list).isShown());

        hot.getChildAt(1).performClick();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals("坚果", results.getStringExtra("keyword"));
        assertEquals(List.of("坚果"), texts(search.findViewById(R.id.flowlayout_search_history)));
        // The result screen is built from the very intent the hot tag started, so it searches that
        // keyword.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        waitFor(() -> texts(result.findViewById(R.id.recycler_goods)).contains("每日坚果混合装30包"));
        assertEquals(2, texts(result.findViewById(R.id.recycler_goods)).size());

        EditText keyword = search.findViewById(R.id.edt_search_keyword);
        keyword.setText("收纳");
        ListView suggestions = search.findViewById(R.id.list_relative_search_word);
        waitFor(() -> suggestions.isShown() && suggestions.getAdapter().getCount() == 2);
        // performItemClick with a null view still reaches the list's item listener; position 1 is
        // the second suggestion.
        suggestions.performItemClick(null, 1, 1);
        assertEquals("桌面收纳盒抽屉式", searched(activity));
        // The editor's search action searches the typed text, not the suggestion picked before.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("收纳", searched(activity));
        // History is newest first: each search goes in front, so the three searches appear in
        // reverse order.
        assertEquals(List.of("收纳", "桌面收纳盒抽屉式", "坚果"), SearchKeywordStore.getHistory());
        keyword.setText("");
        assertFalse(suggestions.isShown());

        activity.findViewById(R.id.tv_search_switch_all).performClick();
        View all = page(activity, 1);
        assertTrue(all.isShown() && !search.isShown());
        ((TextView) all.findViewById(R.id.edt_search_keyword)).setText("耳机");
        all.findViewById(R.id.linear_right_icon_search_all).performClick();
        assertEquals("耳机", searched(activity));

        // Back on the search-all page finishes the whole activity, not just that page.
        all.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyKeywordSearchesNothing() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((TextView) page(activity, 0).findViewById(R.id.edt_search_keyword)).setText("  ");
        page(activity, 0).findViewById(R.id.linear_right_icon_search).performClick();
        activity.findViewById(R.id.tv_search_switch_all).performClick();
        page(activity, 1).findViewById(R.id.linear_right_icon_search_all).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(SearchKeywordStore.getHistory().isEmpty());
    }

    @Test
    public void clearingTheHistoryEmptiesAndHidesIt() {
        // History is stored before the activity is built, so its list shows from creation.
        SearchKeywordStore.addHistory("耳机");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View history = page(activity, 0).findViewById(R.id.linear_history_list);
        assertTrue(history.isShown());
        page(activity, 0).findViewById(R.id.linear_clear_history).performClick();
        assertFalse(history.isShown());
        assertTrue(SearchKeywordStore.getHistory().isEmpty());
    }
}
