/*
 * Formats one period's value as a percentage or as a number typed by the name given at
 * construction. If the formatted text has no sign, one is added from the period's state.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.RFUtil;
import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.data.source.model.Time;

/**
 * 描述 ：所有时间类包装
 */
public class TimeWrap extends BaseWrap<Time> {
    private boolean mIsRate;
    private String mName;

    public TimeWrap(Time sourceData, boolean isRate, String name) {
        super(sourceData);
        mIsRate = isRate;
        mName = name;
    }

    public String getRealValue() {
        return getOriginalObject().getValue();
    }

    /**
     * When the formatted text has neither "+" nor "-", the sign comes from RFUtil.isRise on the
     * state. An unsigned result gets "+" when the state counts as rising and "-" otherwise.
     */
    public String getValue() {
        String value = mIsRate ? StringUtil.formatPercent(getOriginalObject().getValue()) : StringUtil.formatNumberWithType(mName, getOriginalObject().getValue());
        if (!value.contains("+") && !value.contains("-")) {
            value = RFUtil.isRise(getState()) ? "+" + value : "-" + value;
        }
        return value;
    }

    public String getState() {
        return getOriginalObject().getState();
    }

    /**
     * For rates, "+" and "%" are stripped from the raw value before formatting, so a raw "+2.5%"
     * is passed on as "2.5".
     */
    public String getValueWithSymbol() {
        return mIsRate ? StringUtil.formatPercentWithSymbol(getOriginalObject().getValue().replace("+", "").replace("%", "")) : StringUtil.formatNumberWithSymbol(mName, getOriginalObject().getValue());
    }
}
