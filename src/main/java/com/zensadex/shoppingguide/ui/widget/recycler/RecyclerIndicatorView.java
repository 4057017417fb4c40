/*
 * attach turns any RecyclerView into a horizontal row of TextView labels for a ViewPager, and bind
 * does the same for this view. Each bind reads the pager's current item to mark one label, and a
 * page listener rebinds every label and scrolls to the new one, so selection flows from pager to
 * labels and taps flow from labels to pager. Labels are read from the given list by position on
 * every bind.
 */
package com.zensadex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app980060.R;

import java.util.List;

/**
 * A row of labels, one a pager page: tapping a label selects its page, and the label of the page
 * shown is marked and scrolled into view.
 */
public class RecyclerIndicatorView extends RecyclerView {

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(ViewPager pager, List<String> labels) {
        attach(this, pager, labels);
    }

    /**
     * Each call replaces the recycler's layout manager and adapter and adds a new listener to the
     * pager without removing earlier ones.
     */
    public static void attach(final RecyclerView recycler, final ViewPager pager, final List<String> labels) {
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), HORIZONTAL, false));
        final Adapter<ViewHolder> adapter = new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView label = new TextView(parent.getContext());
                label.setGravity(Gravity.CENTER);
                // These paddings are raw pixels, not dp.
                label.setPadding(32, 16, 32, 16);
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new ViewHolder(label) { };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                TextView label = (TextView) holder.itemView;
                label.setText(labels.get(position));
                boolean selected = position == pager.getCurrentItem();
                label.setSelected(selected);
                label.setTextColor(ContextCompat.getColor(label.getContext(),
                        selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
                // getAdapterPosition is read at tap time, so a holder rebound to another position
                // still selects its current page.
                label.setOnClickListener(v -> pager.setCurrentItem(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return labels.size();
            }
        };
        recycler.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every label is rebound because both the old and the new selected label change
                // color and selection state.
                adapter.notifyDataSetChanged();
                // Brings the selected label into view when the page changes from a swipe.
                recycler.scrollToPosition(position);
            }
        });
    }
}
