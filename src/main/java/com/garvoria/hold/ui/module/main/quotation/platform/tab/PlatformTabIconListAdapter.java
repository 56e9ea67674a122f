/*
 * Renders one trading-pair row per QuotationWrap using the item_exchange_detail_pair_list layout.
 * convert fills in the icon, the pair label, the volume, the two prices and the 24-hour change
 * rate. It shows a warning icon when the price code is one of the price-exception codes, and
 * tapping that icon shows a toast. It also sets a listener on the coin-price ticker view. Later
 * ticker pushes go through that listener: they store the new price properties on the item and
 * redraw the prices, colors, change rate and warning without rebinding the row.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.tab;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.RFState;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.widget.TickerAutoUpdateTextView;

public class PlatformTabIconListAdapter extends BaseRecyclerViewAdapter<QuotationWrap, BaseViewHolder> {

    public PlatformTabIconListAdapter() {
        super(R.layout.item_exchange_detail_pair_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationWrap item) {
        // The row view carries its current item as a tag, so any code holding the row view can get
        // back to the bound QuotationWrap.
        helper.itemView.setTag(item);
        ImageLoader.loadCoinIcon((ImageView) helper.getView(R.id.iv_icon_icon), item.getPairWrap().getCoinIcon());
        // The label is the base symbol, a slash, then the pair name. For example, a base of BTC
        // and a pair name of USDT give "BTC/USDT".
        helper.setText(R.id.tv_pair_name, String.format("%s/%s", item.getPairWrap().getBaseSymbol(), item.getPairWrap().getPairName()));
        helper.setText(R.id.tv_volume, item.getVolumeWrap().getVolume(helper.itemView.getContext()).getValue());
        // The warning icon is visible only when the price's code appears in
        // PRICE_EXCEPTION_ERROR_CODES; otherwise it is gone.
        helper.setGone(R.id.iv_ticker_price_exception, ResponseUtil.PRICE_EXCEPTION_ERROR_CODES.contains(item.getPairWrap().getPrice().getCode()));
        helper.getView(R.id.iv_ticker_price_exception).setOnClickListener(view -> {
            ToastWrap.showMessage(R.string.price_exception);
        });
        ((TickerAutoUpdateTextView) helper.getView(R.id.tv_coin_price)).setOnChangeTickerListener(new TickerAutoUpdateTextView.OnChangeTickerListener() {
            @Override
            public void onChangeTicker(TickerAutoUpdateTextView tickerView, CoinPropertiesWrap coinPropertiesWrap) {
                // The state is computed before the pushed properties are stored on the item, so
                // the item still holds its previous price data at this point.
                RFState priceState = item.getPriceState(tickerView.getContext(), coinPropertiesWrap);
                helper.setTextColor(R.id.tv_pair_price, UserSettingsLoader.getRiseAndFallColor(tickerView.getContext(), priceState));
                helper.setTextColor(R.id.tv_coin_price, UserSettingsLoader.getRiseAndFallColor(tickerView.getContext(), priceState));
                // Every price read after this line, the coin price, the rate and the pair price,
                // reflects the pushed properties.
                item.setPriceCoinProperties(coinPropertiesWrap);
                helper.setText(R.id.tv_coin_price, item.getPairWrap().getPrice(mContext).getPrice());
                helper.setText(R.id.tv_rf_rate, item.getPairWrap().getPrice(mContext).getRfRate().get24H().getValue());
                helper.setBackgroundRes(R.id.tv_rf_rate, UserSettingsLoader.getRiseAndFallDrawableResId(mContext, item.getPairWrap().getPrice(mContext).getRfRate().get24H().getState()));
                ((TickerAutoUpdateTextView) helper.getView(R.id.tv_rf_rate)).setPairId(item.getPairId());
                // The pair price shows the original price in the pair-name currency, taken from
                // the stored price data.
                helper.setText(R.id.tv_pair_price, item.getPairWrap().getPrice().getCoinCurrencyWrap(item.getPairWrap().getPairName()).getOriginalPrice());
                // The warning visibility follows the code carried by the pushed properties, not
                // the code stored on the pair.
                helper.setGone(R.id.iv_ticker_price_exception, ResponseUtil.PRICE_EXCEPTION_ERROR_CODES.contains(coinPropertiesWrap.getCode()));
            }
        });
        ((TickerAutoUpdateTextView) helper.getView(R.id.tv_coin_price)).setPairId(item.getPairId());
        // These initial values come from the item's current price data and stay on screen until
        // the first ticker callback replaces them.
        helper.setText(R.id.tv_coin_price, item.getPairWrap().getPrice(mContext).getPrice());
        helper.setText(R.id.tv_pair_price, item.getPairWrap().getPrice().getCoinCurrencyWrap(item.getPairWrap().getPairName()).getOriginalPrice());
        helper.setText(R.id.tv_rf_rate, item.getPairWrap().getPrice(mContext).getRfRate().get24H().getValue());
        // The background drawable is chosen from the rise-or-fall state of the 24-hour rate,
        // matching the color scheme the listener applies later.
        helper.setBackgroundRes(R.id.tv_rf_rate, UserSettingsLoader.getRiseAndFallDrawableResId(mContext, item.getPairWrap().getPrice(mContext).getRfRate().get24H().getState()));
        ((TickerAutoUpdateTextView) helper.getView(R.id.tv_rf_rate)).setPairId(item.getPairId());
    }
}
