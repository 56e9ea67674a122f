/*
 * Models a month view as a list of per-day event lists plus a month-level text block, which Gson
 * builds from the list and month_data keys. Calendar, SingleCalendarEventList and MonthData each
 * parcel themselves. Writing a Calendar therefore writes the outer list, then each day's list of
 * events, then the month content, in nested order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Calendar implements Parcelable {
    @SerializedName("list")
    private ArrayList<SingleCalendarEventList> mList = new ArrayList<>();
    @SerializedName("month_data")
    private MonthData mMonthData;

    /**
     * mList is already an empty ArrayList from its field initializer when this body runs, and
     * readTypedList needs that because it fills an existing list instead of creating one.
     */
    protected Calendar(Parcel in) {
        in.readTypedList(mList, SingleCalendarEventList.CREATOR);
        mMonthData = in.readParcelable(MonthData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mList);
        dest.writeParcelable(mMonthData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Calendar> CREATOR = new Creator<Calendar>() {
        @Override
        public Calendar createFromParcel(Parcel in) {
            return new Calendar(in);
        }

        @Override
        public Calendar[] newArray(int size) {
            return new Calendar[size];
        }
    };

    public ArrayList<SingleCalendarEventList> getList() {
        return mList;
    }

    /**
     * Returns only the content string of the month_data object, not the wrapper.
     */
    public String getMonthData() {
        return mMonthData.mContent;
    }

    /**
     * Extends ArrayList so the JSON array for one day maps straight onto a list of events while
     * the list itself can still be parcelled as one unit.
     */
    public static class SingleCalendarEventList extends ArrayList<SingleCalendarEvent> implements Parcelable {
        /**
         * Gson builds each day's list through this constructor; without it Gson falls back to a
         * plain ArrayList.
         */
        public SingleCalendarEventList() {
        }

        protected SingleCalendarEventList(Parcel in) {
            // readList appends into this list and uses the SingleCalendarEvent class loader to
            // rebuild each element that writeList wrote.
            in.readList(this, SingleCalendarEvent.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SingleCalendarEventList> CREATOR = new Creator<SingleCalendarEventList>() {
            @Override
            public SingleCalendarEventList createFromParcel(Parcel in) {
                return new SingleCalendarEventList(in);
            }

            @Override
            public SingleCalendarEventList[]newArray(int size) {
                return new SingleCalendarEventList[size];
            }
        };
    }


    /**
     * Wraps the month_data JSON object and keeps only its content string.
     */
    static class MonthData implements Parcelable {
        @SerializedName("content")
        private String mContent;

        protected MonthData(Parcel in) {
            mContent = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mContent);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MonthData> CREATOR = new Creator<MonthData>() {
            @Override
            public MonthData createFromParcel(Parcel in) {
                return new MonthData(in);
            }

            @Override
            public MonthData[] newArray(int size) {
                return new MonthData[size];
            }
        };
    }
}
