/*
 * Exposes one currency entry's price, high, low, volume and rise/fall data for display. Two RFWrap
 * views are created on first request and cached, both carrying the entry's name; the rate view is
 * built with the extra true argument.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.data.source.model.CoinCurrency;

public class CoinCurrencyWrap extends BaseWrap<CoinCurrency> {

    private RFWrap mRfWrap;
    private RFWrap mRfWrapRate;

    public CoinCurrencyWrap(CoinCurrency coinCurrency) {
        super(coinCurrency);
    }

    public String getPrice() {
        return getOriginalObject().getDisplayValue();
    }

    public String getOriginalPrice() {
        return getOriginalObject().getValue();
    }

    public String getHigh() {
        return getOriginalObject().getHigh();
    }

    public String getLow() {
        return getOriginalObject().getLow();
    }

    public String getRfGraph() {
        return getOriginalObject().getRfGraph();
    }

    /**
     * Cached after the first call, so later edits to the record's rf value are not picked up.
     */
    public RFWrap getRf() {
        if (mRfWrap == null) {
            mRfWrap = new RFWrap(getOriginalObject().getRf(), getOriginalObject().getName());
        }
        return mRfWrap;
    }

    public RFWrap getRfRate() {
        if (mRfWrapRate == null) {
            mRfWrapRate = new RFWrap(getOriginalObject().getRfRate(),
                    true, getOriginalObject().getName());
        }
        return mRfWrapRate;
    }

    /**
     * Formats the volume on each call through StringUtil.formatNumber, passing false as the second
     * argument.
     */
    public String getVolume() {
        return StringUtil.formatNumber(getOriginalObject().getVolume(), false);
    }

}
