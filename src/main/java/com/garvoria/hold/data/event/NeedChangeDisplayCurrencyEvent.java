/*
 * Carries the currency to switch the display to. Instances come only from createEvent, which
 * passes the given SupportCurrencyWrap through unchanged to getCurrency.
 */
package com.garvoria.hold.data.event;

import com.garvoria.hold.data.wrap.model.SupportCurrencyWrap;

/**
 * 需要改变显示币种的 Event，需要传递新的币种作为参数
 */
public class NeedChangeDisplayCurrencyEvent {
    private SupportCurrencyWrap mCurrency;

    public static NeedChangeDisplayCurrencyEvent createEvent(SupportCurrencyWrap currency) {
        return new NeedChangeDisplayCurrencyEvent(currency);
    }

    private NeedChangeDisplayCurrencyEvent(SupportCurrencyWrap currency) {
        mCurrency = currency;
    }

    public SupportCurrencyWrap getCurrency() {
        return mCurrency;
    }
}
