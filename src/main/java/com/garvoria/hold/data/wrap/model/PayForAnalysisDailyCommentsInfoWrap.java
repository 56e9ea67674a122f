package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.PayForAnalysisDailyCommentsInfo;

/**
 * Wraps the date header of one day's comment group.
 */
public class PayForAnalysisDailyCommentsInfoWrap extends BaseWrap<PayForAnalysisDailyCommentsInfo> {
    public PayForAnalysisDailyCommentsInfoWrap(PayForAnalysisDailyCommentsInfo object) {
        super(object);
    }

    /**
     * Numeric post time. getDailyTime gives the display string.
     */
    public int getDailyTimestamp() {
        return getOriginalObject().getPostTime();
    }

    public String getDailyTime() {
        return getOriginalObject().getTime();
    }
}
