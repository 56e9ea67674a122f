/*
 * Wraps the list of banner items that arrives under the JSON key list, so the whole list can cross
 * component boundaries as one Parcelable.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsBanner implements Parcelable {
    @SerializedName("list")
    private List<AdsBannerItem> mAdsList;

    public List<AdsBannerItem> getmAdsList() {
        return mAdsList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and each AdsBannerItem without class names, so the reader
        // must name AdsBannerItem.CREATOR, as the constructor below does.
        dest.writeTypedList(this.mAdsList);
    }

    public AdsBanner() {
    }

    protected AdsBanner(Parcel in) {
        this.mAdsList = in.createTypedArrayList(AdsBannerItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdsBanner> CREATOR = new Parcelable.Creator<AdsBanner>() {
        @Override
        public AdsBanner createFromParcel(Parcel source) {
            return new AdsBanner(source);
        }

        @Override
        public AdsBanner[] newArray(int size) {
            return new AdsBanner[size];
        }
    };
}
