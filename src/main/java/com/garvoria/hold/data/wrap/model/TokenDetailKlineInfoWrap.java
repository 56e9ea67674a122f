package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.TokenDetailKlineInfo;

/**
 * Kline source data. Here the exchange id is a String, unlike the int in TokenDetailTabWrap.
 */
public class TokenDetailKlineInfoWrap extends BaseWrap<TokenDetailKlineInfo> {
    public TokenDetailKlineInfoWrap(TokenDetailKlineInfo object) {
        super(object);
    }

    public int getPairId() {
        return getOriginalObject().getPairId();
    }

    public String getOhlcvSymbol() {
        return getOriginalObject().getOhlcvSymbol();
    }

    public String getExchangeId() {
        return getOriginalObject().getExchangeId();
    }

    public String getExchangeName() {
        return getOriginalObject().getExchangeName();
    }

    public String getSymbol() {
        return getOriginalObject().getSymbol();
    }
}
