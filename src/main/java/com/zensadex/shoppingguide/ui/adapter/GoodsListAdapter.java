/*
 * Binds each goods item to a row and keeps the manage-mode selection as a set of goods ids, apart
 * from the list. setGoods replaces the list and drops the selection, setManage toggles the
 * checkboxes, and select replaces the selection; each of these redraws every row. A row tap either
 * records the item through FootprintStore or toggles its id in the set.
 */
package com.zensadex.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.cache.local.FootprintStore;
import com.zensadex.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of goods, title and price. Tapping a row records it in the footprint. In manage mode each
 * row shows a checkbox and tapping it selects or deselects the goods instead.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final boolean markInvalid;
    private List<NormGoodsBean> goods = new ArrayList<>();
    /**
     * Holds ids rather than positions, so a selection names goods whatever their row order.
     */
    private final Set<String> selected = new HashSet<>();
    private boolean manage;

    /** @param markInvalid whether goods whose coupon has ended carry the invalid mark */
    public GoodsListAdapter(boolean markInvalid) {
        this.markInvalid = markInvalid;
    }

    public void setGoods(List<NormGoodsBean> goods) {
        this.goods = goods;
        // The selection is cleared along with the old list, so it keeps no ids of goods that are
        // gone.
        selected.clear();
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getGoods() {
        return goods;
    }

    public void setManage(boolean manage) {
        this.manage = manage;
        notifyDataSetChanged();
    }

    /**
     * The live set is returned, so the caller sees later taps.
     */
    public Set<String> getSelected() {
        return selected;
    }

    /** Selects exactly the given goods. */
    public void select(List<NormGoodsBean> chosen) {
        selected.clear();
        for (NormGoodsBean item : chosen) {
            selected.add(item.getId());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NormGoodsBean item = goods.get(position);
        final View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_goods_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.tv_goods_price)).setText(
                row.getContext().getString(R.string.goods_price, item.getPrice(), item.getCoupon_value()));
        // The mark shows only when the adapter was built to mark and the item reports itself
        // invalid.
        row.findViewById(R.id.tv_goods_invalid).setVisibility(markInvalid && item.isInvalid() ? View.VISIBLE : View.GONE);
        final CheckBox checkBox = row.findViewById(R.id.checkbox_goods);
        checkBox.setVisibility(manage ? View.VISIBLE : View.GONE);
        checkBox.setChecked(selected.contains(item.getId()));
        row.setOnClickListener(v -> {
            if (!manage) {
                FootprintStore.record(item);
            } else if (!selected.remove(item.getId())) {
                selected.add(item.getId());
            }
            // The checkbox is set from the set after the tap, so it follows the selection rather
            // than its own toggle.
            checkBox.setChecked(selected.contains(item.getId()));
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
