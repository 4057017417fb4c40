/*
 * Holds one category of the home pager. IndexHomePresenter builds the pick page's entry with cid 0
 * and gives every other cid its own goods path.
 */
package com.zensadex.shoppingguide.model.db;

/**
 * A goods category of the home page.
 */
public class Today_Classify {

    private int cid;
    private String name;

    public Today_Classify(int cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
