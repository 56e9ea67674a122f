/*
 * Binds one coin-pair row of a quotation list: icon, names, exchange, 24h volume, last price,
 * converted price and a 24h change badge. The user's display currency mark decides which volume
 * field is shown and which key is read from the price map. The price view is a self-updating
 * ticker. Each tick it reports is stored on the row's item, both price views are recoloured, and
 * the row is rebound.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.recommend_coins;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.RFState;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.source.model.GetCoinPairBean;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.widget.TickerAutoUpdateTextView;

/**
 * Items are GetCoinPairBean and each row is inflated from item_quotation_linear.
 */
public class RecommendCoinsAdapter extends BaseRecyclerViewAdapter<GetCoinPairBean, BaseViewHolder> {
    public RecommendCoinsAdapter() {
        super(R.layout.item_quotation_linear);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCoinPairBean item) {
        // Any mark other than "USD" gets the CNY volume. The same mark is also the key into the
        // item's price map further down.
        String currency = UserLoader.getDisplayCurrencyMark(mContext);
        String convertPairPrice = null;
        if (currency.equals("USD")) {
            convertPairPrice = item.getVolume24hUsd();
        } else {
            convertPairPrice = item.getVolume24hCny();
        }

        ImageLoader.loadCoinIcon((ImageView) helper.getView(R.id.iv_coin_icon), item.getCoinIcon());
        // setGone takes a visibility flag, so this shows the exchange name and hides the nonstop
        // label. The volume line is joined without spaces: volume 1200, coin BTC, converted 8.5M
        // and mark USD give "1200BTC/8.5MUSD".
        helper.setText(R.id.tv_coin_name, item.getCoinName())
                .setText(R.id.tv_pair_name, new StringBuffer("/").append(item.getPair()))
                .setGone(R.id.tv_exchange_name, true)
                .setGone(R.id.tv_nonstop, false)
                .setText(R.id.tv_exchange_name, item.getExchange())
                .setText(R.id.tv_24h_volume, new StringBuffer(item.getVolume()).append(item.getCoinName()).append("/").append(convertPairPrice).append(currency))
                .setText(R.id.tv_currency_price, (CharSequence) item.getPrice().get("last_price"))
                .setText(R.id.tv_convert_pair_price, (CharSequence) item.getPrice().get(currency))
                .setText(R.id.btn_24h_percentage, item.get24().getValue())
                .setBackgroundRes(R.id.btn_24h_percentage, UserSettingsLoader.getRiseAndFallDrawableResId(mContext, item.get24().getState()));

        // The ticker view gets the pair id so it reports updates for that pair. The listener is
        // set again on every bind, which replaces the one left from the row's previous item.
        TickerAutoUpdateTextView tvAutoUpdatePairPrice = helper.getView(R.id.tv_currency_price);
        tvAutoUpdatePairPrice.setPairId(item.getPairId());
        tvAutoUpdatePairPrice.setOnChangeTickerListener(new TickerAutoUpdateTextView.OnChangeTickerListener() {
            @Override
            public void onChangeTicker(TickerAutoUpdateTextView tickerAutoUpdateTextView, CoinPropertiesWrap data) {
                // The tick is compared with the price the row showed before it is stored on the
                // item, so the rebind below draws the new values. Both price views share one rise
                // or fall colour.
                RFState state = item.getPriceState(data, currency);
                item.setCoinPropertiesWrap(data, currency);
                helper.setTextColor(R.id.tv_currency_price, UserSettingsLoader.getRiseAndFallColor(mContext, state))
                        .setTextColor(R.id.tv_convert_pair_price, UserSettingsLoader.getRiseAndFallColor(mContext, state));
                // Rebinding runs convert again, which writes the stored values into the views and
                // reattaches the listener.
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }
}
