/*
 * Binds one row of the exchange list: it shows the exchange logo and name, the 24-hour volume in
 * CNY when the user's display currency mark is "CNY" and in USD otherwise, and the volume share as
 * both text and a progress bar.
 */
package com.garvoria.hold.ui.module.token_detail.exchange;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.source.model.ExchangeListBean;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

/**
 * <p/>
 * Description：交易所列表 adapter
 */

public class ExchangeListAdapter extends BaseRecyclerViewAdapter<ExchangeListBean, BaseViewHolder> {

    /**
     * Each row is inflated from item_exchange_list, and the ids used in convert refer to that
     * layout.
     */
    public ExchangeListAdapter() {
        super(R.layout.item_exchange_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExchangeListBean bean) {
        String tradeVolume = "CNY".equals(UserLoader.getDisplayCurrencyMark(mContext)) ?
                bean.getVolume24HCny() : bean.getVolume24HUsd();
        String percentage = bean.getPercentageVolume();
        // The percent sign is stripped and the value is truncated to an int, so "12.7%" gives 12.
        // A share that truncates to 0, such as "0.4%", is drawn as 5, so the bar is never empty.
        percentage = percentage.replace("%", "");
        int percent = (int) Double.parseDouble(percentage);
        percent = (percent == 0 ? 5 : percent);
        ImageLoader.load(holder.<ImageView>getView(R.id.iv_icon), bean.getExchangeInfo().getLogo());
        // The text next to the bar keeps the original string, so "0.4%" still shows as 0.4%.
        holder.setText(R.id.tv_name, bean.getExchangeInfo().getName())
                .setText(R.id.tv_volume, tradeVolume)
                .setProgress(R.id.progress_volume, percent)
                .setText(R.id.tv_progress, bean.getPercentageVolume());
    }
}
