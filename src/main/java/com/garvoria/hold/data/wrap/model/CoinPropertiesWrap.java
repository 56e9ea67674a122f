/*
 * Wraps a CoinProperties record, which holds a map from currency key to CoinCurrency plus a status
 * code, a message, a coin flag and base and pair names. Currency wraps are built on the first
 * lookup and cached.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.CoinCurrency;
import com.garvoria.hold.data.source.model.CoinProperties;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CoinPropertiesWrap extends BaseWrap<CoinProperties> {

    private Map<String, CoinCurrencyWrap> mCurrency;

    public CoinPropertiesWrap(CoinProperties coinProperties) {
        super(coinProperties);
    }

    /**
     * The first call wraps every entry of the record's currency map, and later lookups use only
     * this cache, so entries added to the record afterwards are not seen. A key that is not in the
     * map returns null.
     */
    public CoinCurrencyWrap getCoinCurrencyWrap(String key) {
        if (mCurrency == null) {
            mCurrency = new HashMap<>();
            Map<String, CoinCurrency> currencyMap = getOriginalObject().getCurrency();
            Set<Map.Entry<String, CoinCurrency>> entries = currencyMap.entrySet();
            for (Map.Entry<String, CoinCurrency> coinCurrencyEntry : entries) {
                mCurrency.put(coinCurrencyEntry.getKey(), new CoinCurrencyWrap(coinCurrencyEntry.getValue()));
            }
        }
        return mCurrency.get(key);
    }

    public boolean isCoin() {
        return 1 == getOriginalObject().getIsCoin();
    }

    public String getBaseCurrencyName() {
        return getOriginalObject().getBaseName();
    }

    public String getPairCurrencyName() {
        return getOriginalObject().getPairName();
    }

    /**
     * Any code other than 1 marks the coin as exceptional, and getExceptionalCoinMessage gives the
     * reason.
     */
    public boolean isExceptionalCoin() {
        return 1 != getOriginalObject().getCode();
    }

    public String getExceptionalCoinMessage() {
        return getOriginalObject().getMessage();
    }

    /**
     * Unlike isExceptionalCoin, this checks that the record is present and returns -1 when it is
     * null; getMessage returns an empty string in the same case.
     */
    public int getCode() {
        if (isOriginalObjectNonNull()) {
            return getOriginalObject().getCode();
        }
        return -1;
    }

    public String getMessage() {
        if (isOriginalObjectNonNull()) {
            return getOriginalObject().getMessage();
        }
        return "";
    }
}
