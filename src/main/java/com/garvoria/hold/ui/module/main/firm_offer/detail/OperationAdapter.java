/*
 * Shows a list of operation entries; each row puts the item's HTML text into tv_info and its time
 * into tv_time.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.source.model.FrimOfferOperationBean;

public class OperationAdapter extends BaseQuickAdapter<FrimOfferOperationBean, BaseViewHolder> {

    public OperationAdapter() {
        super(R.layout.item_subscribe_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, FrimOfferOperationBean item) {
        // The text is parsed as HTML, so tags in getHtml show up as formatting rather than as
        // literal text.
        helper.setText(R.id.tv_info, Html.fromHtml(item.getHtml()))
                .setText(R.id.tv_time,item.getDateTime());
    }
}
