/*
 * Read-only view of a DiscussTopicCoinInfo for a discussion topic's coin, returning pair id, pair
 * name, exchange, symbol and icon as stored.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.DiscussTopicCoinInfo;

public class DiscussTopicCoinInfoWrap extends BaseWrap<DiscussTopicCoinInfo> {

    public DiscussTopicCoinInfoWrap(DiscussTopicCoinInfo data) {
        super(data);
    }

    public int getPairId() {
        return getOriginalObject().getPairId();
    }

    public String getPairName() {
        return getOriginalObject().getPairName();
    }

    public String getExchange() {
        return getOriginalObject().getExchange();
    }

    public String getSymbol() {
        return getOriginalObject().getSymbol();
    }

    /**
     * Renames the source's getIcon to getCoinIcon, matching the other coin wrappers such as
     * ChooseCoinWrap.
     */
    public String getCoinIcon() {
        return getOriginalObject().getIcon();
    }
}
