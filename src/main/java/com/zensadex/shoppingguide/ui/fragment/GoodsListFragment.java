/*
 * Builds its list view in code and fills a GoodsListAdapter, either from the goods JSON argument
 * or, when that is null, from the server's answer to the query argument. When the parent fragment
 * is the home, 咚咚抢 or 9块9 page, it adds a FloatBtnScrollListener built from that page's float
 * button views, read through the page class's static getters. newInstance is the way to create
 * one, since onCreateView reads both arguments from its bundle.
 */
package com.zensadex.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensadex.shoppingguide.model.NormGoodsBean;
import com.zensadex.shoppingguide.network.ShopApi;
import com.zensadex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.zensadex.shoppingguide.page.index.home.IndexHomeFragment;
import com.zensadex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.zensadex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zensadex.shoppingguide.ui.widget.recycler.FloatBtnScrollListener;
import com.zensadex.shoppingguide.util.common.LogUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A page listing goods: those given as JSON, or those the server answers for a query. In the pager
 * of home, 咚咚抢 or 9块9 it drives that page's float button.
 */
public class GoodsListFragment extends Fragment {

    /**
     * The shared Gson type of a goods list, used here for parsing and by other pages for their
     * requests.
     */
    public static final Type GOODS_LIST = new TypeToken<List<NormGoodsBean>>() { }.getType();

    /**
     * Pass goods JSON to show a fixed list, or null to have the page fetch the query from the
     * server. If both are given, the JSON wins.
     */
    public static GoodsListFragment newInstance(String query, String goodsJson) {
        Bundle args = new Bundle();
        args.putString("query", query);
        args.putString("goods", goodsJson);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recycler = new RecyclerView(inflater.getContext());
        recycler.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        final GoodsListAdapter adapter = new GoodsListAdapter(false);
        recycler.setAdapter(adapter);
        // Only a page nested in one of the three index fragments gets the scroll listener; any
        // other parent, or none, leaves the list without one.
        Fragment page = getParentFragment();
        if (page instanceof IndexHomeFragment) {
            recycler.addOnScrollListener(new FloatBtnScrollListener(IndexHomeFragment.getRelativeFloatButton(),
                    IndexHomeFragment.getLinearFloatBtnNum(), IndexHomeFragment.getTvFloatBtnNumCurrent(),
                    IndexHomeFragment.getTvFloatBtnNumTotal(), IndexHomeFragment.getLinearFloatToTop()));
        } else if (page instanceof IndexDdqNewFragment) {
            recycler.addOnScrollListener(new FloatBtnScrollListener(IndexDdqNewFragment.getFloatBtnLayout(),
                    IndexDdqNewFragment.getFloatBtnNumLayout(), IndexDdqNewFragment.getCurrentNumText(),
                    IndexDdqNewFragment.getTotalNumText(), IndexDdqNewFragment.getToTopLayout()));
        } else if (page instanceof IndexNineNewFragment) {
            recycler.addOnScrollListener(new FloatBtnScrollListener(IndexNineNewFragment.getFloatBtnLayout(),
                    IndexNineNewFragment.getFloatBtnNumLayout(), IndexNineNewFragment.getCurrentNumText(),
                    IndexNineNewFragment.getTotalNumText(), IndexNineNewFragment.getFloatBtnToTopLayout()));
        }
        String goods = getArguments().getString("goods");
        if (goods != null) {
            // The goods are parsed once here and no request is made.
            adapter.setGoods(new Gson().<List<NormGoodsBean>>fromJson(goods, GOODS_LIST));
        } else {
            ShopApi.get(getArguments().getString("query"), GOODS_LIST, new ShopApi.Callback<List<NormGoodsBean>>() {
                @Override
                public void onSuccess(List<NormGoodsBean> data) {
                    adapter.setGoods(data);
                }

                @Override
                public void onError(Exception e) {
                    // A failed request is only logged and leaves the list empty.
                    LogUtil.error("goods-->" + e);
                }
            });
        }
        return recycler;
    }
}
