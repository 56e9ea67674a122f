/*
 * Models one discussion topic that Gson fills: id, title, three int counts under the keys long,
 * short and middle, an image string, a list of DiscussTopicComment, and nested DiscussTopicData
 * and DiscussTopicCoinsComment objects. As a Parcelable that holds other Parcelables, it writes
 * the whole tree when passed: the comments as a typed list and the two sub-objects through their
 * own writeToParcel. Setters let any part be replaced after parsing.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscussTopic implements Parcelable{

    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;
    /**
     * long and short are Java keywords and cannot be field names, so the three keys map onto the
     * *PointCount fields. As primitives, each reads 0 when its key is missing.
     */
    @SerializedName("long")
    private int mLongPointCount;
    @SerializedName("short")
    private int mShortPointCount;
    @SerializedName("middle")
    private int mMiddlePointCount;
    @SerializedName("img")
    private String mImg;
    @SerializedName("lists")
    private List<DiscussTopicComment> mComments;
    @SerializedName("subject_data")
    private DiscussTopicData mSubjectData;
    @SerializedName("coins_comment")
    private DiscussTopicCoinsComment mCoinsComment;

    public DiscussTopic() {
    }

    protected DiscussTopic(Parcel in) {
        this.mId = in.readString();
        this.mTitle = in.readString();
        this.mLongPointCount = in.readInt();
        this.mShortPointCount = in.readInt();
        this.mMiddlePointCount = in.readInt();
        this.mImg = in.readString();
        // createTypedArrayList rebuilds the list with DiscussTopicComment.CREATOR, matching
        // writeTypedList on the write side. A list written as null comes back as null, not as an
        // empty list.
        this.mComments = in.createTypedArrayList(DiscussTopicComment.CREATOR);
        // readParcelable needs a class loader that can find the concrete class, so each nested
        // type's own loader is passed. A null written by writeParcelable reads back as null.
        this.mSubjectData = in.readParcelable(DiscussTopicData.class.getClassLoader());
        this.mCoinsComment = in.readParcelable(DiscussTopicCoinsComment.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mTitle);
        dest.writeInt(this.mLongPointCount);
        dest.writeInt(this.mShortPointCount);
        dest.writeInt(this.mMiddlePointCount);
        dest.writeString(this.mImg);
        // The order must mirror the Parcel constructor: id, title, the long, short and middle
        // counts, img, then comments, subject data and coins comment. flags is passed on unchanged
        // to both nested objects.
        dest.writeTypedList(this.mComments);
        dest.writeParcelable(this.mSubjectData, flags);
        dest.writeParcelable(this.mCoinsComment, flags);
    }

    public static final Parcelable.Creator<DiscussTopic> CREATOR = new Parcelable.Creator<DiscussTopic>() {
        @Override
        public DiscussTopic createFromParcel(Parcel source) {
            return new DiscussTopic(source);
        }

        @Override
        public DiscussTopic[] newArray(int size) {
            return new DiscussTopic[size];
        }
    };

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getLongPointCount() {
        return mLongPointCount;
    }

    public void setLongPointCount(int longPointCount) {
        mLongPointCount = longPointCount;
    }

    public int getShortPointCount() {
        return mShortPointCount;
    }

    public void setShortPointCount(int shortPointCount) {
        mShortPointCount = shortPointCount;
    }

    public int getMiddlePointCount() {
        return mMiddlePointCount;
    }

    public void setMiddlePointCount(int middlePointCount) {
        mMiddlePointCount = middlePointCount;
    }

    public String getImg() {
        return mImg;
    }

    public void setImg(String img) {
        mImg = img;
    }

    public List<DiscussTopicComment> getComments() {
        return mComments;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes by the caller show through
     * getComments and in the next parcel write.
     */
    public void setComments(List<DiscussTopicComment> comments) {
        mComments = comments;
    }

    public DiscussTopicData getSubjectData() {
        return mSubjectData;
    }

    public void setSubjectData(DiscussTopicData subjectData) {
        mSubjectData = subjectData;
    }

    public DiscussTopicCoinsComment getCoinsComment() {
        return mCoinsComment;
    }

    public void setCoinsComment(DiscussTopicCoinsComment coinsComment) {
        mCoinsComment = coinsComment;
    }

    @Override
    public String toString() {
        return "DiscussTopic{" +
            "mId='" + mId + '\'' +
            ", mTitle='" + mTitle + '\'' +
            ", mLongPointCount=" + mLongPointCount +
            ", mShortPointCount=" + mShortPointCount +
            ", mMiddlePointCount=" + mMiddlePointCount +
            ", mImg='" + mImg + '\'' +
            ", mComments=" + mComments +
            ", mSubjectData=" + mSubjectData +
            ", mCoinsComment=" + mCoinsComment +
            '}';
    }
}
