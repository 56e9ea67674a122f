/*
 * Turns an ExchangePair's tab list into ExchangePairTabsWrap objects on first request and returns
 * the same list afterwards.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.ExchangePair;
import com.garvoria.hold.data.source.model.ExchangePairTab;

import java.util.ArrayList;
import java.util.List;

public class ExchangePairWrap extends BaseWrap<ExchangePair> {
    private List<ExchangePairTabsWrap> mTabs;

    public ExchangePairWrap(ExchangePair originalObject) {
        super(originalObject);
    }

    public List<ExchangePairTabsWrap> getTabs() {
        // Rebuilt while empty; each tab is wrapped with the one-argument constructor, so every tab
        // starts unselected and any selection must be set by the caller.
        if (CollectionUtil.isEmpty(mTabs)) {
            mTabs = new ArrayList<>();
            for (ExchangePairTab tab : getOriginalObject().getmTabs()) {
                mTabs.add(new ExchangePairTabsWrap(tab));
            }
        }
        return mTabs;
    }
}
