/*
 * Declares two empty nested types for a vertical tab, with no fields or behavior.
 */
package com.zensadex.shoppingguide.page.index.category1.widget.verticaltablayout;

/** The parts of a vertical tab; no page of this app shows one yet. */
public class TabModel {

    public static class TabItem {
    }

    public static class TabBadge {
    }
}
