/*
 * Opens a goods list page for a searched word and fills it from the server. start cleans the word,
 * records it in the search history and launches the page with the word as an extra. onCreate reads
 * the word back, shows it as the title and lists the goods the server returns, or toasts a network
 * error.
 */
package com.zensadex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.data.store.SearchKeywordStore;
import com.zensadex.shoppingguide.model.NormGoodsBean;
import com.zensadex.shoppingguide.network.ShopApi;
import com.zensadex.shoppingguide.ui.activity.BaseGoodsListActivity;
import com.zensadex.shoppingguide.ui.fragment.GoodsListFragment;

import java.util.List;

/** The goods whose titles hold the searched word. */
public class SearchResultActivity extends BaseGoodsListActivity {

    /**
     * Searches the word: records it in the history and opens its results. An empty word searches
     * nothing.
     *
     * @return whether a search was made
     */
    public static boolean start(Activity activity, String keyword) {
        // A null word is treated as empty and spaces are trimmed: "  shoes " is stored and
        // searched as "shoes", while "   " returns false.
        keyword = keyword == null ? "" : keyword.trim();
        if (keyword.isEmpty()) {
            return false;
        }
        // History is written before the page opens, so a caller that redraws its history right
        // after start already sees the word.
        SearchKeywordStore.addHistory(keyword);
        activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra("keyword", keyword));
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String keyword = getIntent().getStringExtra("keyword");
        setPageTitle(keyword);
        // The word is passed through ShopApi.encode before it goes into the query.
        ShopApi.get("/goods?keyword=" + ShopApi.encode(keyword), GoodsListFragment.GOODS_LIST,
                new ShopApi.Callback<List<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(List<NormGoodsBean> goods) {
                        showGoods(goods);
                    }

                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(SearchResultActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
