/*
 * Holds one comment record that Gson fills from JSON and that Android passes between components as
 * a Parcelable. Each @SerializedName key maps a snake_case JSON name to an m-prefixed field. A
 * Parcel carries no field names, so the Parcel constructor and writeToParcel must handle the same
 * fields in the same order. The same stream also carries a nested reply of this same type, a user,
 * a topic, a list of users and a list of strings. Getters and setters hand over references
 * directly, so the caller and this object share the same lists and nested objects.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectComment implements Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("pid")
    private String mPid;
    @SerializedName("subject_id")
    private String mSubjectId;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("message_text")
    private String mMessageText;
    /**
     * The int fields here and below stay 0 when their key is absent from the JSON, because nothing
     * replaces Java's default value.
     */
    @SerializedName("invisible")
    private int mInvisible;
    @SerializedName("rates")
    private int mRates;
    @SerializedName("is_vest")
    private int mIsVest;
    @SerializedName("create_time")
    private String mCreateTime;
    @SerializedName("update_time")
    private String mUpdateTime;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("is_delete")
    private int mIsDelete;
    @SerializedName("is_like")
    private int mIsLike;
    @SerializedName("is_good")
    private int mIsGood;
    /**
     * Filled from the rate_lists array. It is parcelled through SimpleUser.CREATOR, so every
     * element must be a SimpleUser, and a null list comes back as null.
     */
    @SerializedName("rate_lists")
    private List<SimpleUser> mRateList;
    //排名
    @SerializedName("ranking")
    private String mRanking;
    @SerializedName("lottery")
    private String mLottery;
    @SerializedName("coin")
    private String mCoin;
    @SerializedName("type")
    private int mType;
    @SerializedName("subject_type")
    private int mSubjectType;
    @SerializedName("point")
    private String mPoint;
    @SerializedName("idea")
    private String mIdea;
    @SerializedName("img_list")
    private List<String> mImgList;
    @SerializedName("user")
    private SimpleUser mSimpleUser;
    /**
     * Has the same type as this class, so one comment can hold another. The chain goes as deep as
     * the JSON nests it, and parcelling walks the whole chain recursively.
     */
    @SerializedName("reply_comment")
    private SubjectComment mReplyComment;
    @SerializedName("subject")
    private SimpleTopicInfo mSubject;
    @SerializedName("comments")
    private int mComments;
    @SerializedName("browse")
    private int mBrowse;

    /**
     * Used when an instance is built by hand. Every field starts as null or 0 until a setter or
     * Gson fills it.
     */
    public SubjectComment() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read, which gives wrong values or a failed read.
     */
    protected SubjectComment(Parcel in) {
        mId = in.readString();
        mPid = in.readString();
        mSubjectId = in.readString();
        mMessage = in.readString();
        mMessageText = in.readString();
        mInvisible = in.readInt();
        mRates = in.readInt();
        mIsVest = in.readInt();
        mCreateTime = in.readString();
        mUpdateTime = in.readString();
        mStatus = in.readString();
        mIsDelete = in.readInt();
        mIsLike = in.readInt();
        mIsGood = in.readInt();
        // Returns null when writeToParcel was given a null list, and an empty list only when an
        // empty one was written.
        mRateList = in.createTypedArrayList(SimpleUser.CREATOR);
        mRanking = in.readString();
        mLottery = in.readString();
        mCoin = in.readString();
        mType = in.readInt();
        mSubjectType = in.readInt();
        mPoint = in.readString();
        mIdea = in.readString();
        mImgList = in.createStringArrayList();
        // Each nested object is resolved with its own class's loader. A null written on the other
        // side reads back as null.
        mSimpleUser = in.readParcelable(SimpleUser.class.getClassLoader());
        // Recurses into a full SubjectComment read when a reply was written, which in turn may
        // read its own reply.
        mReplyComment = in.readParcelable(SubjectComment.class.getClassLoader());
        mSubject = in.readParcelable(SimpleTopicInfo.class.getClassLoader());
        mComments = in.readInt();
        mBrowse = in.readInt();
    }

    /**
     * Android finds this static field by its name when it rebuilds instances. createFromParcel
     * hands the work to the Parcel constructor.
     */
    public static final Creator<SubjectComment> CREATOR = new Creator<SubjectComment>() {
        @Override
        public SubjectComment createFromParcel(Parcel in) {
            return new SubjectComment(in);
        }

        @Override
        public SubjectComment[] newArray(int size) {
            return new SubjectComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mPid);
        dest.writeString(mSubjectId);
        dest.writeString(mMessage);
        dest.writeString(mMessageText);
        dest.writeInt(mInvisible);
        dest.writeInt(mRates);
        dest.writeInt(mIsVest);
        dest.writeString(mCreateTime);
        dest.writeString(mUpdateTime);
        dest.writeString(mStatus);
        dest.writeInt(mIsDelete);
        dest.writeInt(mIsLike);
        dest.writeInt(mIsGood);
        // For a null list, writeTypedList writes only a marker, so the reader gets null back
        // rather than an empty list.
        dest.writeTypedList(mRateList);
        dest.writeString(mRanking);
        dest.writeString(mLottery);
        dest.writeString(mCoin);
        dest.writeInt(mType);
        dest.writeInt(mSubjectType);
        dest.writeString(mPoint);
        dest.writeString(mIdea);
        dest.writeStringList(mImgList);
        dest.writeParcelable(mSimpleUser, flags);
        dest.writeParcelable(mReplyComment, flags);
        dest.writeParcelable(mSubject, flags);
        dest.writeInt(mComments);
        dest.writeInt(mBrowse);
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

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getMessageText() {
        return mMessageText;
    }

    public void setMessageText(String messageText) {
        mMessageText = messageText;
    }

    public int getInvisible() {
        return mInvisible;
    }

    public void setInvisible(int invisible) {
        mInvisible = invisible;
    }

    public int getRates() {
        return mRates;
    }

    public void setRates(int rates) {
        mRates = rates;
    }

    public int getIsVest() {
        return mIsVest;
    }

    public void setIsVest(int isVest) {
        mIsVest = isVest;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        mUpdateTime = updateTime;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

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

    public int getIsGood() {
        return mIsGood;
    }

    public void setIsGood(int isGood) {
        mIsGood = isGood;
    }

    public List<SimpleUser> getRateList() {
        return mRateList;
    }

    public void setRateList(List<SimpleUser> rateList) {
        mRateList = rateList;
    }

    public String getRanking() {
        return mRanking;
    }

    public void setRanking(String ranking) {
        mRanking = ranking;
    }

    public String getLottery() {
        return mLottery;
    }

    public void setLottery(String lottery) {
        mLottery = lottery;
    }

    public String getCoin() {
        return mCoin;
    }

    public void setCoin(String coin) {
        mCoin = coin;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public List<String> getImgList() {
        return mImgList;
    }

    public void setImgList(List<String> imgList) {
        mImgList = imgList;
    }

    public SimpleUser getSimpleUser() {
        return mSimpleUser;
    }

    public void setSimpleUser(SimpleUser simpleUser) {
        mSimpleUser = simpleUser;
    }

    public SubjectComment getReplyComment() {
        return mReplyComment;
    }

    public void setReplyComment(SubjectComment replyComment) {
        mReplyComment = replyComment;
    }

    public SimpleTopicInfo getSubject() {
        return mSubject;
    }

    public void setSubject(SimpleTopicInfo subject) {
        mSubject = subject;
    }

    public int getComments() {
        return mComments;
    }

    public void setComments(int comments) {
        mComments = comments;
    }

    /**
     * mIdea, mPoint and mSubjectType have getters but no setters, so only JSON decoding or a
     * Parcel read can set them.
     */
    public String getIdea() {
        return mIdea;
    }

    public String getPoint() {
        return mPoint;
    }

    public int getSubjectType() {
        return mSubjectType;
    }

    public int getBrowse() {
        return mBrowse;
    }

    public void setBrowse(int browse) {
        mBrowse = browse;
    }

    @Override
    public String toString() {
        return "SubjectComment{" +
                "mId='" + mId + '\'' +
                ", mPid='" + mPid + '\'' +
                ", mSubjectId='" + mSubjectId + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", mMessageText='" + mMessageText + '\'' +
                ", mInvisible=" + mInvisible +
                ", mRates=" + mRates +
                ", mIsVest=" + mIsVest +
                ", mCreateTime='" + mCreateTime + '\'' +
                ", mUpdateTime='" + mUpdateTime + '\'' +
                ", mStatus='" + mStatus + '\'' +
                ", mIsDelete=" + mIsDelete +
                ", mIsLike=" + mIsLike +
                ", mIsGood=" + mIsGood +
                ", mRateList=" + mRateList +
                ", mRanking='" + mRanking + '\'' +
                ", mLottery='" + mLottery + '\'' +
                ", mCoin='" + mCoin + '\'' +
                ", mType=" + mType +
                ", mImgList=" + mImgList +
                ", mSimpleUser=" + mSimpleUser +
                ", mReplyComment=" + mReplyComment +
                ", mSubject=" + mSubject +
                '}';
    }
}
