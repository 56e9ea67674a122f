/*
 * Carries a list of integer column identifiers under exchange_column_list and a string is_changed
 * flag, as Gson reads them from JSON, and passes both through a Parcel via CREATOR. Values are
 * kept exactly as given, with no checks.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlatformList implements Parcelable{
    @SerializedName("exchange_column_list")
    private List<Integer> exchange_column_list;
    @SerializedName("is_changed")
    private String is_changed;


    /**
     * Reads back the column list and string writeToParcel writes. Both methods must change together if more
     * fields go into the parcel.
     */
    protected PlatformList(Parcel in) {
        // writeList tags each element with its type, so the Integer class loader is enough to
        // rebuild the values. A null list written by writeList comes back as null rather than
        // empty.
        exchange_column_list = in.readArrayList(Integer.class.getClassLoader());
        is_changed = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(exchange_column_list);
        dest.writeString(is_changed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlatformList> CREATOR = new Creator<PlatformList>() {
        @Override
        public PlatformList createFromParcel(Parcel in) {
            return new PlatformList(in);
        }

        @Override
        public PlatformList[] newArray(int size) {
            return new PlatformList[size];
        }
    };

    public List<Integer> getExchange_column_list() {
        return exchange_column_list;
    }

    public void setExchange_column_list(List<Integer> exchange_column_list) {
        this.exchange_column_list = exchange_column_list;
    }

    public String getIs_changed() {
        return is_changed;
    }

    public void setIs_changed(String is_changed) {
        this.is_changed = is_changed;
    }
}
