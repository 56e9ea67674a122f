/*
 * Shows a coin's current price, today's rise/fall amount and rate, high and low, 24-hour volume
 * figures, turnover rate and historical high and low in one detail-page item. updateViewData
 * stores the coin wrapper in mCoinWrap and fills in the fixed figures, then renderTickerData
 * redraws the price-dependent figures from mCoinWrap. The price view reports fresh tickers through
 * onChangeTicker, which stores the new properties on mCoinWrap and reruns renderTickerData, so
 * updateViewData must run before any ticker arrives. Tapping the exception icon only shows a
 * toast.
 */
package com.garvoria.hold.ui.module.token_detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.RFState;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.wrap.model.CoinDetailWrap;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;
import com.garvoria.hold.data.wrap.model.CoinWrap;
import com.garvoria.hold.ui.base.adapter.BaseCommonViewHolder;
import com.garvoria.hold.ui.widget.MonospacedFontTextView;
import com.garvoria.hold.ui.widget.TickerAutoUpdateTextView;

public class TokenDetailHoldCoinViewHolder extends BaseCommonViewHolder implements TickerAutoUpdateTextView.OnChangeTickerListener {
    @BindView(R.id.tv_token_price)
    TickerAutoUpdateTextView mTvTokenPrice;
    @BindView(R.id.tv_token_rf)
    MonospacedFontTextView mTvTokenRf;
    @BindView(R.id.tv_token_rf_rate)
    MonospacedFontTextView mTvTokenRfRate;
    @BindView(R.id.iv_ticker_price_exception)
    ImageView mIvTickerPriceException;
    @BindView(R.id.tv_high_value)
    TextView mTvHighValue;
    @BindView(R.id.tv_low_value)
    TextView mTvLowValue;
    @BindView(R.id.tv_value_height)
    MonospacedFontTextView tvValueHeight;
    @BindView(R.id.tv_history_height)
    MonospacedFontTextView tvHistoryHeight;
    @BindView(R.id.tv_history_low)
    MonospacedFontTextView tvHistoryLow;
    @BindView(R.id.tv_24_count)
    MonospacedFontTextView tv24Count;
    @BindView(R.id.tv_24_price)
    MonospacedFontTextView tv24Price;
    @BindView(R.id.tv_turnover_rate)
    MonospacedFontTextView tvTurnoverRate;

    /**
     * Shared by updateViewData, renderTickerData and onChangeTicker; it stays null until
     * updateViewData runs, and the other two dereference it.
     */
    private CoinWrap mCoinWrap;

    public TokenDetailHoldCoinViewHolder(View itemView, int pairId) {
        super(itemView);
        // The constructor's pair id is used until updateViewData replaces it with the wrapper's
        // own pair id; registering this holder routes every ticker change to onChangeTicker.
        mTvTokenPrice.setPairId(pairId);
        mTvTokenPrice.setOnChangeTickerListener(this);
        mIvTickerPriceException.setOnClickListener(v -> {
            ToastWrap.showMessage(R.string.price_exception);
        });
    }

    public void updateViewData(CoinDetailWrap coinDetailWrap) {
        mCoinWrap = coinDetailWrap.getCoinWrap();
        mTvTokenPrice.setPairId(mCoinWrap.getPairId());
        mTvHighValue.setText(coinDetailWrap.getCoinWrap().getPrice(getContext()).getHigh());
        mTvLowValue.setText(coinDetailWrap.getCoinWrap().getPrice(getContext()).getLow());
        tv24Count.setText(coinDetailWrap.getOriginalObject().getSumVolume());
        tv24Price.setText(coinDetailWrap.getCoinWrap().getPrice(getContext()).getOriginalObject().getVolume());
        tvTurnoverRate.setText(coinDetailWrap.getOriginalObject().getChangeHandsRatio());
        renderTickerData();
    }

    private void renderTickerData() {
        // The exception icon is visible only when the price's code is one of the listed exception
        // codes; the price text below is written in both cases.
        if (ResponseUtil.PRICE_EXCEPTION_ERROR_CODES.contains(mCoinWrap.getPrice().getCode())) {
            mIvTickerPriceException.setVisibility(View.VISIBLE);
        } else {
            mIvTickerPriceException.setVisibility(View.GONE);
        }
        mTvTokenPrice.setText(mCoinWrap.getPrice(getContext()).getPrice());
        mTvTokenRf.setText(mCoinWrap.getPrice(getContext()).getRf().getToday().getRealValue());
        // The color comes from the rise/fall state through the user's settings, so rising and
        // falling colors follow that setting rather than fixed values.
        mTvTokenRf.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), mCoinWrap.getPrice(getContext()).getRf().getToday().getState()));

        mTvTokenRfRate.setText(mCoinWrap.getPrice(getContext()).getRfRate().getToday().getRealValue());
        mTvTokenRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), mCoinWrap.getPrice(getContext()).getRfRate().getToday().getState()));
        tvValueHeight.setText(mCoinWrap.getMarket(getContext()).getOriginalPrice());
        tvHistoryHeight.setText(mCoinWrap.getMarket(getContext()).getOriginalObject().getHisHigh());
        tvHistoryLow.setText(mCoinWrap.getMarket(getContext()).getOriginalObject().getHisLow());
    }

    @Override
    public void onChangeTicker(TickerAutoUpdateTextView view, CoinPropertiesWrap newTicker) {
        // The state is worked out before the new ticker is stored on mCoinWrap, so mCoinWrap still
        // holds the previous properties here; swapping the two steps would change what the state
        // is computed against.
        RFState state = mCoinWrap.getPriceState(getContext(), newTicker);
        int color = UserSettingsLoader.getRiseAndFallColor(getContext(), state);
        view.setTextColor(color);
        // Storing the ticker and then re-rendering keeps the rise/fall figures, the exception icon
        // and the market values in step with the newest price.
        mCoinWrap.setPriceCoinProperties(newTicker);
        renderTickerData();
    }
}
