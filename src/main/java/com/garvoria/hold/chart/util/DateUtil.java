/*
 * Formats and parses dates and durations for the chart. Formatters from getDateFormat use a time
 * zone held in a static field, which setDefaultTimeZone replaces. Parsing and the year, month and
 * day getters use the JVM's default zone instead. Duration strings are built by hand from
 * millisecond counts, and weekday numbers map to short Chinese names.
 */
package com.garvoria.hold.chart.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间格式化工具
 */

public class DateUtil {
    private static final String TAG = DateUtil.class.getSimpleName();

    /**
     * Only formatters created after setDefaultTimeZone pick up a new zone. Instances already built
     * keep the zone they had, such as GlobalFormat's static DATE_FORMAT, which is built when that
     * class is initialized.
     */
    private static TimeZone DefaultTimeZone = TimeZone.getDefault();

    public static void setDefaultTimeZone(TimeZone timeZone) {
        DefaultTimeZone = timeZone;
    }

    public static SimpleDateFormat getDateFormat(String pattern) {
        // Builds a fresh instance per call; SimpleDateFormat keeps mutable state, so one instance
        // shared across threads would need outside locking.
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(DefaultTimeZone);
        return f;
    }

    public static final String FORMAT_YYYY = "yyyy";

    public static final String FORMAT_YYYYMM = "yyyyMM";

    public static final String FORMAT_YYYYMMDD = "yyyyMMdd";

    public static final String FORMAT_YYMMDD = "yyMMdd";

    public static final String FORMAT_YYYY_MM = "yyyy-MM";

    public static final String FORMAT_YYYY_MM_DD = "yyyy-MM-dd";

    public static final String FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

    public static final String FORMAT_YY_MM_DD = "yy-MM-dd";

    public static final String FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    public static final String FORMAT_MMDDHHMM = "MM-dd HH:mm";

    public static final String PATTERN_DURATION = "HH时mm分ss秒";

    public static String getCurrentDate() {
        return formatToStr(new Date(), FORMAT_YYYY_MM_DD_HH_MM);
    }

    public static String formatDate(long date) {
        return formatToStr(new Date(date), FORMAT_YYYY_MM_DD_HH_MM_SS);
    }

    public static String formatToStr(long date, String format) {
        return formatToStr(new Date(date), format);
    }

    public static String formatToStr(Date date, String format) {
        SimpleDateFormat f = getDateFormat(format);
        return f.format(date);
    }

    /**
     * Calendar.getInstance() uses the JVM default zone, not DefaultTimeZone, so near midnight the
     * year, month and day can differ from what the formatters print.
     */
    public static Integer getYear(Date d) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(d);
        int year = instance.get(Calendar.YEAR);
        return year;
    }

    public static Integer getMonth(Date d) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(d);
        int month = instance.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so March gives 2 and this method returns 3.
        return month + 1;
    }

    public static Integer getDay(Date d) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(d);
        int day = instance.get(Calendar.DATE);
        return day;
    }

    public static Date formatToDate(String date, String format) {
        Date reDate = null;
        try {
            // Parses in the JVM default zone. On any failure the exception is logged and null is
            // returned, so callers must check for null.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            reDate = sdf.parse(date);
        } catch (Exception e) {
            Log.e("DateUtil", e.getMessage());
        }

        return reDate;
    }

    /**
     * 将毫秒转换成 时分秒格式，会根据是否需要毫秒转换成不同的时间格式
     */
    public static String millisecondToTimeString(long millisecond,
                                                 boolean needHundredths) {
        // Splits the count by integer division, dropping partial units. Example: 3,723,456 ms
        // gives 3723 s and 62 min, then 1 h, leaving 2 min and 3 s.
        long seconds = millisecond / 1000;
        long minutes = seconds / 60;

        // 测算时分秒和分秒所对应的数
        long hours = minutes / 60;
        minutes = minutes - hours * 60;
        seconds = seconds - minutes * 60 - hours * 3600;

        StringBuilder sb = new StringBuilder();

        // Hours appear only when nonzero, so 65,000 ms prints "01:05" while 3,723,456 ms prints
        // "01:02:03"; minutes and seconds always get two digits.
        if (hours > 0) {
            if (hours < 10) {
                sb.append('0');
            }
            sb.append(hours);
            sb.append(':');
        }

        if (minutes < 10) {
            sb.append('0');
        }
        sb.append(minutes);
        sb.append(':');

        if (seconds < 10) {
            sb.append('0');
        }
        sb.append(seconds);

        if (needHundredths) {
            sb.append('.');
            // Subtracts the whole seconds, minutes and hours to leave the millisecond remainder,
            // then divides by 10, so 3,723,456 ms leaves 456 and appends ".45".
            long hundredths = (millisecond - seconds * 1000 - minutes * 60 * 1000 - hours * 3600 * 1000) / 10;
            if (hundredths < 10) {
                sb.append('0');
            }
            sb.append(hundredths);
        }
        return sb.toString();
    }

    /**
     * Takes Calendar's day constants, from SUNDAY as 1 to SATURDAY as 7; any other number returns
     * an empty string.
     */
    public static String getWeek(int dayOfWeek) {
        String tempDayofWeek = "";
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                tempDayofWeek = "周一";
                break;
            case Calendar.TUESDAY:
                tempDayofWeek = "周二";
                break;
            case Calendar.WEDNESDAY:
                tempDayofWeek = "周三";
                break;
            case Calendar.THURSDAY:
                tempDayofWeek = "周四";
                break;
            case Calendar.FRIDAY:
                tempDayofWeek = "周五";
                break;
            case Calendar.SATURDAY:
                tempDayofWeek = "周六";
                break;
            case Calendar.SUNDAY:
                tempDayofWeek = "周日";
                break;
        }
        return tempDayofWeek;
    }

}
