/*
 * Binds each QuotationWrap into one row of an exchange pair list: coin icon, "base/quote" pair
 * name, volume, coin price, quote-currency price, 24h rise/fall rate and a price-exception marker.
 * convert first fills the row from the item's stored price. It then registers a listener on the
 * coin-price ticker view, so each ticker change writes the new coin properties into the same item
 * and redraws price, colours, rate and marker. The item is therefore state shared between the
 * first bind and every later ticker callback.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.quotation;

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

public class PlatformQuotationListAdapter extends BaseRecyclerViewAdapter<QuotationWrap, BaseViewHolder> {

    /**
     * Every row is inflated from the single pair-list item layout passed to the base adapter.
     */
    public PlatformQuotationListAdapter() {
        super(R.layout.item_exchange_detail_pair_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationWrap item) {
        // Stores the bound item on the row view so it can be read back later through getTag.
        helper.itemView.setTag(item);
        ImageLoader.loadCoinIcon((ImageView) helper.getView(R.id.iv_icon_icon), item.getPairWrap().getCoinIcon());
        helper.setText(R.id.tv_pair_name, String.format("%s/%s", item.getPairWrap().getBaseSymbol(), item.getPairWrap().getPairName()));
        helper.setText(R.id.tv_volume, item.getVolumeWrap().getVolume(helper.itemView.getContext()).getValue());
        // The marker is visible only when the stored price's code is one of the price-exception
        // codes; otherwise it is gone, so a recycled row does not keep an earlier item's marker.
        helper.setGone(R.id.iv_ticker_price_exception, ResponseUtil.PRICE_EXCEPTION_ERROR_CODES.contains(item.getPairWrap().getPrice().getCode()));
        // The listener is set again on every bind, so a recycled row never keeps a listener from
        // an older item; tapping the marker only shows the price-exception message.
        helper.getView(R.id.iv_ticker_price_exception).setOnClickListener(view -> {
            ToastWrap.showMessage(R.string.price_exception);
        });
        ((TickerAutoUpdateTextView) helper.getView(R.id.tv_coin_price)).setOnChangeTickerListener(new TickerAutoUpdateTextView.OnChangeTickerListener() {
            @Override
            public void onChangeTicker(TickerAutoUpdateTextView textView, CoinPropertiesWrap coinPropertiesWrap) {
                // The state is computed before setPriceCoinProperties runs, so it comes from the
                // item as it was before this update together with the new properties.
                RFState priceState = item.getPriceState(textView.getContext(), coinPropertiesWrap);
                helper.setTextColor(R.id.tv_pair_price, UserSettingsLoader.getRiseAndFallColor(textView.getContext(), priceState));
                helper.setTextColor(R.id.tv_coin_price, UserSettingsLoader.getRiseAndFallColor(textView.getContext(), priceState));
                // Must come before the reads below, because getPrice then returns values built
                // from the new properties.
                item.setPriceCoinProperties(coinPropertiesWrap);
                helper.setText(R.id.tv_coin_price, item.getPairWrap().getPrice(mContext).getPrice());
                helper.setText(R.id.tv_rf_rate, item.getPairWrap().getPrice(mContext).getRfRate().get24H().getValue());
                helper.setBackgroundRes(R.id.tv_rf_rate, UserSettingsLoader.getRiseAndFallDrawableResId(mContext, item.getPairWrap().getPrice(mContext).getRfRate().get24H().getState()));
                ((TickerAutoUpdateTextView)helper.getView(R.id.tv_rf_rate)).setPairId(item.getPairId());
                // Uses getPrice() without a context, unlike the lines above, and picks the entry
                // for the pair's quote name.
                helper.setText(R.id.tv_pair_price, item.getPairWrap().getPrice().getCoinCurrencyWrap(item.getPairWrap().getPairName()).getOriginalPrice());
                // Re-checks the marker against the new properties' code rather than the stored
                // price.
                helper.setGone(R.id.iv_ticker_price_exception, ResponseUtil.PRICE_EXCEPTION_ERROR_CODES.contains(coinPropertiesWrap.getCode()));
            }
        });
        ((TickerAutoUpdateTextView) helper.getView(R.id.tv_coin_price)).setPairId(item.getPairId());
        // Initial render from the stored price; later changes arrive through the listener above.
        helper.setText(R.id.tv_coin_price, item.getPairWrap().getPrice(mContext).getPrice());
        helper.setText(R.id.tv_pair_price, item.getPairWrap().getPrice().getCoinCurrencyWrap(item.getPairWrap().getPairName()).getOriginalPrice());
        helper.setText(R.id.tv_rf_rate, item.getPairWrap().getPrice(mContext).getRfRate().get24H().getValue());
        // The rate background drawable is chosen from the 24h rise/fall state under the user's
        // colour settings.
        helper.setBackgroundRes(R.id.tv_rf_rate, UserSettingsLoader.getRiseAndFallDrawableResId(
                mContext, item.getPairWrap().getPrice(mContext).getRfRate().get24H().getState()
        ));
        ((TickerAutoUpdateTextView)helper.getView(R.id.tv_rf_rate)).setPairId(item.getPairId());
    }
}
