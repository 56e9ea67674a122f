/*
 * Converts between Unix seconds and Java milliseconds, and formats or parses dates for display,
 * including relative feed times and year-dependent banner dates. Formatting goes through
 * formatDate, which builds a fresh SimpleDateFormat in Locale.CHINA on each call and uses the
 * device's default time zone. getFeedTimelineDateFormat and getFeedBannerDateFormat both end in
 * formatDate for absolute dates. Parsing shares one static ParsePosition, which parserDate resets
 * before each use.
 */
package com.garvoria.hold.common.util;

import android.content.Context;

import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.Constants;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Unix时间戳相关工具类
 */
public class TimeUtil {
    /**
     * Reset by parserDate before every parse, because a parse moves its index forward.
     */
    private static final ParsePosition PARSE_POSITION = new ParsePosition(0);

    /**
     * Unix时间戳转化java时间攒
     *
     * @param timestamp Unix时间戳
     * @return java时间攒
     */
    public static long unixTimestampConvertToJavaTimestamp(String timestamp) {
        // Throws NumberFormatException when the string is not a whole number.
        return unixTimestampConvertToJavaTimestamp(Long.parseLong(timestamp));
    }

    /**
     * Unix时间戳转化java时间攒
     *
     * @param timestamp Unix时间戳
     * @return java时间攒
     */
    public static long unixTimestampConvertToJavaTimestamp(long timestamp) {
        // Seconds to milliseconds; for example, 12 becomes 12000.
        return timestamp * 1000;
    }

    /**
     * 获取UNIX时间戳
     *
     * @return UNIX时间戳，秒
     */
    public static long getUnixTimestamp() {
        // Integer division drops the millisecond remainder, so 12999 ms gives 12 s.
        return (System.currentTimeMillis() / 1000);
    }

    /**
     * 获取指定格式的时间，默认注意时间类型为中国地区时间
     *
     * @param pattern pattern，例如yyyy年MM月dd日 HH:mm:ss
     * @param timeMs  unix时间戳，毫秒
     * @return 获取指定格式的时间
     */
    public static String formatDate(String pattern, long timeMs) {
        return formatDate(pattern, new Date(timeMs));
    }

    /**
     * 获取指定格式的时间，默认注意时间类型为中国地区时间
     *
     * @param pattern pattern，例如yyyy年MM月dd日 HH:mm:ss
     * @param date    java Date
     * @return 获取指定格式的时间
     */
    public static String formatDate(String pattern, Date date) {
        // The pattern replaces the medium style, so the locale only affects localized text such as
        // month or weekday names; the time zone is the default one.
        SimpleDateFormat format = (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.CHINA);
        format.applyPattern(pattern);
        return format.format(date);
    }

    /**
     * 获取指定时间戳是周几，时间时时间戳毫秒
     *
     * @param timeMs 时间戳毫秒
     * @return 星期几
     */
    public static String getWeekOfDate(long timeMs) {
        return getWeekOfDate(new Date(timeMs));
    }

    /**
     * 获取指定时间戳是周几，时间时时间戳毫秒
     *
     * @param date java Date
     * @return 星期几的字符串
     */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so i is 0 for Sunday and 6 for
        // Saturday when indexing Constants.WEEK_DAYS.
        int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (i < 0) {
            i = 0;
        }
        return Constants.WEEK_DAYS[i];
    }

    /**
     * 获取当前天的零点时间，以时间戳表示
     *
     * @return java毫秒时间戳
     */
    public static long getZeroClockFromCurrentDay() {
        // Fields are reset in the default time zone, giving today's local midnight in
        // milliseconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取feed时间线时间戳
     *
     * @param context context
     * @param timeSec unix时间戳 秒
     * @return 日期格式字符串
     */
    public static String getFeedTimelineDateFormat(Context context, long timeSec) {
        long currentMs = System.currentTimeMillis();
        long timeMs = unixTimestampConvertToJavaTimestamp(timeSec);
        // A time in the future gives a negative difference and so falls into the first branch.
        long ms = currentMs - timeMs;
        // 小于1分钟
        if (ms < TimeUnit.MINUTES.toMillis(1)) {
            return context.getString(R.string.feed_timeline_date_format_just_now);
        }
        // 1分钟---60分钟
        else if (ms > TimeUnit.MINUTES.toMillis(1) && ms < TimeUnit.MINUTES.toMillis(60)) {
            // Minutes are truncated: 150000 ms gives 2.
            return context.getString(R.string.feed_timeline_date_format_n_minutes_ago, TimeUnit.MILLISECONDS.toMinutes(ms));
        }
        // 1小时---24小时
        else if (ms > TimeUnit.HOURS.toMillis(1) && ms < TimeUnit.HOURS.toMillis(24)) {
            // Hours are truncated: 5400000 ms (90 minutes) gives 1.
            return context.getString(R.string.feed_timeline_date_format_n_hours_ago, TimeUnit.MILLISECONDS.toHours(ms));
        }
        // 1天---3天
        else if (ms > TimeUnit.DAYS.toMillis(1) && ms < TimeUnit.DAYS.toMillis(3)) {
            return context.getString(R.string.feed_timeline_date_format_n_days_ago, TimeUnit.MILLISECONDS.toDays(ms));
        }
        // 3天前，显示具体日期
        else {
            // Times three days old or more show the full date and time.
            return TimeUtil.formatDate("yyyy-MM-dd  HH:mm:ss", timeMs);
        }
    }

    /**
     * 获取banner时间格式化，当前年以前的格式为yyyy-MM-dd，当前年的日期格式为MM-dd
     *
     * @param timeMs 时间戳
     * @return 最终格式化后的时间
     */
    public static String getFeedBannerDateFormat(long timeMs) {
        Calendar beforeCalendar = Calendar.getInstance();
        beforeCalendar.setTimeInMillis(timeMs);

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());

        int year = beforeCalendar.get(Calendar.YEAR);
        int currentYear = currentCalendar.get(Calendar.YEAR);
        // 当前年以前的年份，格式为 yyyy-MM-dd
        if (year < currentYear) {
            return formatDate("yyyy-MM-dd", timeMs);
        }
        // 当前年，格式为：MM-dd
        else {
            return formatDate("MM-dd", timeMs);
        }
    }

    /**
     * 按指定格式解析日期字符串
     *
     * @param pattern 日期格式
     * @param date    日期字符串
     * @return 解析后的日期
     */
    public static Date parserDate(String pattern, String date) {
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        simpleDateFormat.applyPattern(pattern);
        // Index 0 and error index -1 restore a clean state; on a failed parse the method returns
        // null instead of throwing.
        PARSE_POSITION.setIndex(0);
        PARSE_POSITION.setErrorIndex(-1);
        return simpleDateFormat.parse(date, PARSE_POSITION);
    }
}
