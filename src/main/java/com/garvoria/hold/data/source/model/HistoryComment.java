/*
 * Holds one comment history entry that Gson fills from JSON through the SerializedName keys, and
 * passes it between Android components as a Parcelable. Gson sets the fields after the public
 * no-arg constructor runs, so any key missing from the JSON leaves its field null, or 0 for the
 * three int fields. The Parcel constructor and writeToParcel are a matched pair that carry all
 * thirteen fields in one fixed order, and CREATOR sends Android's unparceling to that constructor.
 * The getters and setters hand out and store references directly, with no copying or checks.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryComment implements Parcelable {

    /**
     * Kept as the string Gson reads. This class does no date parsing or formatting of the value.
     */
    @SerializedName("time")
    private String mTime;
    @SerializedName("data_type")
    private int mDataType;
    @SerializedName("id")
    private int mId;
    @SerializedName("action_type")
    private String mActionType;
    @SerializedName("content")
    private String mContent;
    @SerializedName("content_url")
    private String mContentUrl;
    @SerializedName("bottom")
    private String mBottom;
    @SerializedName("bottom_icon")
    private String mBottomIcon;
    @SerializedName("bottom_url")
    private String mBottomUrl;
    @SerializedName("reply_type")
    private int mReplyType;
    /**
     * Stays null when the JSON has no img_list key. writeStringList and createStringArrayList keep
     * that null through a Parcel round trip, so callers of getImgList must handle null as well as
     * an empty list.
     */
    @SerializedName("img_list")
    private List<String> mImgList;
    @SerializedName("top_icon")
    private String mTopIcon;
    @SerializedName("top_title")
    private String mTopicTitle;

    /**
     * Gson can create instances through this constructor, so every field starts at its Java
     * default before any JSON key is applied.
     */
    public HistoryComment() {
    }

    /**
     * Reads must follow writeToParcel exactly: strings with ints at the second, third and tenth
     * slots (data type, id, reply type), and the image list last. Reordering one side without the
     * other shifts every later value into the wrong field.
     */
    protected HistoryComment(Parcel in) {
        mTime = in.readString();
        mDataType = in.readInt();
        mId = in.readInt();
        mActionType = in.readString();
        mContent = in.readString();
        mContentUrl = in.readString();
        mBottom = in.readString();
        mBottomIcon = in.readString();
        mBottomUrl = in.readString();
        mReplyType = in.readInt();
        mTopIcon = in.readString();
        mTopicTitle = in.readString();
        mImgList = in.createStringArrayList();
    }

    /**
     * Android calls createFromParcel when unparceling, and it hands off to the protected Parcel
     * constructor. newArray only allocates an array of nulls for typed-array reads.
     */
    public static final Creator<HistoryComment> CREATOR = new Creator<HistoryComment>() {
        @Override
        public HistoryComment createFromParcel(Parcel in) {
            return new HistoryComment(in);
        }

        @Override
        public HistoryComment[] newArray(int size) {
            return new HistoryComment[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used, since every value written is a String, an int or a String
     * list with no nested Parcelable.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTime);
        parcel.writeInt(mDataType);
        parcel.writeInt(mId);
        parcel.writeString(mActionType);
        parcel.writeString(mContent);
        parcel.writeString(mContentUrl);
        parcel.writeString(mBottom);
        parcel.writeString(mBottomIcon);
        parcel.writeString(mBottomUrl);
        parcel.writeInt(mReplyType);
        parcel.writeString(mTopIcon);
        parcel.writeString(mTopicTitle);
        parcel.writeStringList(mImgList);
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String mTime) {
        this.mTime = mTime;
    }

    public int getDataType() {
        return mDataType;
    }

    public void setDataType(int mDataType) {
        this.mDataType = mDataType;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getActionType() {
        return mActionType;
    }

    public void setActionType(String mActionType) {
        this.mActionType = mActionType;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    public void setContentUrl(String mContentUrl) {
        this.mContentUrl = mContentUrl;
    }

    public String getBottom() {
        return mBottom;
    }

    public void setBottom(String mBottom) {
        this.mBottom = mBottom;
    }

    public String getBottomIcon() {
        return mBottomIcon;
    }

    public void setBottomIcon(String mBottomIcon) {
        this.mBottomIcon = mBottomIcon;
    }

    public String getBottomUrl() {
        return mBottomUrl;
    }

    public void setBottomUrl(String mBottomUrl) {
        this.mBottomUrl = mBottomUrl;
    }

    public int getReplyType() {
        return mReplyType;
    }

    public void setReplyType(int mReplyType) {
        this.mReplyType = mReplyType;
    }

    /**
     * Returns the stored list itself. Changes a caller makes to it show through this object and
     * are included in its next writeToParcel.
     */
    public List<String> getImgList() {
        return mImgList;
    }

    public void setImgList(List<String> mImgList) {
        this.mImgList = mImgList;
    }

    public String getTopIcon() {
        return mTopIcon;
    }

    public void setTopIcon(String mTopIcon) {
        this.mTopIcon = mTopIcon;
    }

    public String getTopicTitle() {
        return mTopicTitle;
    }

    public void setTopicTitle(String mTopicTitle) {
        this.mTopicTitle = mTopicTitle;
    }

    /**
     * Builds a debug string of every field. The image list prints through List.toString, and a
     * null string field inside quotes prints as 'null', which looks the same as the literal text
     * null.
     */
    @Override
    public String toString() {
        return "HistoryComment{" +
                "mTime='" + mTime + '\'' +
                ", mDataType=" + mDataType +
                ", mId=" + mId +
                ", mActionType='" + mActionType + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mContentUrl='" + mContentUrl + '\'' +
                ", mBottom='" + mBottom + '\'' +
                ", mBottomIcon=" + mBottomIcon +
                ", mBottomUrl='" + mBottomUrl + '\'' +
                ", mReplyType=" + mReplyType +
                ", mImgList=" + mImgList +
                ", mTopIcon='" + mTopIcon + '\'' +
                ", mTopicTitle='" + mTopicTitle + '\'' +
                '}';
    }
}
