package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.SimplePair;

public class SimplePairWrap extends BaseWrap<SimplePair> {
    public SimplePairWrap(SimplePair object) {
        super(object);
    }

    public String getPairName() {
        // The display name is the symbol, while getSearchKeyword uses the pair string.
        return getOriginalObject().getSymbol();
    }

    public String getSearchKeyword() {
        return getOriginalObject().getPairStr();
    }
}
