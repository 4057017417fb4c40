/*
 * Pairs a saving value held as a long with a list of NormGoodsBean items. The list stays null
 * until setList runs, and neither setter checks its input.
 */
package com.zensadex.shoppingguide.page.index.home.bean;

import com.zensadex.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 精选商品列表数据类
 */

public class HomePickGoods {

    private long saving;
    private List<NormGoodsBean> list;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }

}
