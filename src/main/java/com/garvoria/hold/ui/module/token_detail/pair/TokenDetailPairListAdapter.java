/*
 * Binds one row of a coin's trading-pair list: the exchange icon and name, the pair symbol, the
 * 24h volume, the prices, the 24h change badge and a price-exception marker. Each row's price view
 * receives live ticker updates. On each update the listener recolours the row, stores the new
 * ticker properties on the item, and asks the adapter to rebind that row, so convert runs again
 * with the updated item.
 */
package com.garvoria.hold.ui.module.token_detail.pair;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.RFState;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.data.wrap.model.VolumeCurrencyWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.widget.TickerAutoUpdateTextView;

public class TokenDetailPairListAdapter extends BaseRecyclerViewAdapter<QuotationWrap, BaseViewHolder> {
    public TokenDetailPairListAdapter() {
        super(R.layout.item_quotation_linear);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QuotationWrap item) {
        // Keeps the bound item on the row view so code that only has the view can reach the item.
        helper.itemView.setTag(item);
        UserLoader.getDisplayCurrencyMark(mContext);
        // Volume in the user's display currency, used for the right half of the 24h volume text.
        VolumeCurrencyWrap symbolVolume = item.getVolumeWrap().getVolume(mContext);

        ImageView coinIcon = helper.getView(R.id.iv_coin_icon);
        ImageLoader.load(coinIcon, item.getPairWrap().getExchangeIcon());
        // setGone(id, visible) shows a view when the flag is true and hides it otherwise. So
        // tv_nonstop is always hidden, and the exception icon appears only when the price code is
        // in PRICE_EXCEPTION_ERROR_CODES. The volume text joins the base-symbol volume and the
        // display-currency volume; values "12.5" for "BTC" and "300" for "USD" give
        // "12.5BTC/300USD".
        helper.setText(R.id.tv_coin_name, item.getPairWrap().getExchangeName())
                .setText(R.id.tv_pair_name, item.getPairWrap().getSymbol())
                .setGone(R.id.tv_nonstop, false)
                .setText(R.id.tv_24h_volume, new StringBuffer(item.getVolumeWrap().getVolume(item.getPairWrap().getBaseSymbol()).getValue())
                        .append(item.getPairWrap().getBaseSymbol())
                        .append("/")
                        .append(symbolVolume.getValue())
                        .append(symbolVolume.getName()))
                .setText(R.id.tv_currency_price, item.getPairWrap().getPrice().getCoinCurrencyWrap(item.getPairWrap().getPairName()).getPrice())
                .setText(R.id.tv_convert_pair_price, item.getPairWrap().getPrice(mContext).getPrice())
                .setText(R.id.btn_24h_percentage, item.getPairWrap().getPrice(mContext).getRfRate().get24H().getValue())
                .setBackgroundRes(R.id.btn_24h_percentage, UserSettingsLoader.getRiseAndFallDrawableResId(mContext, item.getPairWrap().getPrice(mContext).getRfRate().get24H().getState()))
                .setGone(R.id.iv_ticker_price_exception, ResponseUtil.PRICE_EXCEPTION_ERROR_CODES.contains(item.getPairWrap().getPrice().getCode()))
                .addOnClickListener(R.id.iv_ticker_price_exception);

        // The pair id tells the price view which pair's ticker it follows.
        TickerAutoUpdateTextView tvCurrencyPrice = helper.getView(R.id.tv_currency_price);
        tvCurrencyPrice.setPairId(item.getPairId());
        tvCurrencyPrice.setOnChangeTickerListener(new TickerAutoUpdateTextView.OnChangeTickerListener() {
            @Override
            public void onChangeTicker(TickerAutoUpdateTextView textView, CoinPropertiesWrap coinPropertiesWrap) {
                // The state is worked out before setPriceCoinProperties runs, so the item still
                // holds its earlier properties at this point.
                RFState priceState = item.getPriceState(textView.getContext(), coinPropertiesWrap);
                // Both price texts take the same rise or fall colour.
                helper.setTextColor(R.id.tv_currency_price, UserSettingsLoader.getRiseAndFallColor(textView.getContext(), priceState))
                        .setTextColor(R.id.tv_convert_pair_price, UserSettingsLoader.getRiseAndFallColor(textView.getContext(), priceState));

                item.setPriceCoinProperties(coinPropertiesWrap);
                // Rebinding the row refreshes every text from the newly stored properties.
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }
}
