/*
 * Wraps one exchange detail tab, exposing its name, URL and id, and classifies it by tab id: 1 is
 * a pair list and 2 is a feed.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.ExchangeDetailTab;

/**
 * Description: 交易所详情
 */

public class ExchangeDetailTabWrap extends BaseWrap<ExchangeDetailTab> {
    public ExchangeDetailTabWrap(ExchangeDetailTab originalObject) {
        super(originalObject);
    }


    /**
     * Any tab id other than 1 or 2 makes both isPairList and isFeed false.
     */
    public boolean isPairList() {
        return getOriginalObject().getTabId() == 1;
    }

    public boolean isFeed() {
        return getOriginalObject().getTabId() == 2;
    }

    public String getTabName() {
        return getOriginalObject().getName();
    }

    public String getTabUrl() {
        return getOriginalObject().getUrl();
    }

    public int getExchangeId() {
        return getOriginalObject().getId();
    }

}
