/*
 * Lists the favorites page's views that FavoritePresenter reads and changes: the manage toggle,
 * the invalid and all checkbox rows with their counts, the delete button, the list, and the
 * loading, error and not-logged-in layouts.
 */
package com.zensadex.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/** What the favorites page hands to its presenter. */
public interface IFavoriteView {

    /**
     * Used as the Context for the layout manager, the login check, the token and the login Intent.
     */
    Activity getAttachedActivity();

    LinearLayout getLinearCollectManage();

    TextView getTvCollectManage();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearCollectDelete();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerGoodsList();

    Button getBtnErrorReload();

    /**
     * Shown by the presenter when a load or delete fails, and hidden at the start of every load.
     */
    LinearLayout getLinearErrorReload();

    /**
     * The presenter treats a null here as a sign that the page's views are gone, and then drops a
     * late network result.
     */
    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();

    /**
     * Must contain the btn_to_login button. A null here makes loadData return without a request.
     */
    LinearLayout getLinearNotLogin();
}
