/*
 * Wraps an InvestRF value and formats it either as a percentage or as a number whose format
 * depends on the given name. The choice is fixed once by the isRate flag at construction.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.data.source.model.InvestRF;

public class InvestRFWrap extends BaseWrap<InvestRF> {
    private boolean mIsRate;
    private String mName;

    /**
     * Defaults to number formatting, not percentage.
     */
    public InvestRFWrap(InvestRF originalObject, String name) {
        this(originalObject, false, name);
    }

    public InvestRFWrap(InvestRF originalObject, boolean isRate, String name) {
        super(originalObject);
        mIsRate = isRate;
        mName = name;
    }

    public String getState() {
        return getOriginalObject().getState();
    }

    public String getValue() {
        if (mIsRate) {
            return StringUtil.formatPercent(getOriginalObject().getValue());
        } else {
            return StringUtil.formatNumberWithType(mName, getOriginalObject().getValue());
        }
    }

    /**
     * Makes the same choice as getValue but calls the symbol-adding variants of the two
     * formatters, with a unit added in the number case.
     */
    public String getValueWithSymbol() {
        if (mIsRate) {
            return StringUtil.formatPercentWithSymbol(getOriginalObject().getValue());
        } else {
            return StringUtil.formatNumberWithSymbolAndUnit(mName, getOriginalObject().getValue());
        }
    }
}
