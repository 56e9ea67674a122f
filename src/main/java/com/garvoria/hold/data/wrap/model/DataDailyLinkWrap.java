/*
 * Exposes a DataDailyLink's title, body, URL, symbol, token id and push message type unchanged,
 * and turns its integer display flag into a boolean.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.DataDailyLink;

/**
 * 数据日报链接包装类
 */

public class DataDailyLinkWrap extends BaseWrap<DataDailyLink> {

    public DataDailyLinkWrap(DataDailyLink originalObject) {
        super(originalObject);
    }

    public String getTitle() {
        return getOriginalObject().getTitle();
    }

    public String getBody() {
        return getOriginalObject().getBody();
    }

    public String getUrl() {
        return getOriginalObject().getUrl();
    }

    public boolean isDisplay() {
        // Only the value 1 means displayed; 0, 2 or any other value gives false.
        return getOriginalObject().getIsDisplay() == 1;
    }

    public String getSymbol() {
        return getOriginalObject().getSymbol();
    }

    public String getTokenId() {
        return getOriginalObject().getTokenId();
    }

    public String getPushMsgType() {
        return getOriginalObject().getPushMsgType();
    }
}
