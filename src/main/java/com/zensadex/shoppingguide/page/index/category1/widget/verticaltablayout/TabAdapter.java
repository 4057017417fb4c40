/*
 * Declares per-position tab data: a count, item and badge models, a type code and an item height.
 */
package com.zensadex.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabAdapter {
    int getCount();

    TabModel.TabItem getItem(int position);

    TabModel.TabBadge getBadge(int position);

    int getTabType(int position);

    int getItemHeight(int position);
}
