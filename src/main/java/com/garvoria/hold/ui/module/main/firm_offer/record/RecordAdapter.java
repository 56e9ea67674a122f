/*
 * Fills one row of the operation record list for each HistoryBean, using the item_operation_record
 * layout.
 */
package com.garvoria.hold.ui.module.main.firm_offer.record;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.source.model.HisPositionDetailBean;

public class RecordAdapter extends BaseQuickAdapter<HisPositionDetailBean.HistoryBean, BaseViewHolder> {

    public RecordAdapter() {
        super(R.layout.item_operation_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, HisPositionDetailBean.HistoryBean item) {
        // An emptyMultipleState of exactly "1" selects the add icon and the first direction
        // colour. Any other value, including null, selects the remove icon and the second colour.
        // Both choices test the same field, so the icon and the colour always agree, and
        // "1".equals avoids a null dereference.
        helper.setImageResource(R.id.iv_status, "1".equals(item.getEmptyMultipleState()) ? R.drawable.icon_operation_record_status_add : R.drawable.icon_operation_record_status_remove)
                .setText(R.id.tv_time, item.getDataTime())
                .setText(R.id.tv_count, item.getTradeVolume())
                .setText(R.id.tv_price, item.getTradePrice())
                .setText(R.id.tv_direction, item.getOpenClose())
                .setTextColor(R.id.tv_direction, ContextCompat.getColor(mContext, "1".equals(item.getEmptyMultipleState()) ? R.color._2bd0a8 : R.color.fa6854));

    }
}
