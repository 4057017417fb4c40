/*
 * Sets up a goods list screen with a back button, a title and a vertical list that subclasses
 * fill. A subclass must call super.onCreate before setPageTitle or showGoods, since the views
 * exist only after setContentView.
 */
package com.zensadex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.model.NormGoodsBean;
import com.zensadex.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.List;

/** A page with a title and a list of goods, or a line that says there are none. */
public abstract class BaseGoodsListActivity extends AppCompatActivity {

    /**
     * Built with markInvalid false, so these lists never show the invalid mark.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        RecyclerView recycler = findViewById(R.id.recycler_goods);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        findViewById(R.id.linear_left_back).setOnClickListener(v -> finish());
    }

    protected void setPageTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(title);
    }

    protected void showGoods(List<NormGoodsBean> goods) {
        adapter.setGoods(goods);
        // An empty list shows the empty line; a non-empty one hides it again.
        findViewById(R.id.tv_goods_list_empty).setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
