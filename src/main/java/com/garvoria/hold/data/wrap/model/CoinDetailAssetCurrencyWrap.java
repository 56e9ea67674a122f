/*
 * Wraps one CoinDetailAssetCurrency so its value comes out formatted.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.data.source.model.CoinDetailAssetCurrency;

public class CoinDetailAssetCurrencyWrap extends BaseWrap<CoinDetailAssetCurrency> {

    public CoinDetailAssetCurrencyWrap(CoinDetailAssetCurrency data) {
        super(data);
    }

    /**
     * Passes the currency name along with the raw value, so StringUtil.formatNumberWithTypeAndUnit
     * can pick type and unit per currency.
     */
    public String getValue() {
        return StringUtil.formatNumberWithTypeAndUnit(getName(), getOriginalObject().getValue());
    }

    public String getName() {
        return getOriginalObject().getName();
    }
}
