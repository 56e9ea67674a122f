/*
 * Draws one cell of a subscribed user's positions grid: either a summary of one position or, for a
 * null item, a "more" icon with no background.
 */
package com.garvoria.hold.ui.module.main.firm_offer.sub;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.source.model.UserPositionBean;

public class SubPositionAdapter extends BaseQuickAdapter<UserPositionBean.Position, BaseViewHolder> {

    public SubPositionAdapter() {
        super(R.layout.item_subscribe_position);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPositionBean.Position item) {
        // A null item is the placeholder that MySubAdapter appends after five positions. This
        // branch hides the text group and clears the cell background by passing resource 0.
        if (item == null) {
            helper.setGone(R.id.iv_more, true).setVisible(R.id.group, false).setBackgroundRes(R.id.cl_root, 0);
        } else {
            // An emptyMultipleState of "1" picks the first background and name colour, and any
            // other value picks the others. setVisible switches the group between visible and
            // invisible, so the hidden group keeps its layout space. The profit rate colour comes
            // from UserSettingsLoader, based on profitState.
            helper.setGone(R.id.iv_more, false).setVisible(R.id.group, true).setBackgroundRes(R.id.cl_root, "1".equals(item.getEmptyMultipleState()) ? R.drawable.background_subscribe_position_green : R.drawable.background_subscribe_position)
                    .setText(R.id.tv_name, item.getPositionName())
                    .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, "1".equals(item.getEmptyMultipleState()) ? R.color._2bd0a8 : R.color.fa6854))
                    .setText(R.id.tv_rf_rate, item.getProfitPct())
                    .setTextColor(R.id.tv_rf_rate, UserSettingsLoader.getRiseAndFallColor(mContext, item.getProfitState()))
                    .setText(R.id.tv_avg, item.getPriceAvg())
                    .setText(R.id.tv_volume, item.getVolume())
                    .setText(R.id.tv_price, item.getValue())
                    .setText(R.id.tv_exchange_name, item.getExchangeName());
        }
    }
}
