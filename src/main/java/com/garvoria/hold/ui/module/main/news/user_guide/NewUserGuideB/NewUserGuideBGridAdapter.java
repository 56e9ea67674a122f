/*
 * Fills one grid cell per coin pair: icon, base name, an optional pair suffix, exchange name, and
 * the item's selected state. The selected state is set on both the check mark and the whole cell
 * container.
 */
package com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideB;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

public class NewUserGuideBGridAdapter extends
        BaseRecyclerViewAdapter<CoinPairNewUserGuideSearchItemWrap, BaseViewHolder> {
    public NewUserGuideBGridAdapter() {
        super(R.layout.item_new_user_guide_b_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinPairNewUserGuideSearchItemWrap item) {
        ImageLoader.loadCoinIcon((ImageView) helper.getView(R.id.iv_coin_icon), item.getIconUrl());
        helper.setText(R.id.tv_base_name, item.getBaseName());
        // setVisible hides the view with INVISIBLE, so the cell keeps the pair-name space when
        // there is none. The text below is set in both cases.
        helper.setVisible(R.id.tv_pair_name, !TextUtils.isEmpty(item.getPairName()));
        helper.setText(R.id.tv_pair_name, String.format("/%s", item.getPairName()));
        helper.setText(R.id.tv_exchange_name, item.getExchangeName());
        helper.getView(R.id.iv_selected).setSelected(item.isSelected());
        // Both the check mark and the entire cell take the item's selected state.
        helper.getView(R.id.cl_container).setSelected(item.isSelected());
    }
}
