/*
 * The load and refresh calls a 9块9 page makes on its presenter.
 */
package com.zensadex.shoppingguide.page.index.nine.presenter;

public interface NineNewPresenter {
    /** @param code 70002 the first load, shown with the loading layout; 70001 a reload */
    void loadData(int code);

    void refresh();
}
