/*
 * Binds DexListBean rows for one sort key; that key picks both the row layout and which bean
 * fields fill each view. Keys in TWO_SORT use the second layout and a mapping per key, and every
 * other key uses the first layout with a fixed mapping. Each row's price view is a
 * DexAutoUpdateTextView given a pair id and this adapter as its listener. When that view reports a
 * ticker update, the adapter replaces the matching rows with the updated bean.
 */
package com.garvoria.hold.ui.module.main.quotation.dex;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.source.model.DexListBean;
import com.garvoria.hold.data.source.model.DexUpdateBean;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.widget.DexAutoUpdateTextView;

import java.util.Arrays;
import java.util.List;

public class DexListAdapter extends BaseRecyclerViewAdapter<DexListBean, BaseViewHolder> implements
    DexAutoUpdateTextView.OnChangeTickerListener {
    /**
     * FRIST_SORT only decides whether the exchange name shows in the first layout, while TWO_SORT
     * decides both the layout and the binding path.
     */
    private static List<String> FRIST_SORT = Arrays.asList("allmarketcap", "Up24h", "Down24h", "follow");
    private static List<String> TWO_SORT = Arrays.asList("marketcap", "position", "volume", "adds");
    private String mSort;

    public DexListAdapter(String sort) {
        // The layout is fixed at construction. For example, sort "volume" selects
        // item_dex_list_two, while "Up24h" or any unknown key selects item_dex_list_one.
        super(TWO_SORT.contains(sort) ? R.layout.item_dex_list_two : R.layout.item_dex_list_one);
        mSort = sort;
    }

    @Override
    protected void convert(BaseViewHolder helper, DexListBean item) {
        // Uses the same TWO_SORT test as the constructor, so each branch binds the layout that was
        // inflated for it.
        if (TWO_SORT.contains(mSort)) {
            DexAutoUpdateTextView mTvCurrencyPrice = helper.getView(R.id.tv_currency_price);
            // In the second layout the update listener is keyed by getPairId, the same id that
            // onChangeTicker matches on.
            mTvCurrencyPrice.setPairId(item.getPairId());
            mTvCurrencyPrice.setOnChangeTickerListener(this);
            switch (mSort) {
                // Market-cap rows colour the price change by getRfState and colour both 24h
                // comparison views by getRfCompare24HSatte.
                case "marketcap":
                    helper.setText(R.id.tv_coin_name, item.getCoinName())
                        .setText(R.id.tv_pair_name, "/" + item.getPairName())
                        .setText(R.id.tv_exchange_name, item.getExchange())
                        .setText(R.id.tv_24h_volume, item.getTotalLiquidityUsd())
                        .setText(R.id.tv_currency_price, item.getPrice())
                        .setText(R.id.tv_convert_pair_price, item.getPricePctRase())
                        .setTextColor(R.id.tv_convert_pair_price,
                            UserSettingsLoader.getRiseAndFallColor(mContext, item.getRfState()))
                        .setText(R.id.tv_pct, item.getPctRase())
                        .setText(R.id.tv_total_liquidity, item.getCompare24h())
                        .setTextColor(R.id.tv_pct,
                            UserSettingsLoader.getRiseAndFallColor(mContext, item.getRfCompare24HSatte()))
                        .setTextColor(R.id.tv_total_liquidity,
                            UserSettingsLoader.getRiseAndFallColor(mContext, item.getRfCompare24HSatte()));
                    break;
                // Volume and position rows hide the pair and exchange names, because
                // BaseViewHolder.setGone with false sets the view to GONE. They also reuse the
                // remaining views for different fields.
                case "volume":
                    helper.setText(R.id.tv_coin_name, item.getCoinName())
                        .setGone(R.id.tv_pair_name, false)
                        .setGone(R.id.tv_exchange_name, false)
                        .setText(R.id.tv_24h_volume, item.getTotalLiquidityUsd())
                        .setText(R.id.tv_currency_price, item.getTokenVolume())
                        .setText(R.id.tv_convert_pair_price, item.getTokenAmount())
                        .setText(R.id.tv_pct, item.getPricePctRase())
                        .setText(R.id.tv_total_liquidity, item.getPriceUsd())
                        .setTextColor(R.id.tv_pct,
                            UserSettingsLoader.getRiseAndFallColor(mContext, item.getRfState()));
                    break;
                // Position rows show the holder count and the top-20 holder share and change. The
                // change is coloured by getTokenTop20ChangeStatus.
                case "position":
                    helper.setText(R.id.tv_coin_name, item.getCoinName())
                        .setGone(R.id.tv_pair_name, false)
                        .setGone(R.id.tv_exchange_name, false)
                        .setText(R.id.tv_24h_volume, item.getTokenHolders())
                        .setText(R.id.tv_currency_price, item.getPriceUsd())
                        .setText(R.id.tv_convert_pair_price, item.getPricePctRase())
                        .setTextColor(R.id.tv_convert_pair_price,
                            UserSettingsLoader.getRiseAndFallColor(mContext, item.getRfState()))
                        .setText(R.id.tv_total_liquidity, item.getTokenTop20PercentRase())
                        .setText(R.id.tv_pct, item.getTokenTop20ChangeRase())
                        .setTextColor(R.id.tv_pct,
                            UserSettingsLoader.getRiseAndFallColor(mContext, item.getTokenTop20ChangeStatus()));
                // Any other TWO_SORT key ("adds" here) gets no field binding beyond the price
                // view's pair id and listener.
                default:
                    break;
            }
        } else {
            // setGone with true keeps the exchange name visible. So it appears only for FRIST_SORT
            // keys such as "follow" and is gone for every other key.
            helper.setText(R.id.tv_coin_name, item.getCoinName())
                .setText(R.id.tv_24h_volume, item.getTotalLiquidityUsd())
                .setText(R.id.tv_currency_price, item.getPrice())
                .setText(R.id.tv_pair_name, "/" + item.getPairName())
                .setGone(R.id.tv_exchange_name, FRIST_SORT.contains(mSort))
                .setText(R.id.tv_exchange_name, item.getExchange())
                .setText(R.id.tv_price_usd, item.getPriceUsd());
            // The percentage button's background comes from the rise/fall state. Its pair id is
            // the pair address, not getPairId as in the second layout.
            DexAutoUpdateTextView button = helper.getView(R.id.btn_24h_percentage);
            button.setBackgroundResource(UserSettingsLoader.getRiseAndFallDrawableResId(mContext, item.getRfState()));
            button.setText(item.getPricePctRase());
            button.setPairId(item.getPairAddr());
            button.setOnChangeTickerListener(this);
        }
    }

    @Override
    public void onChangeTicker(DexAutoUpdateTextView view, DexUpdateBean dexUpdateBean) {
        // Only updates with code 1 are applied. Every row whose pair id equals the update's pair
        // id is replaced, so duplicate pairs all get refreshed.
        if(dexUpdateBean.getCode() == 1) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getPairId().equals(dexUpdateBean.getCurrency().getPairId())) {
                    setData(i, dexUpdateBean.getCurrency());
                }
            }
        }
    }
}
