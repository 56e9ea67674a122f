/*
 * Wraps an Assets record whose per-currency prices live in a map. getCurrency converts that map
 * once into AssetsCurrencyWrap values, and getPrice and getPriceBtc look entries up by key in the
 * cached result. The amount accessors read and write the wrapped object's amount string.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.source.model.Assets;
import com.garvoria.hold.data.source.model.AssetsCurrency;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AssetsWrap extends BaseWrap<Assets> {

    private Map<String, AssetsCurrencyWrap> mCurrency;

    public AssetsWrap(Assets originalObject) {
        super(originalObject);
    }

    /**
     * Copies each entry on the first call and caches the result, so entries added to the source
     * map later are not seen.
     */
    public Map<String, AssetsCurrencyWrap> getCurrency() {
        if (mCurrency == null){
            mCurrency = new HashMap<>();
            Set<Map.Entry<String, AssetsCurrency>> entries = getOriginalObject().getPrice().getCurrency().entrySet();
            for (Map.Entry<String, AssetsCurrency> entry: entries) {
                String key = entry.getKey();
                AssetsCurrency value = entry.getValue();
                mCurrency.put(key, new AssetsCurrencyWrap(value));
            }
        }
        return mCurrency;
    }

    /**
     * Keyed by the user's display currency mark; returns null when the map has no entry for it.
     */
    public AssetsCurrencyWrap getPrice(Context context) {
        String currencyMark = UserLoader.getDisplayCurrencyMark(context);
        AssetsCurrencyWrap assetsCurrencyWrap = getCurrency().get(currencyMark);
        return assetsCurrencyWrap;
    }

    public AssetsCurrencyWrap getPriceBtc(){
        return getCurrency().get("BTC");
    }

    public String getAmount() {
        return StringUtil.formatNumber(getOriginalObject().getAmount(), 4);
    }

    public void setAmount(String amount) {
        getOriginalObject().setAmount(amount);
    }

    public String getLastUpdateTime() {
        return getOriginalObject().getLastUpdateTime();
    }

    public String getLastUpdateAmount() {
        return getOriginalObject().getLastUpdateAmount();
    }

    /**
     * Matches the exact string "0.00", so values such as "0" or "0.0000" are not treated as zero.
     */
    public boolean isZeroAmount() {
        return "0.00".equals(getOriginalObject().getAmount());
    }
}
