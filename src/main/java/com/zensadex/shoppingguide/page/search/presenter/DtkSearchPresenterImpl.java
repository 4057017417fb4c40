/*
 * Drives the search page's search bar and its three tag sections. loadSearchData wires every way
 * to search to one search method and shows the stored history. loadTagData fetches hot words and
 * categories through the generic loadTags, and showTags turns any list of words into clickable
 * tags. Every search goes through SearchResultActivity.start, which records the word, so the
 * history section is redrawn from SearchKeywordStore after each search made and after clearing.
 */
package com.zensadex.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app980060.R;
import com.google.gson.reflect.TypeToken;
import com.zensadex.shoppingguide.data.store.SearchKeywordStore;
import com.zensadex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zensadex.shoppingguide.model.db.Today_Classify;
import com.zensadex.shoppingguide.network.ShopApi;
import com.zensadex.shoppingguide.page.search.DtkSearchView;
import com.zensadex.shoppingguide.page.search.SearchResultActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The search page: hot words, categories and the history as tags, the server's suggestions while
 * typing, and the search itself from the icon, the keyboard, a tag or a suggestion.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;

    /** Reads the name a tag shows from a server entry. */
    private interface Namer<T> {
        String of(T entry);
    }

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadSearchData() {
        // As a keyboard action listener it returns whether a search was made, so an empty word
        // leaves the action unconsumed.
        view.getKeywordEditText().setOnEditorActionListener((v, actionId, event) -> search(v.getText().toString()));
        view.getRightIconLayout().setOnClickListener(v -> search(view.getKeywordEditText().getText().toString()));
        // The suggestion adapter holds strings, so the tapped item is the word to search.
        view.getRelativeWordList().setOnItemClickListener((parent, item, position, id) ->
                search((String) parent.getItemAtPosition(position)));
        view.getClearHistoryButton().setOnClickListener(v -> {
            SearchKeywordStore.clearHistory();
            // Redrawing from the now empty store hides the history section.
            refreshOnShow();
        });
        view.getKeywordEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a request for the trimmed text: typing "ab" sends one request
                // for "a" and one for "ab".
                suggest(s.toString().trim());
            }
        });
        refreshOnShow();
    }

    private void suggest(final String word) {
        // An empty field hides the suggestions without making a request.
        if (word.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        ShopApi.get("/suggest?keyword=" + ShopApi.encode(word), new TypeToken<List<String>>() { }.getType(),
                new ShopApi.Callback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> words) {
                        // Answers can come back out of order, so one is shown only if the field
                        // still holds the word it was asked for. The answer for "a" is dropped
                        // once the field reads "ab".
                        if (view.getKeywordEditText() == null
                                || !word.equals(view.getKeywordEditText().getText().toString().trim())) {
                            return;
                        }
                        view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                R.layout.item_search_word, words));
                        // An empty answer hides the suggestion layout rather than showing an empty
                        // list.
                        view.getRelativeWordLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    @Override
    public void loadTagData() {
        // Both lists go through loadTags with their own entry type and the getter that gives each
        // tag's text. A failed request leaves that section as it was.
        this.<Goods_Search_Hot_New>loadTags("/hot_words", new TypeToken<List<Goods_Search_Hot_New>>() { }.getType(),
                Goods_Search_Hot_New::getName, view.getHotListLayout(), view.getHotTagLayout());
        this.<Today_Classify>loadTags("/categories", new TypeToken<List<Today_Classify>>() { }.getType(),
                Today_Classify::getName, view.getCategoryListLayout(), view.getCategoryTagLayout());
    }

    /** Loads the server's list at the path and shows each entry's name as a tag. */
    private <T> void loadTags(String path, Type type, final Namer<T> name, final View list,
                              final TagFlowLayout tags) {
        ShopApi.get(path, type, new ShopApi.Callback<List<T>>() {
            @Override
            public void onSuccess(List<T> entries) {
                // Names keep the server's order and any duplicates; each name becomes one tag.
                List<String> names = new ArrayList<>();
                for (T entry : entries) {
                    names.add(name.of(entry));
                }
                showTags(list, tags, names);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Override
    public void refreshOnShow() {
        showTags(view.getHistoryListLayout(), view.getHistoryTagLayout(), SearchKeywordStore.getHistory());
    }

    @Override
    public void setSearchWord(Goods_Search_Hot_New word) {
        search(word.getName());
    }

    private boolean search(String keyword) {
        boolean searched = SearchResultActivity.start(view.getHostActivity(), keyword);
        // Only a search that was made changes the history, so an empty word does not redraw it.
        if (searched) {
            refreshOnShow();
        }
        return searched;
    }

    /** Fills the tag layout with the words; the list holding it is hidden while there are none. */
    private void showTags(View list, TagFlowLayout tags, List<String> words) {
        // With no tag layout from the view, the call does nothing, including the section's
        // visibility.
        if (tags == null) {
            return;
        }
        list.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        // Old tags are removed first, so redrawing the history after each search does not pile up
        // tags.
        tags.removeAllViews();
        for (final String word : words) {
            TextView tag = (TextView) LayoutInflater.from(view.getHostActivity()).inflate(R.layout.item_search_tag, tags, false);
            tag.setText(word);
            // Each tag searches the word captured for it here.
            tag.setOnClickListener(v -> search(word));
            tags.addView(tag);
        }
    }
}
