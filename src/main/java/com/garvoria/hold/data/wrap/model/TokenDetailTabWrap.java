package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.TokenDetailTab;

public class TokenDetailTabWrap extends BaseWrap<TokenDetailTab> {
    public TokenDetailTabWrap(TokenDetailTab object) {
        super(object);
    }

    public String getTabName() {
        return getOriginalObject().getName();
    }

    public String getTabUrl() {
        return getOriginalObject().getUrl();
    }

    public int getTokenId() {
        // The token id is the source's coin id.
        return getOriginalObject().getCoinId();
    }

    public int getTabId() {
        return getOriginalObject().getTabId();
    }

    public int getPairId() {
        return getOriginalObject().getPairId();
    }

    /**
     * Int here, unlike the String exchange id in TokenDetailKlineInfoWrap.
     */
    public int getExchangeId() {
        return getOriginalObject().getExchangeId();
    }
}
