/*
 * Fills each card of the position grid from one UserPositionBean.Position, using the
 * item_detail_postion_card layout.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.home;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.source.model.UserPositionBean;

public class PositionCardAdapter extends BaseQuickAdapter<UserPositionBean.Position, BaseViewHolder> {
    public PositionCardAdapter() {
        super(R.layout.item_detail_postion_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPositionBean.Position item) {
        // The name's colour depends only on whether getEmptyMultipleState() equals "1"; null and
        // every other value get the other colour. The profit rate takes the user's rise-and-fall
        // colour for getProfitState, as in the fragment's asset summary.
        helper.setText(R.id.tv_name, item.getPositionName())
                .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, "1".equals(item.getEmptyMultipleState()) ? R.color._2bd0a8 : R.color.fa6854))
                .setText(R.id.tv_rf_rate, item.getProfitPct())
                .setTextColor(R.id.tv_rf_rate, UserSettingsLoader.getRiseAndFallColor(mContext, item.getProfitState()))
                .setText(R.id.tv_avg, item.getPriceAvg())
                .setText(R.id.tv_num_price, new StringBuffer(item.getVolume()).append("=").append(item.getValue()));
    }
}
