/*
 * Binds each coin search result to an item_choose_coin row, filling the icon, the symbol and the
 * full coin name; the base adapter calls convert once per row it shows.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin.search;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.ChooseCoinWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

public class SearchCoinAdapter extends BaseRecyclerViewAdapter<ChooseCoinWrap, BaseViewHolder> {
    public SearchCoinAdapter() {
        super(R.layout.item_choose_coin);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseCoinWrap item) {
        ImageView coinIcon = helper.getView(R.id.iv_coin_icon);
        ImageLoader.load(coinIcon, item.getCoinIcon());
        // Same binding as the history rows, but on the search result layout.
        helper.setText(R.id.tv_coin_name, item.getSymbol());
        helper.setText(R.id.tv_coin_full_name, item.getCoinName());
    }
}
