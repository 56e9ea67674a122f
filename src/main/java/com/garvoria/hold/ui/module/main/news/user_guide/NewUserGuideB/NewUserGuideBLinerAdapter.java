/*
 * Fills one list row per coin pair: icon, symbol, an optional pair suffix and exchange name. The
 * item's selected state is shown on the favourite toggle icon.
 */
package com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideB;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

public class NewUserGuideBLinerAdapter extends
        BaseRecyclerViewAdapter<CoinPairNewUserGuideSearchItemWrap, BaseViewHolder> {
    public NewUserGuideBLinerAdapter() {
        super(R.layout.item_new_user_guide_b_liner);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinPairNewUserGuideSearchItemWrap item) {
        ImageLoader.loadCoinIcon((ImageView) helper.getView(R.id.iv_coin_icon), item.getIconUrl());
        helper.setText(R.id.tv_symbol, item.getBaseName());
        // setGone uses GONE when the pair name is empty, so the row closes up that space. The grid
        // cell uses INVISIBLE and keeps it.
        helper.setGone(R.id.tv_pair_name, !TextUtils.isEmpty(item.getPairName()));
        helper.setText(R.id.tv_pair_name, String.format("/%s", item.getPairName()));
        helper.setText(R.id.tv_exchange_name, item.getExchangeName());
        helper.getView(R.id.iv_change_fav_state).setSelected(item.isSelected());
    }
}
