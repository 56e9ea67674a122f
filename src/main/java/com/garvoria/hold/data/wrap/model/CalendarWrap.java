/*
 * Wraps a Calendar and makes the wrapper Parcelable by writing and reading only the wrapped
 * Calendar, so a CalendarWrap can be passed in Android bundles and intents.
 */
package com.garvoria.hold.data.wrap.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvoria.hold.data.source.model.Calendar;

import java.util.ArrayList;

public class CalendarWrap extends BaseWrap<Calendar> implements Parcelable {

    /**
     * Parcelable requires this creator, which recreates wrappers through the Parcel constructor.
     */
    public static final Creator<CalendarWrap> CREATOR = new Creator<CalendarWrap>() {
        @Override
        public CalendarWrap createFromParcel(Parcel in) {
            return new CalendarWrap(in);
        }

        @Override
        public CalendarWrap[] newArray(int size) {
            return new CalendarWrap[size];
        }
    };

    public CalendarWrap(Calendar originalObject) {
        super(originalObject);
    }


    /**
     * Reads the Calendar with Calendar's own class loader; this must mirror writeToParcel, which
     * writes that one Parcelable and nothing else.
     */
    protected CalendarWrap(Parcel in) {
        super(in.readParcelable(Calendar.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getOriginalObject(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<Calendar.SingleCalendarEventList> getList() {
        return getOriginalObject().getList();
    }

    public String getMonthData() {
        return getOriginalObject().getMonthData();
    }
}
