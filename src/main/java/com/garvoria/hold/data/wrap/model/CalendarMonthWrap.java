/*
 * Wraps a CalendarMonth whose month date is a yyyyMM string, exposing raw fields and deriving a
 * timestamp and a tab label by parsing that string with TimeUtil.
 */
package com.garvoria.hold.data.wrap.model;

import android.text.TextUtils;

import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.data.source.model.CalendarMonth;
import com.garvoria.thirdparty.util.DateUtil;

import java.util.Date;

public class CalendarMonthWrap extends BaseWrap<CalendarMonth> {
    public CalendarMonthWrap(CalendarMonth originalObject) {
        super(originalObject);
    }

    public String getMonthDate() {
        return getOriginalObject().getMonthDate();
    }

    public String getMonthFileDate() {
        return getOriginalObject().getMonthFileDate();
    }

    public String getUpdateTime() {
        return getOriginalObject().getTime();
    }

    /**
     * Parses the month date with the yyyyMM pattern and returns the parsed Date's millisecond
     * time.
     */
    public long getTimestamp() {
        return TimeUtil.parserDate("yyyyMM", getOriginalObject().getMonthDate()).getTime();
    }

    public String getDefaultX() {
        return getOriginalObject().getDefaultX();
    }

    /**
     * Returns an empty string for an empty or null month date. Otherwise the label includes the
     * year only when DateUtil.getMonth returns 1, and shows just the month in every other case.
     */
    public String getTabTitleMonth() {
        String monthDate = getOriginalObject().getMonthDate();
        if (!TextUtils.isEmpty(monthDate)) {
            Date date = TimeUtil.parserDate("yyyyMM", monthDate);
            long timestamp = date.getTime();
            Date time = new Date(timestamp);
            int month = DateUtil.getMonth(time);
            if (month == 1) {
                return TimeUtil.formatDate("yyyy年M月", timestamp);
            }
            return TimeUtil.formatDate("M月", timestamp);
        }
        return "";
    }
}
