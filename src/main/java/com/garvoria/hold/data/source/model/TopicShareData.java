/*
 * Holds seven share strings that Gson fills from JSON and that can be passed as a Parcelable.
 * Every field is a nullable string with a plain getter and setter. The parcel order swaps two
 * neighbours relative to the declarations, putting the mini program image before the summary, and
 * the Parcel constructor follows that same order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 智库文章，分享图片，小程序分享链接，小程序分享图片，分享说明实体类
 */
public class TopicShareData implements Parcelable {

    @SerializedName("title")
    private String mTitle;// 分享标题
    @SerializedName("url")
    private String mUrl;// 分享链接
    @SerializedName("img")
    private String mImg;// 分享图片
    @SerializedName("mini_program_path")
    private String mMiniProgramPath;// 小程序传的参
    @SerializedName("summary")
    private String mSummary;//话题文章概览
    @SerializedName("mini_img")
    private String mMiniProgramImage;// 小程序分享图片
    @SerializedName("circle_of_friends_title")
    private String mCircleOfFriendsTitle;// 朋友圈分享标题

    /**
     * Called from CREATOR. Its read order must stay identical to writeToParcel, or the summary and
     * mini image values would land in each other's fields.
     */
    protected TopicShareData(Parcel in) {
        mTitle = in.readString();
        mUrl = in.readString();
        mImg = in.readString();
        mMiniProgramPath = in.readString();
        // The mini image is read before the summary here, the same swap that writeToParcel makes.
        mMiniProgramImage = in.readString();
        mSummary = in.readString();
        mCircleOfFriendsTitle = in.readString();
    }

    /**
     * Gson can build instances through this empty constructor and then set the mapped fields; keys
     * that are missing stay null.
     */
    public TopicShareData() {

    }

    public static final Creator<TopicShareData> CREATOR = new Creator<TopicShareData>() {
        @Override
        public TopicShareData createFromParcel(Parcel in) {
            return new TopicShareData(in);
        }

        @Override
        public TopicShareData[] newArray(int size) {
            return new TopicShareData[size];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getImg() {
        return mImg;
    }

    public void setImg(String img) {
        mImg = img;
    }

    public String getMiniProgramPath() {
        return mMiniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        mMiniProgramPath = miniProgramPath;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }
    public String getMiniProgramImage() {
        return mMiniProgramImage;
    }

    public void setMiniProgramImage(String miniProgramImage) {
        mMiniProgramImage = miniProgramImage;
    }

    public String getCircleOfFriendsTitle() {
        return mCircleOfFriendsTitle;
    }

    public void setCircleOfFriendsTitle(String circleOfFriendsTitle) {
        mCircleOfFriendsTitle = circleOfFriendsTitle;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings go out in a fixed order; a null field is written as a null marker and read
        // back as null.
        dest.writeString(mTitle);
        dest.writeString(mUrl);
        dest.writeString(mImg);
        dest.writeString(mMiniProgramPath);
        dest.writeString(mMiniProgramImage);
        dest.writeString(mSummary);
        dest.writeString(mCircleOfFriendsTitle);
    }
}
