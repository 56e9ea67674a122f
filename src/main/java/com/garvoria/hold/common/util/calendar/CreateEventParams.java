/*
 * Mutable holder for one event that addEventToCalendar inserts: calendar id, title, description,
 * start and end times in epoch milliseconds, alarm flag and time zone. The alarm flag is stored as
 * an int, 1 or 0, but set through a boolean setter. The two annotation types declare no members,
 * so they mark fields and parameters without checking their values. Status takes one of three int
 * constants, which static getters also return.
 */
package com.garvoria.hold.common.util.calendar;

public class CreateEventParams {
    @HasAlarmType
    private int mHasAlarm = NOT_HAS_ALARM;


    /**
     * The target calendar's id, typically obtained from CalendarUtils.getCalendarId.
     */
    private long mCalendarId;
    private String mTitle;
    private String mDescription;
    private String mLocation;
    @EventStatusType
    private int mStatus;
    /**
     * Start and end are passed unchanged to the provider's DTSTART and DTEND columns.
     */
    private long mStartDate;
    private long mEndDate;
    private String mTimezone;

    public @interface HasAlarmType{}

    public static final int HAS_ALARM = 1;
    public static final int NOT_HAS_ALARM = 0;

    public @interface EventStatusType{}

    /**
     * 未被确认
     */
    public static final int TENTATIVE = 0;
    /**
     * 确认
     */
    public static final int CONFIRMED = 1;
    /**
     * 取消确认
     */
    public static final int CANCELED = 2;


    public long getCalendarId() {
        return mCalendarId;
    }

    public void setCalendarId(long calendarId) {
        mCalendarId = calendarId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Any int is accepted; nothing restricts it to the three status constants.
     */
    public void setStatus(@EventStatusType int status) {
        mStatus = status;
    }

    public long getStartDate() {
        return mStartDate;
    }

    public void setStartDate(long startDate) {
        mStartDate = startDate;
    }

    public long getEndDate() {
        return mEndDate;
    }

    public void setEndDate(long endDate) {
        mEndDate = endDate;
    }

    public String getTimezone() {
        return mTimezone;
    }

    public void setTimezone(String timezone) {
        mTimezone = timezone;
    }

    public int getHasAlarm() {
        return mHasAlarm;
    }

    public void setHasAlarm(@HasAlarmType boolean hasAlarm) {
        // Maps true to HAS_ALARM (1) and false to NOT_HAS_ALARM (0), the form the provider's
        // HAS_ALARM column takes.
        mHasAlarm = hasAlarm ? HAS_ALARM : NOT_HAS_ALARM;
    }

    @Override
    public String toString() {
        return "CreateEventParams{" +
                "mCalendarId=" + mCalendarId +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mLocation='" + mLocation + '\'' +
                ", mStatus=" + mStatus +
                ", mStartDate=" + mStartDate +
                ", mEndDate=" + mEndDate +
                ", mTimezone='" + mTimezone + '\'' +
                ", mHasAlarm=" + mHasAlarm +
                '}';
    }

    /**
     * Static accessors that return the class constants unchanged.
     */
    public static int getCANCELED() {
        return CANCELED;
    }

    public static int getCONFIRMED() {
        return CONFIRMED;
    }

    public static int getNotHasAlarm() {
        return NOT_HAS_ALARM;
    }

    public static int getTENTATIVE() {
        return TENTATIVE;
    }
}
