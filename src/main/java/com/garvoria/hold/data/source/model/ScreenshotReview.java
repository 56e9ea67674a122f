/*
 * Holds the result of a screenshot check: an image reference, a numeric status and a message,
 * filled by Gson from the img, status and msg keys. It is passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same string, int, string
 * order, and Android calls CREATOR to rebuild the object on the receiving side.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScreenshotReview implements Parcelable {
    // "img":"",    //截屏图片
    // "status":"", //截屏审核状态
    // "msg": ""    //审核失败信息

    @SerializedName("img")
    private String mImg;
    @SerializedName("status")
    private int mStatus;
    @SerializedName("msg")
    private String mMsg;

    public ScreenshotReview() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be appended at the same
     * position in both, or later values shift into the wrong fields.
     */
    protected ScreenshotReview(Parcel in) {
        mImg = in.readString();
        mStatus = in.readInt();
        mMsg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImg);
        dest.writeInt(mStatus);
        dest.writeString(mMsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScreenshotReview> CREATOR = new Creator<ScreenshotReview>() {
        @Override
        public ScreenshotReview createFromParcel(Parcel in) {
            return new ScreenshotReview(in);
        }

        @Override
        public ScreenshotReview[] newArray(int size) {
            return new ScreenshotReview[size];
        }
    };

    public String getImg() {
        return mImg;
    }

    public void setImg(String mImg) {
        this.mImg = mImg;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    @Override
    public String toString() {
        return "ScreenshotReview{" +
                "mImg='" + mImg + '\'' +
                ", mStatus=" + mStatus +
                ", mMsg='" + mMsg + '\'' +
                '}';
    }
}
