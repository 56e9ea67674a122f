/*
 * Wraps a Coin record for display, exposing plain fields plus price, market and volume data in the
 * user's display currency or in BTC. Each of the three property groups is wrapped on first use and
 * shared by its context-based, no-argument and BTC getters, so they all read the same cached data.
 * setPriceCoinProperties swaps in fresh price data and carries over the current chart strings.
 * getPriceState compares the stored price with another property set and reports rise, fall or
 * same.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.common.constant.RFState;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.source.model.Coin;
import com.garvoria.hold.data.source.model.CoinCurrency;
import com.garvoria.hold.data.source.model.CoinProperties;

import java.util.Map;

public class CoinWrap extends BaseWrap<Coin> {

    private CoinPropertiesWrap mPriceCoinProperties;
    private CoinPropertiesWrap mMarketCoinProperties;
    private CoinPropertiesWrap mVolumeCoinProperties;

    public CoinWrap(Coin coin) {
        super(coin);
    }

    public int getCoinId() {
        return getOriginalObject().getCoinId();
    }

    public String getCoinChtName() {
        return getOriginalObject().getCoinChtName();
    }

    public String getCoinEnName() {
        return getOriginalObject().getCoinEnName();
    }

    public int getPairId() {
        return getOriginalObject().getPairId();
    }

    /**
     * Only the display currency mark "CNY" selects the CNY pair name; any other mark, including
     * null, gets the default pair name.
     */
    public String getPairName(Context context) {
        if ("CNY".equals(UserLoader.getDisplayCurrencyMark(context))) {
            return getOriginalObject().getPairNameCny();
        }
        return getOriginalObject().getPairName();
    }

    public String getSymbol() {
        return getOriginalObject().getSymbol();
    }

    public String getExchange() {
        return getOriginalObject().getExchange();
    }

    public String getCoinIcon() {
        return getOriginalObject().getCoinIcon();
    }

    public String getCurrency() {
        return getOriginalObject().getCurrency();
    }

    /**
     * The record's flag fields use 1 for true, and any other value reads as false.
     */
    public boolean isGlobal() {
        return getOriginalObject().getIsGlobal() == 1;
    }

    public boolean isFollow() {
        return getOriginalObject().getIsFollow() == 1;
    }

    /**
     * Changes the wrapped record in place, so every holder of the same Coin sees the new follow
     * state.
     */
    public void changeStateToFollow() {
        getOriginalObject().setIsFollow(1);
    }

    public void changeStateToUnfollow() {
        getOriginalObject().setIsFollow(0);
    }

    public boolean isAssets() {
        return getOriginalObject().getIsAsset() == 1;
    }

    /**
     * Looks up the entry keyed by the user's display currency mark; a mark that has no entry in
     * the price map gives null.
     */
    public CoinCurrencyWrap getPrice(Context context) {
        if (mPriceCoinProperties == null) {
            mPriceCoinProperties = new CoinPropertiesWrap(getOriginalObject().getPrice());
        }
        return mPriceCoinProperties.getCoinCurrencyWrap(UserLoader.getDisplayCurrencyMark(context));
    }

    /**
     * Shares its cache with getPrice(Context) and getPriceBtc, so whichever of them runs first
     * creates it.
     */
    public CoinPropertiesWrap getPrice() {
        if (mPriceCoinProperties == null) {
            mPriceCoinProperties = new CoinPropertiesWrap(getOriginalObject().getPrice());
        }
        return mPriceCoinProperties;
    }

    public CoinCurrencyWrap getPriceBtc() {
        if (mPriceCoinProperties == null) {
            mPriceCoinProperties = new CoinPropertiesWrap(getOriginalObject().getPrice());
        }
        return mPriceCoinProperties.getCoinCurrencyWrap("BTC");
    }

    public CoinCurrencyWrap getMarket(Context context) {
        if (mMarketCoinProperties == null) {
            mMarketCoinProperties = new CoinPropertiesWrap(getOriginalObject().getMarket());
        }
        return mMarketCoinProperties.getCoinCurrencyWrap(UserLoader.getDisplayCurrencyMark(context));
    }

    public CoinCurrencyWrap getMarketBtc() {
        if (mMarketCoinProperties == null) {
            mMarketCoinProperties = new CoinPropertiesWrap(getOriginalObject().getMarket());
        }
        return mMarketCoinProperties.getCoinCurrencyWrap("BTC");
    }

    public CoinCurrencyWrap getVolume(Context context) {
        if (mVolumeCoinProperties == null) {
            mVolumeCoinProperties = new CoinPropertiesWrap(getOriginalObject().getVolume());
        }
        return mVolumeCoinProperties.getCoinCurrencyWrap(UserLoader.getDisplayCurrencyMark(context));
    }

    public CoinCurrencyWrap getVolumeBtc() {
        if (mVolumeCoinProperties == null) {
            mVolumeCoinProperties = new CoinPropertiesWrap(getOriginalObject().getVolume());
        }
        return mVolumeCoinProperties.getCoinCurrencyWrap("BTC");
    }

    /**
     * Checks only that the record is present, not that its fields are filled.
     */
    public boolean canUseData() {
        return getOriginalObject() != null;
    }

    /**
     * A null argument leaves the cached price unchanged. Before the swap, each incoming currency
     * entry takes the rf_graph of the same key, when present, from the current price data. So every key in the
     * new data is looked up in the current properties.
     */
    public void setPriceCoinProperties(CoinPropertiesWrap priceCoinProperties) {
        if (priceCoinProperties == null) {
            return;
        }
        Map<String, CoinCurrency> map = priceCoinProperties.getOriginalObject().getCurrency();
        // getPrice() builds the cache from the record's own price if none exists yet, so even the
        // first swap copies chart strings from the current data.
        for (Map.Entry<String, CoinCurrency> entry: map.entrySet()) {
            // 沿用当前价格数据中的 rf_graph
            CoinCurrencyWrap current = getPrice().getCoinCurrencyWrap(entry.getKey());
            if (current != null) {
                entry.getValue().setRfGraph(current.getRfGraph());
            }
        }
        // The swap comes after the loop, so every lookup above still reads the old price data.
        mPriceCoinProperties = priceCoinProperties;
    }

    /**
     * Both prices are read as raw strings in the display currency. Equal strings give SAME without
     * any parsing. Otherwise both strings are parsed as doubles: a higher opposite price gives
     * RISE, and anything else gives FALL. For example, a stored "10" against an opposite "11"
     * gives RISE.
     */
    public RFState getPriceState(Context context, CoinPropertiesWrap coinPropertiesWrap) {
        String displayCurrencyKey = UserLoader.getDisplayCurrencyMark(context);
        String originalPrice = getPrice(context).getOriginalPrice();
        String oppositePrice = coinPropertiesWrap.getCoinCurrencyWrap(displayCurrencyKey).getOriginalPrice();
        if (originalPrice.equals(oppositePrice)) {
            return RFState.SAME;
        }
        if (Double.parseDouble(oppositePrice) > Double.parseDouble(originalPrice)) {
            return RFState.RISE;
        }
        return RFState.FALL;
    }

    public boolean canJumpToExchange() {
        return 1 == getOriginalObject().getIsJumpExchange();
    }

    public int getJumpExchangeId() {
        return getOriginalObject().getJumpExchangeId();
    }

    public String getVolume24H() {
        return getOriginalObject().getVolume24h();
    }

    /**
     * Returns the "volume_cny" entry when the currency is "CNY" and the "volume_usd" entry for any
     * other currency; the result is null if the map lacks that key.
     */
    public String getVolume24Forehead(String currency) {
        String volume;
        if ("CNY".equals(currency)) {
            volume = getOriginalObject().getVolume24hForehead().get("volume_cny");
        } else {
            volume = getOriginalObject().getVolume24hForehead().get("volume_usd");
        }
        return volume;
    }

}
