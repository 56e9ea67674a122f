/*
 * Passes a SupportCurrency record's name and currency code straight through, with no formatting or
 * caching.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.SupportCurrency;

public class SupportCurrencyWrap extends BaseWrap<SupportCurrency> {
    public SupportCurrencyWrap(SupportCurrency supportCurrency) {
        super(supportCurrency);
    }

    public String getName() {
        return getOriginalObject().getName();
    }

    public String getCurrency() {
        return getOriginalObject().getCurrency();
    }
}
