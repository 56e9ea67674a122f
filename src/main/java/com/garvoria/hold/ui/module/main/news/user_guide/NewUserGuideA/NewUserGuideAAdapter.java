/*
 * Binds each coin-pair guide item to an item_new_user_guide_a row, filling in the coin icon, base
 * name, optional "/pair" suffix and exchange name, and setting the favourite icon's selected state
 * from the item.
 */
package com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideA;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

public class NewUserGuideAAdapter extends BaseRecyclerViewAdapter<CoinPairNewUserGuideSearchItemWrap, BaseViewHolder> {

    public NewUserGuideAAdapter() {
        super(R.layout.item_new_user_guide_a);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinPairNewUserGuideSearchItemWrap item) {
        ImageLoader.loadCoinIcon((ImageView) helper.getView(R.id.iv_coin_icon), item.getIconUrl());
        helper.setText(R.id.tv_symbol, item.getBaseName());
        // Visibility depends on the pair name being non-empty. When it is set, the text below
        // shows it as a suffix, so "USDT" appears as "/USDT".
        helper.setGone(R.id.tv_pair_name, !TextUtils.isEmpty(item.getPairName()));
        helper.setText(R.id.tv_pair_name, String.format("/%s", item.getPairName()));
        helper.setText(R.id.tv_exchange_name, item.getExchangeName());
        // Only the selected flag is set here. The icon's look for selected and unselected comes
        // from its drawable states in the layout.
        helper.getView(R.id.iv_change_fav_state).setSelected(item.isSelected());
    }
}
