/*
 * Shows the signed-in user's favorites in a GoodsListAdapter and keeps the counts and checkboxes
 * in step with it. initData must run first to wire the list and the buttons; loadData then fetches
 * the list through ShopApi. Delete posts the adapter's selection and reloads on success. Every
 * network answer checks that the views still exist before touching them.
 */
package com.zensadex.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.model.NormGoodsBean;
import com.zensadex.shoppingguide.network.ShopApi;
import com.zensadex.shoppingguide.page.favorite.IFavoriteView;
import com.zensadex.shoppingguide.page.personal.login.UserLoginActivity;
import com.zensadex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zensadex.shoppingguide.ui.fragment.GoodsListFragment;
import com.zensadex.shoppingguide.util.common.LoginStatusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's favorites, with their all and invalid counts. Manage mode shows checkboxes;
 * "invalid" selects the goods whose coupon has ended, "all" selects every goods, and delete
 * removes the selected on the server.
 */
public class FavoritePresenter implements IFavoritePresenter {

    private final IFavoriteView view;
    /**
     * The adapter holds both the shown goods and the selection; the counts, the two select actions
     * and delete all read from it.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter(true);
    /**
     * Whether the checkboxes and delete button are shown. The manage toggle flips it, and it is
     * not reset when the list reloads.
     */
    private boolean manage;

    public FavoritePresenter(IFavoriteView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getAttachedActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(v -> view.getAttachedActivity()
                .startActivity(new Intent(view.getAttachedActivity(), UserLoginActivity.class)));
        // A retry after an error loads with 70002, so the loading layout shows again.
        view.getBtnErrorReload().setOnClickListener(v -> loadData(70002));
        view.getLinearCollectManage().setOnClickListener(v -> setManage(!manage));
        // The click listener runs after the checkbox has toggled, so isChecked gives the new
        // state.
        view.getCheckboxCollectInvalid().setOnClickListener(v -> selectInvalid(view.getCheckboxCollectInvalid().isChecked()));
        view.getCheckboxCollectAll().setOnClickListener(v -> selectAll(view.getCheckboxCollectAll().isChecked()));
        view.getLinearCollectDelete().setOnClickListener(v -> delete());
        // The page opens outside manage mode, with the checkbox rows and the delete button hidden.
        setManage(false);
    }

    private void setManage(boolean manage) {
        this.manage = manage;
        adapter.setManage(manage);
        view.getTvCollectManage().setText(manage ? R.string.collect_manage_done : R.string.collect_manage);
        int visibility = manage ? View.VISIBLE : View.GONE;
        view.getLinearInvalidCbx().setVisibility(visibility);
        view.getLinearAllCbx().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
    }

    /** Checked: exactly the invalid goods are selected. Unchecked: none. */
    private void selectInvalid(boolean checked) {
        // When unchecked, the list stays empty, so the select call below clears the selection. For
        // example, with A valid and B invalid, checking selects only [B].
        List<NormGoodsBean> invalid = new ArrayList<>();
        for (NormGoodsBean item : adapter.getGoods()) {
            if (checked && item.isInvalid()) {
                invalid.add(item);
            }
        }
        adapter.select(invalid);
        // The invalid and all choices exclude each other, so making one clears the other's
        // checkbox.
        view.getCheckboxCollectAll().setChecked(false);
    }

    /** Checked: every goods is selected. Unchecked: none. */
    private void selectAll(boolean checked) {
        adapter.select(checked ? adapter.getGoods() : new ArrayList<NormGoodsBean>());
        view.getCheckboxCollectInvalid().setChecked(false);
    }

    private void delete() {
        // An empty selection sends no request.
        if (adapter.getSelected().isEmpty()) {
            return;
        }
        // The selected entries' string forms are joined with commas, and the whole string is
        // encoded once, so the commas are sent as %2C. The form values are encoded here because
        // post sends the form as it is.
        String form = "token=" + ShopApi.encode(LoginStatusUtil.getToken(view.getAttachedActivity()))
                + "&ids=" + ShopApi.encode(TextUtils.join(",", adapter.getSelected()));
        ShopApi.post("/favorites/delete", form, Object.class, new ShopApi.Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The reload uses 70001, so the loading layout stays hidden. It also refreshes the
                // counts and unchecks both checkboxes.
                loadData(70001);
            }

            @Override
            public void onError(Exception e) {
                showError();
            }
        });
    }

    @Override
    public void loadData(int code) {
        // A null layout means the page's views are gone, so nothing is shown and no request is
        // sent.
        if (view.getLinearNotLogin() == null) {
            return;
        }
        boolean loggedIn = LoginStatusUtil.isLoggedIn(view.getAttachedActivity());
        view.getLinearNotLogin().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Logged out, no request is made, and the pull-to-refresh spinner is stopped so it does
        // not keep spinning.
        if (!loggedIn) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        if (code == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // The token goes in the query string encoded, so characters such as "&" or "+" in it
        // cannot split the query.
        String path = "/favorites?token=" + ShopApi.encode(LoginStatusUtil.getToken(view.getAttachedActivity()));
        ShopApi.get(path, GoodsListFragment.GOODS_LIST, new ShopApi.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> goods) {
                // The answer can arrive after the page's views are gone; in that case it is
                // dropped.
                if (view.getLinearLoading() == null) {
                    return;
                }
                done();
                adapter.setGoods(goods);
                // The invalid count uses the clock when the answer arrives. For example, 5 goods
                // of which 2 coupons have ended show all 5 and invalid 2.
                int invalid = 0;
                for (NormGoodsBean item : goods) {
                    invalid += item.isInvalid() ? 1 : 0;
                }
                view.getTvCollectAllNum().setText(String.valueOf(goods.size()));
                view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
                // Both checkboxes are unchecked so neither shows a choice made on the previous
                // list.
                view.getCheckboxCollectAll().setChecked(false);
                view.getCheckboxCollectInvalid().setChecked(false);
            }

            @Override
            public void onError(Exception e) {
                showError();
            }
        });
    }

    /**
     * Called on both success and error so that neither the loading layout nor the refresh spinner
     * stays up.
     */
    private void done() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private void showError() {
        // The same check as in onSuccess keeps a late error from touching views that are gone.
        if (view.getLinearLoading() != null) {
            done();
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
        }
    }
}
