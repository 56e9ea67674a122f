/*
 * Exposes a HistoryMessageItem's id, title and data type, and returns its URL under the name
 * getJumpLink for navigation.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.HistoryMessageItem;

/**
 * 每日消息 item  封装类
 */

public class HistoryMessageItemWrap extends BaseWrap<HistoryMessageItem> {
    public HistoryMessageItemWrap(HistoryMessageItem historyMessageItem) {
        super(historyMessageItem);
    }

    public String getJumpLink() {
        return getOriginalObject().getUrl();
    }

    public String getTitle() {
        return getOriginalObject().getTitle();
    }

    public String getId() {
        return getOriginalObject().getId();
    }

    public int getDataType() {
        return getOriginalObject().getDataType();
    }
}
