/*
 * Calls the search page makes on its presenter to wire, load, refresh and search.
 */
package com.zensadex.shoppingguide.page.search.presenter;

import com.zensadex.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {
    void loadSearchData();

    void loadTagData();

    void refreshOnShow();

    void setSearchWord(Goods_Search_Hot_New word);
}
