/*
 * Binds each coin from the selection history to an item_choose_history row, filling the icon, the
 * symbol and the full name; the base adapter inflates the constructor's layout and calls convert
 * once per row it shows.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin.choose_history;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.ChooseCoinWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

public class ChooseHistoryAdapter extends BaseRecyclerViewAdapter<ChooseCoinWrap, BaseViewHolder> {
    public ChooseHistoryAdapter() {
        super(R.layout.item_choose_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseCoinWrap item) {
        ImageView coinIcon = helper.getView(R.id.iv_coin_icon);
        ImageLoader.load(coinIcon, item.getCoinIcon());
        // The short symbol goes in the name field and the full coin name in the second text field.
        helper.setText(R.id.tv_coin_name, item.getSymbol());
        helper.setText(R.id.tv_coin_full_name, item.getCoinName());
    }
}
