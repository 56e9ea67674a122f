/*
 * Binds one row of the full coin list: index, icon, symbol, market value, 24h volume, 24h change
 * badge, price and the price in a second currency. Rows whose item is not a coin are left unbound.
 * Each row's price view is tied to its pair id, and when that view reports a new ticker the
 * listener stores the new price on the coin, recolors the price texts by rise or fall, and rebinds
 * the whole list.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.all;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.RFState;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;
import com.garvoria.hold.data.wrap.model.CoinWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.widget.TickerAutoUpdateTextView;

/**
 * 所有币种列表
 */

public class AllCoinAdapter extends BaseRecyclerViewAdapter<QuotationWrap, BaseViewHolder> {

    public AllCoinAdapter() {
        super(R.layout.item_all_coin);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QuotationWrap item) {
        // The position is zero-based, so the displayed index adds one; positions below 9 get a
        // leading zero, e.g. position 0 shows "01", 8 shows "09", 9 shows "10".
        int position = helper.getAdapterPosition();

        if (item.isCoin()) {
            final CoinWrap bean = item.getCoinWrap();
            // The display currency mark is used for both the market value lookup and the 24h
            // turnover suffix, so both are shown in the same currency.
            String currency = UserLoader.getDisplayCurrencyMark(mContext);
            ImageLoader.loadCoinIcon((ImageView) helper.getView(R.id.iv_coin_icon), bean.getCoinIcon());
            // The second-currency price shows USD when the display currency is "CNY" and CNY
            // otherwise. The badge background comes from the 24h rise/fall state.
            helper.setText(R.id.tv_index, position < 9 ? "0" + (position + 1) : String.valueOf(position + 1))
                    .setText(R.id.tv_coin_name, bean.getSymbol())
                    //市值
                    .setText(R.id.tv_market_value, new StringBuffer("市值")
                            .append(item.getVolumeWrap().getVolume(currency).getValue()))
                    //24H成交量 / 估值
                    .setText(R.id.tv_market_values, new StringBuffer(bean.getVolume24H())
                            .append(bean.getSymbol())
                            .append("/")
                            .append(bean.getVolume24Forehead(currency))
                            .append(currency))
                    //24H涨跌
                    .setText(R.id.btn_24h_percentage, bean.getPrice(mContext).getRfRate().get24H().getValue())
                    //汇率/转换货币
                    .setText(R.id.tv_convert_pair_price, bean.getPrice()
                            .getCoinCurrencyWrap(UserLoader.getDisplayCurrencyMark(mContext).equals("CNY") ? "USD" : "CNY")
                            .getPrice())
                    .setBackgroundRes(R.id.btn_24h_percentage, UserSettingsLoader.getRiseAndFallDrawableResId(mContext, bean.getPrice(mContext).getRfRate().get24H().getState()));
            // The ticker view is keyed by the row's pair id, so updates it delivers belong to this
            // row's coin.
            final TickerAutoUpdateTextView tvCurrencyPrice = (TickerAutoUpdateTextView) helper.getView(R.id.tv_currency_price);
            tvCurrencyPrice.setText(bean.getPrice(mContext).getPrice());
            tvCurrencyPrice.setPairId(item.getPairId());
            tvCurrencyPrice.setOnChangeTickerListener(new TickerAutoUpdateTextView.OnChangeTickerListener() {
                @Override
                public void onChangeTicker(TickerAutoUpdateTextView view, CoinPropertiesWrap wrap) {
                    // The state is computed from the incoming properties before they are stored on
                    // the coin.
                    RFState state = item.getPriceState(mContext, wrap);
                    bean.setPriceCoinProperties(wrap);
                    helper
                            .setTextColor(R.id.tv_convert_pair_price, UserSettingsLoader.getRiseAndFallColor(mContext, state))
                            .setTextColor(R.id.tv_currency_price, UserSettingsLoader.getRiseAndFallColor(mContext, state));
                    // This rebinds every row, which runs convert again and resets each row's
                    // index, texts and ticker listener.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
