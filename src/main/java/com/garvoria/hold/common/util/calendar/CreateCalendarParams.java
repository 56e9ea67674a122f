/*
 * Mutable holder of the values createCalendar writes into a new calendar row, with checkCalendar
 * matching on the display name only. The account name fills both the account and owner columns,
 * and the account name and type are also appended to the sync-adapter insert URI. No setter
 * validates its input, and toString prints every field.
 */
package com.garvoria.hold.common.util.calendar;

public class CreateCalendarParams {

    private String mCalendarName;
    private String mCalendarAccountName;
    private String mCalendarAccountType;
    private String mCalendarDisplayName;
    /**
     * A packed ARGB color int, for example the result of Color.parseColor.
     */
    private int mCalendarColor;

    /**
     * A time zone id string, such as TimeZone.getDefault().getID().
     */
    private String mTimezoneId;

    public String getCalendarName() {
        return mCalendarName;
    }

    public void setCalendarName(String calendarName) {
        mCalendarName = calendarName;
    }

    public String getCalendarAccountName() {
        return mCalendarAccountName;
    }

    public void setCalendarAccountName(String calendarAccountName) {
        mCalendarAccountName = calendarAccountName;
    }

    public String getCalendarAccountType() {
        return mCalendarAccountType;
    }

    public void setCalendarAccountType(String calendarAccountType) {
        mCalendarAccountType = calendarAccountType;
    }

    public String getCalendarDisplayName() {
        return mCalendarDisplayName;
    }

    public void setCalendarDisplayName(String calendarDisplayName) {
        mCalendarDisplayName = calendarDisplayName;
    }

    public int getCalendarColor() {
        return mCalendarColor;
    }

    public void setCalendarColor(int calendarColor) {
        mCalendarColor = calendarColor;
    }

    public String getTimezoneId() {
        return mTimezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        mTimezoneId = timezoneId;
    }

    @Override
    public String toString() {
        return "CreateCalendarParams{" +
                "mCalendarName='" + mCalendarName + '\'' +
                ", mCalendarAccountName='" + mCalendarAccountName + '\'' +
                ", mCalendarAccountType='" + mCalendarAccountType + '\'' +
                ", mCalendarDisplayName='" + mCalendarDisplayName + '\'' +
                ", mCalendarColor=" + mCalendarColor +
                ", mTimezoneId='" + mTimezoneId + '\'' +
                '}';
    }
}
