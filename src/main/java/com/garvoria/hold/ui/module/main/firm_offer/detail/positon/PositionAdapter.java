/*
 * Renders each open position row into item_detail_postion from the bean's text fields, colouring
 * the status badge and profit percentage by state and exposing two child views for click handling.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.source.model.UserPositionBean;

public class PositionAdapter extends BaseQuickAdapter<UserPositionBean.Position, BaseViewHolder> {
    public PositionAdapter() {
        super(R.layout.item_detail_postion);
    }

    @Override
    protected void convert(BaseViewHolder s, UserPositionBean.Position item) {
        // State "1" selects the _1a2bd0a8 / _2bd0a8 badge pair and anything else the _1afa6854 /
        // fa6854 pair. The percentage colour comes from UserSettingsLoader using the profit state.
        // tv5 and tv_share are registered as child clicks, which PositionListFragment routes to a
        // toast or a share request.
        s.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_status, item.getEmptyMultiple())
                .setBackgroundColor(R.id.tv_status, ContextCompat.getColor(mContext, "1".equals(item.getEmptyMultipleState()) ? R.color._1a2bd0a8 : R.color._1afa6854))
                .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, "1".equals(item.getEmptyMultipleState()) ? R.color._2bd0a8 : R.color.fa6854))
                .setText(R.id.tv_avg, item.getPriceAvg())
                .setText(R.id.tv_rf, item.getProfitPct())
                .setTextColor(R.id.tv_rf, UserSettingsLoader.getRiseAndFallColor(mContext, item.getProfitState()))
                .setText(R.id.tv_volume, item.getVolume())
                .setText(R.id.tv_value, item.getValue())
                .setText(R.id.tv_burst_price, item.getBurstPrice())
                .setText(R.id.tv_profit, item.getProfit())
                .setText(R.id.tv_position_margin, item.getPositionMargin())
                .addOnClickListener(R.id.tv5, R.id.tv_share);
    }
}
