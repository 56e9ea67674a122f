/*
 * Renders each historical position row into item_detail_postion_his by copying the bean's text
 * fields into the row's TextViews; the only logic is picking the status badge colours from the
 * item's state.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.source.model.UserHisPositionBean;

public class HisPositionAdapter extends BaseQuickAdapter<UserHisPositionBean.HisPosition, BaseViewHolder> {
    public HisPositionAdapter() {
        super(R.layout.item_detail_postion_his);
    }

    @Override
    protected void convert(BaseViewHolder s, UserHisPositionBean.HisPosition item) {
        // A state equal to "1" picks the _1a2bd0a8 background with _2bd0a8 text, and any other
        // value, including null, picks the _1afa6854 / fa6854 pair; "1".equals needs no null check
        // on the state.
        s.setText(R.id.tv_name, item.getPositionName())
                .setText(R.id.tv_status, item.getEmptyMultiple())
                .setBackgroundColor(R.id.tv_status, ContextCompat.getColor(mContext, "1".equals(item.getEmptyMultipleState()) ? R.color._1a2bd0a8 : R.color._1afa6854))
                .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, "1".equals(item.getEmptyMultipleState()) ? R.color._2bd0a8 : R.color.fa6854))
                .setText(R.id.tv_time, item.getDataTime())
                .setText(R.id.tv_open_price_avg, item.getOpenPriceAvg())
                .setText(R.id.tv_close_price_avg, item.getClosePriceAvg())
                .setText(R.id.tv_profit_pct, item.getProfitPct())
                .setText(R.id.tv_profit, item.getProfit());
    }
}
