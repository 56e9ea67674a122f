/*
 * Models one comment on a discussion topic. Gson fills it from the JSON keys named in the
 * annotations, and it can be carried through an Android Parcel. The poster (SimpleUser) and the
 * coin details (DiscussCoinData) are parcelled through their own Parcelable code. The Parcel
 * constructor and writeToParcel walk the same twenty-one fields in the same order. Any field that
 * is added or retyped must take the same position in both, or every later field is read from the
 * wrong bytes.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscussTopicComment implements Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("pid")
    private String mPid;
    @SerializedName("message")
    private String mMessage;
    /**
     * When Gson finds no matching key, the int fields keep their default of 0, since it builds the
     * object through the no-argument constructor. String, list and object fields stay null in the
     * same case.
     */
    @SerializedName("rates")
    private int mRates;
    @SerializedName("comments")
    private int mComments;
    @SerializedName("idea")
    private String mIdea;
    @SerializedName("point")
    private String mPoint;
    @SerializedName("type")
    private int mType;
    @SerializedName("reply_time")
    private String mReplyTime;
    @SerializedName("user")
    private SimpleUser mUser;
    @SerializedName("reply_num")
    private int mReplyNum;
    @SerializedName("img_list")
    private List<String> mImgList;
    /**
     * Held as plain strings, not nested comment objects, both in JSON and in the Parcel.
     */
    @SerializedName("reply_comment")
    private List<String> mReplyComment;
    @SerializedName("is_delete")
    private int mIsDelete;
    @SerializedName("is_like")
    private int mIsLike;
    @SerializedName("create_time")
    private String mCreateTime;
    @SerializedName("invisible")
    private int mInvisible;
    @SerializedName("reason")
    private String mReason;
    @SerializedName("review_status")
    private int mReviewStatus;
    @SerializedName("browse")
    private String mBrowse;
    @SerializedName("coin_data")
    private DiscussCoinData mCoinData;

    /**
     * Needed by Gson to create the instance before it assigns the annotated fields.
     */
    public DiscussTopicComment() {

    }

    protected DiscussTopicComment(Parcel in) {
        mId = in.readString();
        mPid = in.readString();
        mMessage = in.readString();
        mRates = in.readInt();
        mComments = in.readInt();
        mIdea = in.readString();
        mPoint = in.readString();
        mType = in.readInt();
        mReplyTime = in.readString();
        // readParcelable reads the class name that writeParcelable stored and resolves it with
        // SimpleUser's class loader. A user that was null when written reads back as null.
        mUser = in.readParcelable(SimpleUser.class.getClassLoader());
        mReplyNum = in.readInt();
        // createStringArrayList returns null when writeStringList was given null, so getImgList
        // can return null after unparcelling as well as after JSON parsing.
        mImgList = in.createStringArrayList();
        mReplyComment = in.createStringArrayList();
        mIsDelete = in.readInt();
        mIsLike = in.readInt();
        mCreateTime = in.readString();
        mInvisible = in.readInt();
        mReason = in.readString();
        mReviewStatus = in.readInt();
        mBrowse = in.readString();
        // Read last, matching the final write, and resolved with DiscussCoinData's class loader.
        mCoinData = in.readParcelable(DiscussCoinData.class.getClassLoader());
    }

    /**
     * The framework looks up this CREATOR field to rebuild single instances and arrays of this
     * type from a Parcel.
     */
    public static final Creator<DiscussTopicComment> CREATOR = new Creator<DiscussTopicComment>() {
        @Override
        public DiscussTopicComment createFromParcel(Parcel in) {
            return new DiscussTopicComment(in);
        }

        @Override
        public DiscussTopicComment[] newArray(int size) {
            return new DiscussTopicComment[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mPid);
        dest.writeString(mMessage);
        dest.writeInt(mRates);
        dest.writeInt(mComments);
        dest.writeString(mIdea);
        dest.writeString(mPoint);
        dest.writeInt(mType);
        dest.writeString(mReplyTime);
        // Passes the caller's flags on, so the nested user is written under the same rules as this
        // object.
        dest.writeParcelable(mUser, flags);
        dest.writeInt(mReplyNum);
        // Each list is written as a length followed by its strings; a null list is written as
        // length -1.
        dest.writeStringList(mImgList);
        dest.writeStringList(mReplyComment);
        dest.writeInt(mIsDelete);
        dest.writeInt(mIsLike);
        dest.writeString(mCreateTime);
        dest.writeInt(mInvisible);
        dest.writeString(mReason);
        dest.writeInt(mReviewStatus);
        dest.writeString(mBrowse);
        dest.writeParcelable(mCoinData, flags);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getPid() {
        return mPid;
    }

    public void setPid(String pid) {
        mPid = pid;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public int getRates() {
        return mRates;
    }

    public void setRates(int rates) {
        mRates = rates;
    }

    public int getComments() {
        return mComments;
    }

    public void setComments(int comments) {
        mComments = comments;
    }

    public String getIdea() {
        return mIdea;
    }

    public void setIdea(String idea) {
        mIdea = idea;
    }

    public String getPoint() {
        return mPoint;
    }

    public void setPoint(String point) {
        mPoint = point;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getReplyTime() {
        return mReplyTime;
    }

    public void setReplyTime(String replyTime) {
        mReplyTime = replyTime;
    }

    public SimpleUser getUser() {
        return mUser;
    }

    public void setUser(SimpleUser user) {
        mUser = user;
    }

    /**
     * Taken from reply_num and kept apart from mComments; nothing here keeps the two counts in
     * step.
     */
    public int getReplyNum() {
        return mReplyNum;
    }

    public void setReplyNum(int replyNum) {
        mReplyNum = replyNum;
    }

    public List<String> getImgList() {
        return mImgList;
    }

    public void setImgList(List<String> imgList) {
        mImgList = imgList;
    }

    public List<String> getReplyComment() {
        return mReplyComment;
    }

    public void setReplyComment(List<String> replyComment) {
        mReplyComment = replyComment;
    }

    /**
     * The flag fields hold raw ints from JSON; this class gives them no meaning and checks no
     * range.
     */
    public int getIsDelete() {
        return mIsDelete;
    }

    public void setIsDelete(int isDelete) {
        mIsDelete = isDelete;
    }

    public int getIsLike() {
        return mIsLike;
    }

    public void setIsLike(int isLike) {
        mIsLike = isLike;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public int getInvisible() {
        return mInvisible;
    }

    public void setInvisible(int invisible) {
        mInvisible = invisible;
    }

    public String getReason() {
        return mReason;
    }

    public void setReason(String reason) {
        mReason = reason;
    }

    public int getReviewStatus() {
        return mReviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        mReviewStatus = reviewStatus;
    }

    public String getBrowse() {
        return mBrowse;
    }

    public void setBrowse(String browse) {
        mBrowse = browse;
    }

    public DiscussCoinData getCoinData() {
        return mCoinData;
    }

    public void setCoinData(DiscussCoinData coinData) {
        mCoinData = coinData;
    }

    /**
     * Prints every field for debugging; the nested user and coin data appear through their own
     * toString.
     */
    @Override
    public String toString() {
        return "DiscussTopicComment{" +
                "mId='" + mId + '\'' +
                ", mPid='" + mPid + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", mRates=" + mRates +
                ", mComments=" + mComments +
                ", mIdea='" + mIdea + '\'' +
                ", mPoint='" + mPoint + '\'' +
                ", mType=" + mType +
                ", mReplyTime='" + mReplyTime + '\'' +
                ", mUser=" + mUser +
                ", mReplyNum=" + mReplyNum +
                ", mImgList=" + mImgList +
                ", mReplyComment=" + mReplyComment +
                ", mIsDelete=" + mIsDelete +
                ", mIsLike=" + mIsLike +
                ", mCreateTime='" + mCreateTime + '\'' +
                ", mInvisible=" + mInvisible +
                ", mReason='" + mReason + '\'' +
                ", mReviewStatus=" + mReviewStatus +
                ", mBrowse='" + mBrowse + '\'' +
                ", mCoinData=" + mCoinData +
                '}';
    }
}
