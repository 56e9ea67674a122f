/*
 * Holds one banner record that Gson fills from JSON and that can travel as a Parcelable. It shares
 * many keys with Topic but stores rates and comments as ints and adds create_time, url, data_type
 * and is_rates. The parcel sequence differs from the declaration order: after img_list come
 * data_type, then is_rates, and finally url. The Parcel constructor mirrors writeToParcel exactly,
 * so any field change must be made on both sides at the same position.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 智库轮播图
 */

public class TopicBanner implements Parcelable {

    /**
     * id : 60
     * subject : 测试一下
     * message : bbb
     * last_post_time : 1508140234
     * rates : 0
     * create_time : 1505964152
     * comments : 0
     * is_rates : 0
     * views : 1
     * is_new : 0
     * type : 1
     * data_type : 1
     */

    @SerializedName("id")
    private String mId;
    @SerializedName("subject")
    private String mSubject;
    /**
     * Uses the same user key that Topic maps to its SimpleUser field, so both classes read the
     * author object from the same JSON shape.
     */
    @SerializedName("user")
    private SimpleUser mUser;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("last_post_time")
    private String mLastPostTime;
    /**
     * An int field, unlike Topic's string rates; a JSON value Gson cannot read as a number makes
     * the Gson parse fail.
     */
    @SerializedName("rates")
    private int mRates;
    @SerializedName("create_time")
    private String mCreateTime;
    @SerializedName("comments")
    private int mComments;
    @SerializedName("views")
    private String mViews;
    @SerializedName("is_new")
    private int mIsNew;
    @SerializedName("type")
    private int mType;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("data_type")
    private int mDataType;
    @SerializedName("img_list")
    private List<String> mImgList;
    @SerializedName("is_rates")
    private int mIsRates;

    /**
     * Gson can create the instance through this empty constructor before filling fields; keys
     * absent from the JSON keep nulls and zeros.
     */
    public TopicBanner() {
    }

    /**
     * Reads in writeToParcel's order. A mismatch would shift every later value; for example, the
     * data_type int could be read where the img_list length should be.
     */
    protected TopicBanner(Parcel in) {
        mId = in.readString();
        mSubject = in.readString();
        // The nested user is read third, straight after subject, to match the third write; a null
        // user comes back null.
        mUser = in.readParcelable(SimpleUser.class.getClassLoader());
        mMessage = in.readString();
        mLastPostTime = in.readString();
        mRates = in.readInt();
        mCreateTime = in.readString();
        mComments = in.readInt();
        mViews = in.readString();
        mIsNew = in.readInt();
        mType = in.readInt();
        // A list written as null comes back null rather than empty.
        mImgList = in.createStringArrayList();
        mDataType = in.readInt();
        mIsRates = in.readInt();
        // url is read last because it was written last, even though it is declared before
        // data_type.
        mUrl = in.readString();
    }

    public static final Creator<TopicBanner> CREATOR = new Creator<TopicBanner>() {
        @Override
        public TopicBanner createFromParcel(Parcel in) {
            return new TopicBanner(in);
        }

        @Override
        public TopicBanner[] newArray(int size) {
            return new TopicBanner[size];
        }
    };

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        this.mSubject = subject;
    }

    public SimpleUser getUser() {
        return mUser;
    }

    public void setUser(SimpleUser user) {
        this.mUser = user;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public String getLastPostTime() {
        return mLastPostTime;
    }

    public void setLastPostTime(String last_post_time) {
        this.mLastPostTime = last_post_time;
    }

    public int getRates() {
        return mRates;
    }

    public void setRates(int rates) {
        this.mRates = rates;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }

    public int getComments() {
        return mComments;
    }

    public void setComments(int comments) {
        this.mComments = comments;
    }

    public String getViews() {
        return mViews;
    }

    public void setViews(String views) {
        this.mViews = views;
    }

    public int getIsNew() {
        return mIsNew;
    }

    public void setIsNew(int is_new) {
        this.mIsNew = is_new;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public List<String> getImgList() {
        return mImgList;
    }

    public void setImgList(List<String> img_list) {
        this.mImgList = img_list;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public int getDataType() {
        return mDataType;
    }

    public void setDataType(int data_type) {
        this.mDataType = data_type;
    }

    public int getIsRates() {
        return mIsRates;
    }

    public void setIsRates(int isRates) {
        mIsRates = isRates;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is: id, subject, user, message, last post time, rates, create time,
        // comments, views, is_new, type, img_list, data_type, is_rates, url.
        dest.writeString(mId);
        dest.writeString(mSubject);
        // writeParcelable writes the user's class name and then its own fields, or a null marker
        // when there is no user.
        dest.writeParcelable(mUser, flags);
        dest.writeString(mMessage);
        dest.writeString(mLastPostTime);
        dest.writeInt(mRates);
        dest.writeString(mCreateTime);
        dest.writeInt(mComments);
        dest.writeString(mViews);
        dest.writeInt(mIsNew);
        dest.writeInt(mType);
        // Writes the size first, or -1 for null, then each string, which createStringArrayList
        // reads back.
        dest.writeStringList(mImgList);
        dest.writeInt(mDataType);
        dest.writeInt(mIsRates);
        dest.writeString(mUrl);
    }

    @Override
    public String toString() {
        // Builds a readable line for logs from the fields in declaration order, up to the image
        // list.
        return "TopicBanner{" +
                "mId='" + mId + '\'' +
                ", mSubject='" + mSubject + '\'' +
                ", mUser=" + mUser +
                ", mMessage='" + mMessage + '\'' +
                ", mLastPostTime='" + mLastPostTime + '\'' +
                ", mRates='" + mRates + '\'' +
                ", mCreateTime='" + mCreateTime + '\'' +
                ", mComments='" + mComments + '\'' +
                ", mViews='" + mViews + '\'' +
                ", mIsNew=" + mIsNew +
                ", mType=" + mType +
                ", mImgList=" + mImgList +
                '}';
    }
}
