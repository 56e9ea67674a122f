/*
 * Adapts a DailyHistoryMessage for display: its time passes through unchanged, and its item list
 * becomes HistoryMessageItemWrap objects on first request, with that list reused afterwards.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.DailyHistoryMessage;
import com.garvoria.hold.data.source.model.HistoryMessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日消息 包装列表
 */
public class DailyHistoryMessageWrap extends BaseWrap<DailyHistoryMessage> {
    /**
     * Cached wrappers built by getList; null until the first call.
     */
    private List<HistoryMessageItemWrap> mNewsWrapList;

    public DailyHistoryMessageWrap(DailyHistoryMessage dailyHistoryMessage) {
        super(dailyHistoryMessage);
    }

    public String getTime() {
        return getOriginalObject().getTime();
    }

    public List<HistoryMessageItemWrap> getList() {
        // The list is rebuilt while it is empty, so a day with no items repeats the loop on every
        // call; the source list must be non-null for the for-each loop to run.
        if (CollectionUtil.isEmpty(mNewsWrapList)) {
            mNewsWrapList = new ArrayList<>();
            for (HistoryMessageItem item : getOriginalObject().getList()) {
                mNewsWrapList.add(new HistoryMessageItemWrap(item));
            }
        }
        return mNewsWrapList;
    }
}
