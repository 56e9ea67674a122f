/*
 * Gson and Parcelable model for the detail of a discussion topic. It holds text fields, share
 * data, the users who commented and coin information. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them; the two nested objects are written with their class
 * names, and the user list is written without element class names.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 这是讨论话题详情的对象
 *
 */

public class DiscussTopicDetail implements Parcelable {

    @SerializedName("id")
    private String mId;
    @SerializedName("subject")
    private String mSubject;
    @SerializedName("post_title")
    private String mPostTitle;
    @SerializedName("summary")
    private String mSummary;
    /**
     * The view and comment counts are kept as Strings as the JSON gives them, so numeric use needs
     * parsing by the caller.
     */
    @SerializedName("views")
    private String mViews;
    @SerializedName("comments")
    private String mComments;
    @SerializedName("share_data")
    private TopicShareData mShareData;
    /**
     * Parceled as a typed list, so every element is rebuilt through SimpleUser's CREATOR.
     */
    @SerializedName("comment_users")
    private List<SimpleUser> mCommentUsers;
    /**
     * The field name differs from its JSON key; Gson goes by the annotation, so renaming the field
     * does not change parsing.
     */
    @SerializedName("coin")
    private DiscussTopicCoinInfo mDiscussTopicCoinInfo;

    public DiscussTopicDetail() {
    }

    /**
     * The six strings come first, then the share data, the user list and the coin info, matching
     * writeToParcel.
     */
    protected DiscussTopicDetail(Parcel in) {
        mId = in.readString();
        mSubject = in.readString();
        mPostTitle = in.readString();
        mSummary = in.readString();
        mViews = in.readString();
        mComments = in.readString();
        // readParcelable returns null when null was written, so a topic without share data
        // round-trips as null.
        mShareData = in.readParcelable(TopicShareData.class.getClassLoader());
        // Pairs with writeTypedList; a null list stays null.
        mCommentUsers = in.createTypedArrayList(SimpleUser.CREATOR);
        mDiscussTopicCoinInfo = in.readParcelable(DiscussTopicCoinInfo.class.getClassLoader());
    }

    /**
     * Changing this order, or adding a field here, needs the same change in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mSubject);
        dest.writeString(mPostTitle);
        dest.writeString(mSummary);
        dest.writeString(mViews);
        dest.writeString(mComments);
        dest.writeParcelable(mShareData, flags);
        dest.writeTypedList(mCommentUsers);
        dest.writeParcelable(mDiscussTopicCoinInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscussTopicDetail> CREATOR = new Creator<DiscussTopicDetail>() {
        @Override
        public DiscussTopicDetail createFromParcel(Parcel in) {
            return new DiscussTopicDetail(in);
        }

        @Override
        public DiscussTopicDetail[] newArray(int size) {
            return new DiscussTopicDetail[size];
        }
    };

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public String getPostTitle() {
        return mPostTitle;
    }

    public void setPostTitle(String postTitle) {
        mPostTitle = postTitle;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public String getViews() {
        return mViews;
    }

    public void setViews(String views) {
        mViews = views;
    }

    public String getComments() {
        return mComments;
    }

    public void setComments(String comments) {
        mComments = comments;
    }

    public TopicShareData getShareData() {
        return mShareData;
    }

    public void setShareData(TopicShareData shareData) {
        mShareData = shareData;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object.
     */
    public List<SimpleUser> getCommentUsers() {
        return mCommentUsers;
    }

    public void setCommentUsers(List<SimpleUser> commentUsers) {
        mCommentUsers = commentUsers;
    }

    public DiscussTopicCoinInfo getDiscussTopicCoinInfo() {
        return mDiscussTopicCoinInfo;
    }

    public void setDiscussTopicCoinInfo(DiscussTopicCoinInfo discussTopicCoinInfo) {
        mDiscussTopicCoinInfo = discussTopicCoinInfo;
    }

    /**
     * Also prints the nested share data, users and coin info through their own toString.
     */
    @Override
    public String toString() {
        return "DiscussTopicDetail{" +
                "mId='" + mId + '\'' +
                ", mSubject='" + mSubject + '\'' +
                ", mPostTitle='" + mPostTitle + '\'' +
                ", mSummary='" + mSummary + '\'' +
                ", mViews='" + mViews + '\'' +
                ", mComments='" + mComments + '\'' +
                ", mShareData=" + mShareData +
                ", mCommentUsers=" + mCommentUsers +
                ", mDiscussTopicCoinInfo=" + mDiscussTopicCoinInfo +
                '}';
    }
}
