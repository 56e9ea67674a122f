/*
 * Wraps an AssetsCurrency, formatting its value through StringUtil keyed by the currency name and
 * lazily creating two cached RFWrap views.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.data.source.model.AssetsCurrency;

public class AssetsCurrencyWrap extends BaseWrap<AssetsCurrency> {

    private RFWrap mRfWrap;
    private RFWrap mRfWrapRate;

    public AssetsCurrencyWrap(AssetsCurrency originalObject) {
        super(originalObject);
    }

    public String getName() {
        return getOriginalObject().getName();
    }

    /**
     * getValueByBtc below makes the identical call, so both methods return the same string.
     */
    public String getValue() {
        return StringUtil.formatNumberWithType(getOriginalObject().getName(), getOriginalObject().getValue());
    }

    public String getValueByBtc(){
        return StringUtil.formatNumberWithType(getOriginalObject().getName(), getOriginalObject().getValue());
    }

    public RFWrap getRf() {
        if (mRfWrap == null){
            mRfWrap = new RFWrap(getOriginalObject().getRf(), getOriginalObject().getName());
        }
        return mRfWrap;
    }

    /**
     * Built from the rate field with a true flag and cached separately from getRf's wrapper; each
     * wrapper is created once and then reused.
     */
    public RFWrap getRfRate() {
        if (mRfWrapRate == null){
            mRfWrapRate = new RFWrap(getOriginalObject().getRfRate(), true, getOriginalObject().getName());
        }
        return mRfWrapRate;
    }
}
