/*
 * Holds one item that Gson maps from JSON keys such as title, uri, check, text_color, icon, dot_id
 * and show_dot, and carries it between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel handle title, uri and check, in that order. The other four fields are filled
 * by Gson and are read through getters only.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BehaviorDetail implements Parcelable {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("uri")
    private String mUri;
    @SerializedName("check")
    private String mCheck;
    @SerializedName("text_color")
    private String mTextColor;
    @SerializedName("icon")
    private String mIcon;
    @SerializedName("dot_id")
    private String mId;
    @SerializedName("show_dot")
    private boolean mShowDot;

    /**
     * Reads title, uri and check in the same order that writeToParcel writes them; reordering
     * either side would swap values between fields.
     */
    protected BehaviorDetail(Parcel in) {
        mTitle = in.readString();
        mUri = in.readString();
        mCheck = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mUri);
        dest.writeString(mCheck);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BehaviorDetail> CREATOR = new Creator<BehaviorDetail>() {
        @Override
        public BehaviorDetail createFromParcel(Parcel in) {
            return new BehaviorDetail(in);
        }

        @Override
        public BehaviorDetail[] newArray(int size) {
            return new BehaviorDetail[size];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    public String getCheck() {
        return mCheck;
    }

    public void setCheck(String check) {
        mCheck = check;
    }

    public String getTextColor() {
        return mTextColor;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getId() {
        return mId;
    }

    public boolean isShowDot() {
        return mShowDot;
    }
}
