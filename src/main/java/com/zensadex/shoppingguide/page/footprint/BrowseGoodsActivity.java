/*
 * Lists the goods that FootprintStore has recorded, on the shared goods-list screen, under the
 * footprint title.
 */
package com.zensadex.shoppingguide.page.footprint;

import android.os.Bundle;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.cache.local.FootprintStore;
import com.zensadex.shoppingguide.ui.activity.BaseGoodsListActivity;

/** The footprint: the goods the user has viewed, newest first. */
public class BrowseGoodsActivity extends BaseGoodsListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.footprint_title));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is read again on every resume, so goods viewed while another page was on top
        // show up when the user comes back.
        showGoods(FootprintStore.getGoods());
    }
}
