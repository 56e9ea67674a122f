/*
 * Describes one banner entry: id, title, platform, ad id, sort key, image, link, start and end
 * times and a login flag, each kept as a String exactly as Gson reads it from JSON. Only the
 * image, link, title and login flag have getters, so those are the values the rest of the program
 * can read. The Parcel constructor and writeToParcel move all ten strings in one fixed order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdsBannerItem implements Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("platform")
    private String mPlatform;
    @SerializedName("ads_id")
    private String mAds_id;
    @SerializedName("sort")
    private String mSort;
    @SerializedName("img")
    private String mImg;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("start_time")
    private String mStart_time;
    @SerializedName("end_time")
    private String mEnd_time;
    /**
     * Kept as text rather than a boolean, so getIsLogin returns the raw server string and any
     * interpretation is left to the caller.
     */
    @SerializedName("is_login")
    private String isLogin;

    /**
     * Reads ten strings from id to the login flag, in the same order writeToParcel writes them;
     * AdsBanner depends on this too, since it rebuilds its list through CREATOR.
     */
    protected AdsBannerItem(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mPlatform = in.readString();
        mAds_id = in.readString();
        mSort = in.readString();
        mImg = in.readString();
        mUrl = in.readString();
        mStart_time = in.readString();
        mEnd_time = in.readString();
        isLogin = in.readString();
    }

    public static final Creator<AdsBannerItem> CREATOR = new Creator<AdsBannerItem>() {
        @Override
        public AdsBannerItem createFromParcel(Parcel in) {
            return new AdsBannerItem(in);
        }

        @Override
        public AdsBannerItem[] newArray(int size) {
            return new AdsBannerItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mPlatform);
        dest.writeString(mAds_id);
        dest.writeString(mSort);
        dest.writeString(mImg);
        dest.writeString(mUrl);
        dest.writeString(mStart_time);
        dest.writeString(mEnd_time);
        dest.writeString(isLogin);
    }

    /**
     * Lets Gson and callers create an empty item before the annotated fields are filled.
     */
    public AdsBannerItem() {
    }

    public String getmImg() {
        return mImg;
    }

    public String getmUrl() {
        return mUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getIsLogin() {
        return isLogin;
    }

    @Override
    public String toString() {
        return "AdsBanner{" +
                "mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mPlatform='" + mPlatform + '\'' +
                ", mAds_id='" + mAds_id + '\'' +
                ", mSort='" + mSort + '\'' +
                ", mImg='" + mImg + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mStart_time='" + mStart_time + '\'' +
                ", mEnd_time='" + mEnd_time + '\'' +
                '}';
    }
}
