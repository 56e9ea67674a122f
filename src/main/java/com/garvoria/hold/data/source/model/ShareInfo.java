/*
 * Maps the h5_image, h5_image_mobile_y and h5_image_code_y keys of a Gson reply onto an image
 * string and two int positions, read through getters whose names keep the m prefix.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareInfo implements Parcelable  {

    @SerializedName("h5_image")
    private String mH5Image;

    /**
     * Both y values are ints, so an absent key leaves them 0.
     */
    @SerializedName("h5_image_mobile_y")
    private int mH5ImageMobileY;

    @SerializedName("h5_image_code_y")
    private int mH5ImageCodeY;

    protected ShareInfo(Parcel in) {
    }

    /**
     * Android uses this creator to rebuild instances and arrays when one is taken from a Parcel.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    public String getmH5Image() {
        return mH5Image;
    }

    public int getmH5ImageMobileY() {
        return mH5ImageMobileY;
    }

    public int getmH5ImageCodeY() {
        return mH5ImageCodeY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
