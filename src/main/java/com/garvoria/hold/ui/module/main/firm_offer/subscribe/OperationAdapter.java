/*
 * Row adapter for FrimOfferOperationBean items using item_subscribe_top. Each row shows the item's
 * HTML parsed into styled text, plus its date-time string.
 */
package com.garvoria.hold.ui.module.main.firm_offer.subscribe;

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
		helper.setText(R.id.tv_info, Html.fromHtml(item.getHtml()))
				.setText(R.id.tv_time, item.getDateTime());
	}
}
