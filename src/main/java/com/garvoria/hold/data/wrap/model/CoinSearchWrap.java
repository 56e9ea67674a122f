/*
 * Wraps a CoinSearch record; getAbTestResult returns its resource field as the A/B test result.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.CoinSearch;

public class CoinSearchWrap extends BaseWrap<CoinSearch> {

    public CoinSearchWrap(CoinSearch coinSearch) {
        super(coinSearch);
    }

    public String getAbTestResult() {
        return getOriginalObject().getResource();
    }

}
