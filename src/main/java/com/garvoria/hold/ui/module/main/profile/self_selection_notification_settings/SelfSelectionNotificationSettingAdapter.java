/*
 * Binds each QuotationWrap in a list to the item_self_selection_notification_settings row, showing
 * its symbol and icon.
 */
package com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

public class SelfSelectionNotificationSettingAdapter extends
        BaseRecyclerViewAdapter<QuotationWrap, BaseViewHolder> {
    public SelfSelectionNotificationSettingAdapter() {
        super(R.layout.item_self_selection_notification_settings);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationWrap item) {
        // Coin items show the coin's symbol and icon; every other item is read as a pair and shows
        // its base symbol and the pair's icon.
        helper.setText(R.id.tv_coin_symbol, item.isCoin() ? item.getCoinWrap().getSymbol() : item.getPairWrap().getBaseSymbol());
        ImageLoader.loadCoinIcon((ImageView) helper.getView(R.id.iv_coin_icon), item.isCoin() ? item.getCoinWrap().getCoinIcon() : item.getPairWrap().getCoinIcon());
    }
}
