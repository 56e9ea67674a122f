/*
 * Presents an InvestCurrency as its raw value, a value formatted first as a number and then by
 * currency name, and two InvestRFWrap views of its rf and rfRate data. Each view is built once and
 * cached, and both carry the currency name so their formatting can depend on it.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.data.source.model.InvestCurrency;

public class InvestCurrencyWrap extends BaseWrap<InvestCurrency> {
    private InvestRFWrap mInvestRFWrap;
    private InvestRFWrap mInvestRFWrapRate;

    public InvestCurrencyWrap(InvestCurrency originalObject) {
        super(originalObject);
    }

    public String getName() {
        return getOriginalObject().getName();
    }

    public String getRealValue() {
        return getOriginalObject().getValue();
    }

    public String getValue() {
        // Formats the number first, then lets the name-aware step adjust it; getRealValue keeps
        // the unformatted string.
        return StringUtil.formatNumberWithTypeIgnoreFormat(getOriginalObject().getName(), StringUtil.formatNumber(getOriginalObject().getValue()));
    }

    public InvestRFWrap getRf() {
        if (mInvestRFWrap == null) {
            mInvestRFWrap = new InvestRFWrap(getOriginalObject().getRf(), getOriginalObject().getName());
        }
        return mInvestRFWrap;
    }

    public InvestRFWrap getRfRate() {
        if (mInvestRFWrapRate == null) {
            // The true flag makes this wrap format its values as percentages rather than by name.
            mInvestRFWrapRate = new InvestRFWrap(getOriginalObject().getRfRate(), true, getOriginalObject().getName());
        }
        return mInvestRFWrapRate;
    }
}
