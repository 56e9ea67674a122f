/*
 * Wraps the total-asset part of a coin detail, converting its currency map into AssetsCurrencyWrap
 * values on first use and answering lookups by display currency or by the fixed key BTC.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.source.model.AssetsCurrency;
import com.garvoria.hold.data.source.model.CoinDetailTotalAsset;

import java.util.HashMap;
import java.util.Map;

public class CoinDetailTotalAssetWrap extends BaseWrap<CoinDetailTotalAsset> {
    /**
     * Filled once and reused; stays null until getCurrency() first runs.
     */
    private Map<String, AssetsCurrencyWrap> mCurrency;

    public CoinDetailTotalAssetWrap(CoinDetailTotalAsset data) {
        super(data);
    }

    /**
     * Returns null when the display currency mark has no entry.
     */
    public AssetsCurrencyWrap getPrice(Context context) {
        return getCurrency().get(UserLoader.getDisplayCurrencyMark(context));
    }

    public Map<String, AssetsCurrencyWrap> getCurrency() {
        if (mCurrency == null) {
            mCurrency = new HashMap<>();
            for (Map.Entry<String, AssetsCurrency> currencyEntry : getOriginalObject().getCurrency().entrySet()) {
                mCurrency.put(currencyEntry.getKey(), new AssetsCurrencyWrap(currencyEntry.getValue()));
            }
        }
        return mCurrency;
    }

    public AssetsCurrencyWrap getPriceBtc() {
        return getCurrency().get("BTC");
    }
}
