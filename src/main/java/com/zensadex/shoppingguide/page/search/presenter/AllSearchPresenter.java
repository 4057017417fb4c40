/*
 * Calls the all-platform search page makes: wire its search bar and search a chosen word.
 */
package com.zensadex.shoppingguide.page.search.presenter;

import com.zensadex.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {
    void loadData();

    void searchWord(Goods_Search_Hot_New word);

    void setSearchWord(Goods_Search_Hot_New word);
}
