/*
 * Static helpers that build and compare java.util.Calendar values in the device's default time
 * zone, plus wrappers around the Android calendar content provider. For the provider,
 * getCalendarId first looks up a calendar by display name through checkCalendar and creates one
 * with createCalendar only when the lookup gives -1. The resulting id goes into CreateEventParams
 * for addEventToCalendar, whose returned event id can then be passed to addEventRemind. Events are
 * removed either by exact title or by calendar id. createCalendarParams lazily fills one shared
 * parameter object kept in a static field, so every caller receives the same mutable instance.
 */
package com.garvoria.hold.common.util.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 日历操作工具类
 *
 */
public final class CalendarUtils {

    /**
     * Built once by createCalendarParams under the class lock, then returned to every caller;
     * changing this instance changes what later createCalendar or checkCalendar calls send.
     */
    private static CreateCalendarParams sCreateCalendarParams;

    /**
     * Private constructor so the class is never instantiated; every member is static.
     */
    private CalendarUtils(){

    }

    /**
     * 构建 24 小时日历
     *
     * @param hour   时
     * @param minute 分
     * @param second  秒
     * @param millisecond 毫秒
     * @return 24 小时日历
     */
    public static Calendar create24HourCalendar(int hour, int minute, int second, int millisecond) {
        // getInstance starts from the current date and time, so only the time-of-day fields are
        // replaced and the date stays today: at 15:00, create24HourCalendar(8, 30, 0, 0) gives
        // today at 08:30:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar;
    }

    /**
     * 是否已经超过24小时日历
     *
     * @param calendar     24 小时日历
     * @param hoursPerUnit 一单元占用的小时
     * @return true: 已经超过一单元
     */
    public static boolean isCalendarTimeOut(Calendar calendar, int hoursPerUnit) {
        // Only HOUR_OF_DAY is compared; minutes and the date of both calendars are ignored.
        int timeHours = calendar.get(Calendar.HOUR_OF_DAY);
        Calendar todayCalendar = Calendar.getInstance();
        int todayHours = todayCalendar.get(Calendar.HOUR_OF_DAY);
        // A current hour earlier than the calendar's hour counts as timed out, e.g. now 3 against
        // a calendar at 22.
        if (todayHours < timeHours) {
            return true;
        }
        // The test is strict: with the calendar at 8 and hoursPerUnit 6, hour 14 gives 6 > 6,
        // which is false, and hour 15 gives true.
        return (todayHours - timeHours) > hoursPerUnit;
    }

    /**
     * 是否是今天
     *
     * @param time 时间
     * @return true: 是这一天
     */
    public static boolean isInToday(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int calendarDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        Calendar nowCalendar = Calendar.getInstance();
        int nowDayOfYear = nowCalendar.get(Calendar.DAY_OF_YEAR);
        // Day of year alone repeats every year, so the year must match too.
        return calendarDayOfYear == nowDayOfYear &&
                calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR);
    }

    /**
     * 是否是今天
     *
     * @param calendar 日历
     * @return true: 是今天
     */
    public static boolean isToday(Calendar calendar) {
        Calendar nowCalendar = Calendar.getInstance();
        // A null calendar yields false; otherwise year, month and day of month must all equal
        // today's in the default zone.
        return calendar != null &&
                nowCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                nowCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
                nowCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isToday(long time) {
        // The millisecond instant is read in the default time zone before comparing against today.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return isToday(calendar);
    }

    /**
     * 时间戳转成 Calendar
     *
     * @param timestamp 时间戳
     * @return 对应时间 Calendar
     */
    public static Calendar timestamp2Calendar(String timestamp) {
        // The string holds seconds since the epoch, so it is scaled by 1000: "1000" becomes
        // 1,000,000 ms. A null or non-numeric string makes parseLong throw NumberFormatException.
        long createdSecond = Long.parseLong(timestamp);
        long createdSecondToMills = createdSecond * 1000;
        Date date = new Date(createdSecondToMills);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static boolean isSameYearAndMonth(Calendar first, Calendar second) {
        // Either argument null gives false; the day fields are not compared.
        return first != null && second != null &&
                first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
                first.get(Calendar.MONTH) == second.get(Calendar.MONTH);
    }

    /**
     * 两个日历是不是同一天
     *
     * @param first  第一个日历
     * @param second 第二个日历
     * @return true: 是同一天
     */
    public static boolean isSameDay(Calendar first, Calendar second) {
        // Either argument null gives false; year plus day of year identifies one calendar date.
        return first != null && second != null &&
                first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
                first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 两个时间是不是同一天
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return true: 是同一天
     */
    public static boolean isSameDay(long start, long end) {
        // Both instants are converted in the default time zone, so two times can be the same day
        // in one zone but not another.
        return isSameDay(getCalendar(start), getCalendar(end));
    }

    public static Calendar getCalendar(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    /**
     * 获取在一个月份的最后一天
     *
     * @param calendar 当前日历
     * @return 在一个月份对应的最后一天
     */
    public static Calendar getMaximumMonthDay(Calendar calendar) {
        // The actual maximum depends on the calendar's month and year, e.g. 29 for February of a
        // leap year and 30 for April. setDayOfMonth works on a clone, so the argument is
        // unchanged.
        int maximumDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return setDayOfMonth(calendar, maximumDayOfMonth);
    }

    /**
     * 获取在一个月份的最开始一天
     *
     * @param calendar 当前日历
     * @return 在一个月份对应的最开始一天
     */
    public static Calendar getMinimumMonthDay(Calendar calendar) {
        // For a Gregorian calendar the actual minimum of DAY_OF_MONTH is 1.
        int minimumDayOfMonth = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        return setDayOfMonth(calendar, minimumDayOfMonth);
    }

    /**
     * 在日历上设置天
     *
     * @param source     源
     * @param dayOfMonth 需要设置天
     * @return 设置哪一天的日历
     */
    public static Calendar setDayOfMonth(Calendar source, int dayOfMonth) {
        // Cloning keeps the caller's calendar unmodified. Calendar is lenient by default, so a day
        // past the month's end rolls forward, e.g. 31 in April becomes May 1.
        Calendar calendar = (Calendar) source.clone();
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return calendar;
    }

    public static boolean isTheMonthFirstDay(Calendar calendar) {
        // The calendar is moved to its month's first day and compared with itself, so only the
        // date matters, never the time.
        return isSameDay(getMinimumMonthDay(calendar), calendar);
    }

    public static boolean isTheMonthLastDay(Calendar calendar) {
        // Same approach as the first-day check, against the month's last day.
        return isSameDay(getMaximumMonthDay(calendar), calendar);
    }

    public static long getCalendarId(Context context, CreateCalendarParams createCalendarParams){
        // checkCalendar returns -1 when no calendar has the display name. createCalendar may also
        // return -1 if the insert fails, so callers still need to check the result.
        long calendarId = checkCalendar(context, createCalendarParams);
        if(calendarId == -1){
            calendarId = createCalendar(context, createCalendarParams);
        }
        return calendarId;
    }
    /**
     * Raw content URIs of the platform calendar provider's calendars, events and reminders tables.
     */
    private static final String CALENDAR_URL = "content://com.android.calendar/calendars";
    private static final String CALENDAR_EVENT_URL = "content://com.android.calendar/events";
    private static final String CALENDAR_REMIND_URL = "content://com.android.calendar/reminders";

    /**
     * 根据日历名称，查询日历
     *
     * @param context
     * @param createCalendarParams 日历参数
     * @return 返回日历 id，-1 为日历不存在
     */
    public static long checkCalendar(Context context, CreateCalendarParams createCalendarParams){
        ContentResolver contentResolver = context.getContentResolver();

        // Queries every column of the calendars whose display name equals the params' display
        // name; a null params object throws NullPointerException here.
        Cursor cursor = contentResolver.query(Uri.parse(CALENDAR_URL), null, "calendar_displayName=?",
                new String[]{createCalendarParams.getCalendarDisplayName()}, null);

        // A null cursor or zero rows means not found; the cursor is closed before returning -1.
        if(null == cursor || cursor.getCount() == 0){
            if(cursor != null){
                cursor.close();
            }
            return -1;
        }

        try {
            // When several calendars share the display name, only the first row's id is returned.
            cursor.moveToFirst();
            return cursor.getLong(cursor.getColumnIndex(CalendarContract.Calendars._ID));
        } catch (Exception e){
            return -1;
        }finally {
            cursor.close();
        }
    }

    /**
     * 创建日历
     *
     * @param context
     * @param createCalendarParams 创建日历参数
     * @return 日历 id
     */
    public static long createCalendar(Context context, CreateCalendarParams createCalendarParams){
        ContentValues values = new ContentValues();

        values.put(CalendarContract.Calendars.NAME, createCalendarParams.getCalendarName());
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, createCalendarParams.getCalendarAccountName());
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, createCalendarParams.getCalendarAccountType());
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, createCalendarParams.getCalendarDisplayName());
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, createCalendarParams.getCalendarColor());
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, createCalendarParams.getTimezoneId());
        // The account name also fills OWNER_ACCOUNT, and the access level makes that account the
        // calendar's owner.
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, createCalendarParams.getCalendarAccountName());
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDAR_URL);
        // The provider accepts new calendar rows only from a sync adapter, so the URI is flagged
        // as a sync-adapter caller and carries the account name and type.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, createCalendarParams.getCalendarAccountName())
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, createCalendarParams.getCalendarAccountType())
                .build();

        Uri insertCalendarUri = context.getContentResolver().insert(calendarUri, values);
        // The returned URI ends in the new row's id, which parseId extracts; a null URI means the
        // insert failed.
        return insertCalendarUri == null? -1 : ContentUris.parseId(insertCalendarUri);
    }

    /**
     * 删除日历
     *
     * @param context
     * @param calendarId 日历 id
     * @return 是否删除成功
     */
    public static boolean deleteCalendar(Context context, long calendarId){
        ContentResolver contentResolver = context.getContentResolver();
        // Deletes by row id; a count of zero, for example for an unknown id, gives false.
        int rows = contentResolver.delete(Uri.parse(CALENDAR_URL), "_id=?",
                new String[]{String.valueOf(calendarId)});
        return rows > 0;
    }

    /**
     * 插入日历事件
     *
     * @param context
     * @param createEventParams  日历事件参数
     * @return 日历事件 id
     */
    public static long addEventToCalendar(Context context, CreateEventParams createEventParams){
        ContentValues values = new ContentValues();

        values.put(CalendarContract.Events.CALENDAR_ID, createEventParams.getCalendarId());
        values.put(CalendarContract.Events.TITLE, createEventParams.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, createEventParams.getDescription());
        // Start and end are the params' long values, which the provider reads as epoch
        // milliseconds.
        values.put(CalendarContract.Events.DTSTART, createEventParams.getStartDate());
        values.put(CalendarContract.Events.DTEND, createEventParams.getEndDate());
        // HAS_ALARM receives 1 or 0, as mapped by CreateEventParams.setHasAlarm.
        values.put(CalendarContract.Events.HAS_ALARM, createEventParams.getHasAlarm());
        values.put(CalendarContract.Events.EVENT_TIMEZONE, createEventParams.getTimezone());

        Uri uri = context.getContentResolver().insert(Uri.parse(CALENDAR_EVENT_URL), values);

        // The new event's id, or -1 when the insert returned no URI.
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    /**
     * 添加提醒
     *
     * @param context
     * @param eventId    日历事件 id
     * @param remindTime 提前提醒的时间
     * @return 是否添加成功
     */
    public static boolean addEventRemind(Context context, long eventId, int remindTime){
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, eventId);
        // Minutes before the event start at which the alert fires.
        values.put(CalendarContract.Reminders.MINUTES,remindTime );
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

        Uri uri = context.getContentResolver().insert(Uri.parse(CALENDAR_REMIND_URL), values);

        // Success means only that the insert returned a row URI.
        return uri != null;
    }

    /**
     * 删除日历中存在的事件
     *
     * @param context
     * @param eventTitle 事件标题
     */
    public static void deleteEventInCalendar(Context context, String eventTitle){

        // Matches the exact title across all calendars the provider returns, not only this app's
        // calendar.
        String selection = CalendarContract.Events.TITLE + "=?";
        String[] selectionArgs = new String[]{eventTitle};

        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDAR_EVENT_URL),
                null, selection, selectionArgs, null);
        // A null cursor or no matching rows ends the call without any deletion.
        if(null == eventCursor || eventCursor.getCount() == 0){
            if(eventCursor != null){
                eventCursor.close();
            }
            return;
        }
        try {
            // Each match is deleted separately through its own id-appended event URI.
            while (eventCursor.moveToNext()){
                long eventId = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events._ID));
                Uri eventUri = ContentUris.withAppendedId(Uri.parse(CALENDAR_EVENT_URL), eventId);
                context.getContentResolver().delete(eventUri, null, null);
            }
        } catch (Exception e){

        } finally {
            eventCursor.close();
        }
    }

    /**
     * 删除日历中存在的事件
     *
     * @param context
     * @param calendarId 日历 id
     */
    public static void deleteEventInCalendar(Context context, long calendarId){

        // Selects every event belonging to the given calendar id.
        String selection = CalendarContract.Events.CALENDAR_ID + "=?";
        String[] selectionArgs = new String[]{String.valueOf(calendarId)};

        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDAR_EVENT_URL),
                null, selection, selectionArgs, null);
        if(null == eventCursor || eventCursor.getCount() == 0){
            if(eventCursor != null){
                eventCursor.close();
            }
            return;
        }

        try {
            // Deletes matches one by one through their id URIs, like the title-based overload.
            while (eventCursor.moveToNext()){
                long eventId = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events._ID));
                Uri eventUri = ContentUris.withAppendedId(Uri.parse(CALENDAR_EVENT_URL), eventId);
                context.getContentResolver().delete(eventUri, null, null);
            }
        } catch (Exception e){

        } finally {
            eventCursor.close();
        }
    }

    /**
     * 获取创建日历参数
     *
     * @return 创建日历参数
     */
    public static synchronized CreateCalendarParams createCalendarParams(){
        // The synchronized lock makes concurrent first calls create only one instance.
        if(sCreateCalendarParams != null){
            return sCreateCalendarParams;
        }

        sCreateCalendarParams = new CreateCalendarParams();
        sCreateCalendarParams.setCalendarName("HOLD区块链日历");
        sCreateCalendarParams.setCalendarAccountName("HOLD");
        sCreateCalendarParams.setCalendarAccountType("com.android.exchange");
        sCreateCalendarParams.setCalendarDisplayName("HOLD区块链日历");
        // The hex string is parsed into a packed ARGB int.
        sCreateCalendarParams.setCalendarColor(Color.parseColor("#5076ee"));
        // The zone id is read once at first creation; a later change of the default zone is not
        // reflected in the cached object.
        sCreateCalendarParams.setTimezoneId(TimeZone.getDefault().getID());

        return sCreateCalendarParams;
    }


    /**
     * 今天指定时分距今天 0 点的毫秒数
     */
    public static long getTimeDifference(int hours, int minute){
        // Sets today's date to hours:minute:00.000, then subtracts today's midnight: (9, 30) gives
        // 34,200,000 ms. On a day when the clock shifts, the result follows the zone's actual
        // offset.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long inputMillis = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long currentMillis = calendar.getTimeInMillis();
        calendar.clear();
        return inputMillis - currentMillis;
    }

    public static long getDistanceDays(long date1, long date2) {
        long diff;
        // Takes the absolute difference, so argument order does not matter.
        if (date1 < date2) {
            diff = date2 - date1;
        } else
            diff = date1 - date2;
        // Integer division by 86,400,000 truncates: 36 hours gives 1. That product still fits in
        // an int.
        return diff / (1000 * 60 * 60 * 24);
    }

    /**
     * 从今天0点到秒数对应的日历
     *
     * @param seconds 秒数
     * @return 今天开始到秒数对应的日历
     */
    public static Calendar offsetFromTodayStartTime(int seconds) {
        Calendar calendar = Calendar.getInstance();
        // Resets to today's midnight, then add normalizes overflow: 90,000 seconds gives tomorrow
        // 01:00:00, and a negative value moves into earlier days.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.SECOND, seconds);
        return calendar;
    }

    public static Calendar getStartTimeOfYear(int year) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, so unset ones default to January 1; the result is 00:00:00.000
        // on January 1 of year in the default zone.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        return calendar;
    }

    public static long getStartTimeOfYearInMillis(int year) {
        return getStartTimeOfYear(year).getTimeInMillis();
    }

    public static long getStartTimeOfYearInSecond(int year) {
        // Division by 1000 truncates any remaining milliseconds.
        return TimeUnit.SECONDS.convert(getStartTimeOfYearInMillis(year), TimeUnit.MILLISECONDS);
    }


    /**
     * 两个日期差相差几天
     */
    public static int diferentceDays(long fromTime, long toTime) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTimeInMillis(fromTime);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTimeInMillis(toTime);

        // Day of year alone fails across a year boundary, so the year-start gap is added in whole
        // days.
        int fromDayOfYear = fromCalendar.get(Calendar.DAY_OF_YEAR);
        int toDayOfYear = toCalendar.get(Calendar.DAY_OF_YEAR);

        // Rounding absorbs an hour of clock shift between year starts. Example: from Jan 1 2021 to
        // Dec 31 2020 gives 1 - 366 + 366 = 1. The result is positive when fromTime is the later
        // date.
        long yearStartDiff = getStartTimeOfYearInMillis(fromCalendar.get(Calendar.YEAR))
                - getStartTimeOfYearInMillis(toCalendar.get(Calendar.YEAR));
        return fromDayOfYear - toDayOfYear
                + (int) Math.round(yearStartDiff / (double) TimeUnit.DAYS.toMillis(1));
    }
}
