/*
 * Is the contract for the editor's page: init wires the WebView once, then load and refresh fetch
 * the page.
 */
package com.zensadex.shoppingguide.page.index.editor.presenter;

public interface IndexEditorSayPresenter {
    void init();

    void load();

    void refresh();
}
