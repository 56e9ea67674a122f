/*
 * Lazily turns the currency map of a CoinDetailAssetProperties into wrapped entries keyed by the
 * same currency mark, and looks entries up by that mark.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.CoinDetailAssetCurrency;
import com.garvoria.hold.data.source.model.CoinDetailAssetProperties;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CoinDetailAssetPropertiesWrap extends BaseWrap<CoinDetailAssetProperties> {

    /**
     * Built once on the first getCurrencies() call and kept; later changes to the source map are
     * not seen.
     */
    private Map<String, CoinDetailAssetCurrencyWrap> mCurrency;

    public CoinDetailAssetPropertiesWrap(CoinDetailAssetProperties data) {
        super(data);
    }

    /**
     * Returns null for a mark with no entry, since HashMap.get does.
     */
    public CoinDetailAssetCurrencyWrap getCurrency(String currencyMark) {
        return getCurrencies().get(currencyMark);
    }

    public Map<String, CoinDetailAssetCurrencyWrap> getCurrencies() {
        if (mCurrency == null) {
            Set<Map.Entry<String, CoinDetailAssetCurrency>> set = getOriginalObject().getCurrency().entrySet();
            mCurrency = new HashMap<>();
            for (Map.Entry<String, CoinDetailAssetCurrency> currencyEntry : set) {
                mCurrency.put(currencyEntry.getKey(), new CoinDetailAssetCurrencyWrap(currencyEntry.getValue()));
            }
        }
        return mCurrency;
    }
}
