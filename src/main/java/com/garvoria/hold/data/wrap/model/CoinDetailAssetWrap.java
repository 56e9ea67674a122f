/*
 * Exposes one asset of a coin detail: price per currency through a lazily built
 * CoinDetailAssetPropertiesWrap, plus update time, update amount and formatted amount.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.source.model.CoinDetailAsset;

public class CoinDetailAssetWrap extends BaseWrap<CoinDetailAsset> {
    private CoinDetailAssetPropertiesWrap mCoinDetailAssetPropertiesWrap;

    public CoinDetailAssetWrap(CoinDetailAsset data) {
        super(data);
    }

    /**
     * Reads the display currency from UserLoader on each call, so a changed setting takes effect
     * without rebuilding the wrapper; a currency with no entry yields null.
     */
    public CoinDetailAssetCurrencyWrap getPrice(Context context) {
        return getCoinDetailAssetPropertiesWrap().getCurrency(UserLoader.getDisplayCurrencyMark(context));
    }

    public CoinDetailAssetPropertiesWrap getCoinDetailAssetPropertiesWrap() {
        if (mCoinDetailAssetPropertiesWrap == null) {
            mCoinDetailAssetPropertiesWrap = new CoinDetailAssetPropertiesWrap(getOriginalObject().getPrice());
        }
        return mCoinDetailAssetPropertiesWrap;
    }

    /**
     * Uses the fixed key BTC regardless of the display currency setting.
     */
    public CoinDetailAssetCurrencyWrap getPriceBtc() {
        return getCoinDetailAssetPropertiesWrap().getCurrency("BTC");
    }

    public String getLastUpdateTime() {
        return getOriginalObject().getLastUpdateTime();
    }

    public String getLastUpdateAmount() {
        return getOriginalObject().getLastUpdateAmount();
    }

    /**
     * Compares formatted text, not the number, so the result follows whatever string
     * StringUtil.formatNumber gives for the amount with argument 4.
     */
    public boolean isZeroAmount() {
        return "0.00".equals(getAmount());
    }

    public String getAmount() {
        return StringUtil.formatNumber(getOriginalObject().getAmount(), 4);
    }
}
