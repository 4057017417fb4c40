/*
 * Is the contract FavoritePresenter fulfills: initData wires the page once, and loadData then
 * fetches the favorites.
 */
package com.zensadex.shoppingguide.page.favorite.presenter;

public interface IFavoritePresenter {
    void initData();

    /** @param code 70002 the first load, shown with the loading layout; 70001 a reload */
    void loadData(int code);
}
