/*
 * Pairs two Time values, one under the JSON key today and one under 24h; Gson reads them, and they
 * pass through a Parcel. The class also declares Serializable. Both fields are written with
 * writeParcelable and read back with Time's class loader, today first and then 24h.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RF implements Parcelable , Serializable {

    @SerializedName("today")
    private com.garvoria.hold.data.source.model.Time mToday;
    @SerializedName("24h")
    private com.garvoria.hold.data.source.model.Time m24H;

    public RF() {
    }

    protected RF(Parcel in) {
        mToday = in.readParcelable(Time.class.getClassLoader());
        m24H = in.readParcelable(Time.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mToday, flags);
        dest.writeParcelable(m24H, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RF> CREATOR = new Creator<RF>() {
        @Override
        public RF createFromParcel(Parcel in) {
            return new RF(in);
        }

        @Override
        public RF[] newArray(int size) {
            return new RF[size];
        }
    };

    public com.garvoria.hold.data.source.model.Time getToday() {
        return mToday;
    }

    public void setToday(com.garvoria.hold.data.source.model.Time today) {
        mToday = today;
    }

    public com.garvoria.hold.data.source.model.Time get24H() {
        return m24H;
    }

    public void set24H(com.garvoria.hold.data.source.model.Time time) {
        m24H = time;
    }

    @Override
    public String toString() {
        return "RF{" +
                "mToday=" + mToday +
                ", m24H=" + m24H +
                '}';
    }
}
