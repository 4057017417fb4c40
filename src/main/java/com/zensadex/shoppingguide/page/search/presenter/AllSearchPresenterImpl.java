/*
 * Starts a search through SearchResultActivity.start. It uses the text in the keyword field when
 * the keyboard's action key or the right icon is used, or a word's name when one is given.
 */
package com.zensadex.shoppingguide.page.search.presenter;

import com.zensadex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zensadex.shoppingguide.page.search.AllSearchView;
import com.zensadex.shoppingguide.page.search.SearchResultActivity;

/** Searches the word typed in the all-platform search page. */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The listener returns whether a search was made, so an empty field leaves the keyboard
        // action unconsumed.
        view.getKeywordEditText().setOnEditorActionListener((v, actionId, event) -> search());
        view.getRightIconLayout().setOnClickListener(v -> search());
    }

    private boolean search() {
        return SearchResultActivity.start(view.getHostActivity(), view.getKeywordEditText().getText().toString());
    }

    @Override
    public void searchWord(Goods_Search_Hot_New word) {
        SearchResultActivity.start(view.getHostActivity(), word.getName());
    }

    @Override
    public void setSearchWord(Goods_Search_Hot_New word) {
        searchWord(word);
    }
}
