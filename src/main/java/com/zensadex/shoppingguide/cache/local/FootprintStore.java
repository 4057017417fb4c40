/*
 * Stores the viewed goods as one Gson JSON array in a private preferences file. getGoods parses
 * the array again on every call, and record rebuilds the whole array and writes it back.
 */
package com.zensadex.shoppingguide.cache.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensadex.shoppingguide.ShoppingGuideApplication;
import com.zensadex.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods the user has viewed, kept on the device, newest first, each goods once.
 */
public class FootprintStore {

    private static SharedPreferences prefs() {
        return ShoppingGuideApplication.getContext().getSharedPreferences("footprint", Context.MODE_PRIVATE);
    }

    public static List<NormGoodsBean> getGoods() {
        // The "[]" default makes a first read, before anything is recorded, return an empty list.
        List<NormGoodsBean> goods = new Gson().fromJson(prefs().getString("goods", "[]"),
                new TypeToken<List<NormGoodsBean>>() { }.getType());
        return goods;
    }

    public static void record(NormGoodsBean viewed) {
        // The viewed goods goes first, then the stored goods in their old order, skipping any with
        // the same id. For example, stored [B, A, C] with A viewed again becomes [A, B, C].
        List<NormGoodsBean> goods = new ArrayList<>();
        goods.add(viewed);
        for (NormGoodsBean item : getGoods()) {
            if (!item.getId().equals(viewed.getId())) {
                goods.add(item);
            }
        }
        prefs().edit().putString("goods", new Gson().toJson(goods)).apply();
    }
}
