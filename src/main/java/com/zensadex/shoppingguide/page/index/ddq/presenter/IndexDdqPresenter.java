/*
 * Is the contract the 咚咚抢 page uses to start or repeat loading the day's rounds.
 */
package com.zensadex.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadData();
}
