/*
 * Holds the seven share strings attached to a tag, which TopicTagGroup carries as its share_info
 * value. Gson fills the fields from JSON keys. As a Parcelable, the object writes and reads the
 * fields in declaration order, from title through the mini program path, so a new field must go
 * into both methods at the same position. The only constructor takes a Parcel and is protected.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 智库标签分享
 */

public class TopicTagShare implements Parcelable {

    /**
     * title : 分享标题
     * summary : 描述
     * circle_of_friends_title：朋友圈分享标题
     * url : 分享链接
     * img : 分享图片
     * mini_img : 小程序分享图片
     * mini_program_path : 小程序传参
     */

    @SerializedName("title")
    private String mTitle;
    @SerializedName("summary")
    private String mSummary;
    @SerializedName("circle_of_friends_title")
    private String mCircleOfFriendsTitle;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("img")
    private String mImg;
    @SerializedName("mini_img")
    private String mMiniImg;//小程序分享图片
    @SerializedName("mini_program_path")
    private String mMiniProgramPath;

    /**
     * Called from CREATOR. Each read matches the write at the same position, and a string written
     * as null reads back as null.
     */
    protected TopicTagShare(Parcel in) {
        mTitle = in.readString();
        mSummary = in.readString();
        mCircleOfFriendsTitle = in.readString();
        mUrl = in.readString();
        mImg = in.readString();
        mMiniImg = in.readString();
        mMiniProgramPath = in.readString();
    }

    /**
     * The platform calls createFromParcel when unmarshalling, including when TopicTagGroup reads
     * its nested share block.
     */
    public static final Creator<TopicTagShare> CREATOR = new Creator<TopicTagShare>() {
        @Override
        public TopicTagShare createFromParcel(Parcel in) {
            return new TopicTagShare(in);
        }

        @Override
        public TopicTagShare[] newArray(int size) {
            // Array factory that Parcelable.Creator requires, used when a typed array of these
            // objects is unmarshalled.
            return new TopicTagShare[size];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public String getCircleOfFriendsTitle() {
        return mCircleOfFriendsTitle;
    }

    public void setCircleOfFriendsTitle(String circleOfFriendsTitle) {
        mCircleOfFriendsTitle = circleOfFriendsTitle;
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

    public String getMiniImg() {
        return mMiniImg;
    }

    public void setMiniImg(String miniImg) {
        mMiniImg = miniImg;
    }

    public String getMiniProgramPath() {
        return mMiniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        mMiniProgramPath = miniProgramPath;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in this order: title, summary, circle-of-friends title, url, img, mini img, mini
        // program path.
        dest.writeString(mTitle);
        dest.writeString(mSummary);
        dest.writeString(mCircleOfFriendsTitle);
        dest.writeString(mUrl);
        dest.writeString(mImg);
        dest.writeString(mMiniImg);
        dest.writeString(mMiniProgramPath);
    }

    @Override
    public String toString() {
        // Builds debug text for logs that lists all seven fields, each in quotes.
        return "TopicTagShare{" +
                "mTitle='" + mTitle + '\'' +
                ", mSummary='" + mSummary + '\'' +
                ", mCircleOfFriendsTitle='" + mCircleOfFriendsTitle + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mImg='" + mImg + '\'' +
                ", mMiniImg='" + mMiniImg + '\'' +
                ", mMiniProgramPath='" + mMiniProgramPath + '\'' +
                '}';
    }
}
