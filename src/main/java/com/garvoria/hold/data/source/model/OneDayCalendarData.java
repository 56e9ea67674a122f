/*
 * Represents the events of one day as an object that is itself an ArrayList of
 * SingleCalendarEvent, so callers can iterate over it directly. writeToParcel writes the list's
 * own elements, and the Parcel constructor reads them back into the same object.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OneDayCalendarData extends ArrayList<SingleCalendarEvent> implements Parcelable{
    /**
     * The only constructor sets this to this, so getList returns the list object itself and not a
     * copy. An edit made through either reference is visible through the other.
     */
    private List<SingleCalendarEvent> mList;

    public static final Creator<OneDayCalendarData> CREATOR = new Creator<OneDayCalendarData>() {
        @Override
        public OneDayCalendarData createFromParcel(Parcel in) {
            return new OneDayCalendarData(in);
        }

        @Override
        public OneDayCalendarData[] newArray(int size) {
            return new OneDayCalendarData[size];
        }
    };

    /**
     * Rebuilds the events of this list through SingleCalendarEvent.CREATOR; mList refers to this list.
     */
    protected OneDayCalendarData(Parcel in) {
        in.readTypedList(this, SingleCalendarEvent.CREATOR);
        mList = this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each event through its own writeToParcel. This
        // is the layout that readTypedList in the constructor expects.
        dest.writeTypedList(this);
    }

    public List<SingleCalendarEvent> getList() {
        return mList;
    }
}
