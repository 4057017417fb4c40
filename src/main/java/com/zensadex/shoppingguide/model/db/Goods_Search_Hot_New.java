/*
 * Holds a search word whose fields Gson fills from the server's JSON by name. The home page reads
 * only name, to fill the search box hint.
 */
package com.zensadex.shoppingguide.model.db;

/**
 * A search word: a hot word from the server or a word the user searches.
 */
public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
