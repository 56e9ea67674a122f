/*
 * Models the full detail of one comment, including the topic it belongs to
 * (SimpleDiscussTopicInfo) and the poster (SimpleUser). Gson decodes it from the annotated JSON
 * keys, and it can be passed through an Android Parcel. Compared with DiscussTopicComment, it
 * keeps comments as a String and adds update_time, status, is_good, is_vest and coin_id.
 * writeToParcel and the Parcel constructor handle twenty-two fields in one fixed order, and
 * reading depends on that order matching exactly.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscussTopicCommentDetail implements Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("pid")
    private String mPid;
    @SerializedName("message")
    private String mMessage;
    /**
     * Text here, while DiscussTopicComment holds comments as an int, so code comparing the two
     * must convert one side.
     */
    @SerializedName("comments")
    private String mComments;
    @SerializedName("rates")
    private int mRates;
    /**
     * is_vest, is_good and status arrive as strings, not ints, so any check on them compares text.
     */
    @SerializedName("is_vest")
    private String mIsVest;
    @SerializedName("is_good")
    private String mIsGood;
    @SerializedName("create_time")
    private String mCreateTime;
    @SerializedName("update_time")
    private String mUpdateTime;
    @SerializedName("point")
    private String mPoint;
    @SerializedName("idea")
    private String mIdea;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("type")
    private int mType;
    @SerializedName("subject")
    private SimpleDiscussTopicInfo mSubject;
    @SerializedName("user")
    private SimpleUser mUser;
    @SerializedName("is_delete")
    private int mIsDelete;
    @SerializedName("is_like")
    private int mIsLike;
    @SerializedName("reply_time")
    private String mReplyTime;
    @SerializedName("img_list")
    private List<String> mImgList;
    @SerializedName("invisible")
    private int mInvisible;
    @SerializedName("browse")
    private String mBrowse;
    /**
     * A plain int id rather than the DiscussCoinData object that DiscussTopicComment carries; it
     * is 0 when the JSON has no coin_id.
     */
    @SerializedName("coin_id")
    private int mCoinId;

    /**
     * Gson uses this constructor before setting fields; keys missing from the JSON leave their
     * field null or 0.
     */
    public DiscussTopicCommentDetail() {

    }

    protected DiscussTopicCommentDetail(Parcel in) {
        mId = in.readString();
        mPid = in.readString();
        mMessage = in.readString();
        // The comment count is read as a string here, matching writeString in writeToParcel;
        // switching it to readInt on one side only would shift every later field.
        mComments = in.readString();
        mRates = in.readInt();
        mIsVest = in.readString();
        mIsGood = in.readString();
        mCreateTime = in.readString();
        mUpdateTime = in.readString();
        mPoint = in.readString();
        mIdea = in.readString();
        mStatus = in.readString();
        mType = in.readInt();
        // Each nested object is resolved with its own class loader and comes back null if it was
        // null when written.
        mSubject = in.readParcelable(SimpleDiscussTopicInfo.class.getClassLoader());
        mUser = in.readParcelable(SimpleUser.class.getClassLoader());
        mIsDelete = in.readInt();
        mIsLike = in.readInt();
        mReplyTime = in.readString();
        // Returns null for a list that was written as null, so the image list may be null after
        // unparcelling.
        mImgList = in.createStringArrayList();
        mInvisible = in.readInt();
        mBrowse = in.readString();
        // This is the last value in the Parcel; a new field must be appended at the same point on
        // both the reading and writing sides.
        mCoinId = in.readInt();
    }

    /**
     * The framework reads this CREATOR field to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<DiscussTopicCommentDetail> CREATOR = new Creator<DiscussTopicCommentDetail>() {
        @Override
        public DiscussTopicCommentDetail createFromParcel(Parcel in) {
            return new DiscussTopicCommentDetail(in);
        }

        @Override
        public DiscussTopicCommentDetail[] newArray(int size) {
            return new DiscussTopicCommentDetail[size];
        }
    };

    /**
     * Returns 0 because nothing parcelled here is a file descriptor.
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
        dest.writeString(mComments);
        dest.writeInt(mRates);
        dest.writeString(mIsVest);
        dest.writeString(mIsGood);
        dest.writeString(mCreateTime);
        dest.writeString(mUpdateTime);
        dest.writeString(mPoint);
        dest.writeString(mIdea);
        dest.writeString(mStatus);
        dest.writeInt(mType);
        // The same flags are handed to both nested objects, so they are written under the caller's
        // rules.
        dest.writeParcelable(mSubject, flags);
        dest.writeParcelable(mUser, flags);
        dest.writeInt(mIsDelete);
        dest.writeInt(mIsLike);
        dest.writeString(mReplyTime);
        // Writes a length followed by the strings, or -1 for a null list, mirroring
        // createStringArrayList in the constructor.
        dest.writeStringList(mImgList);
        dest.writeInt(mInvisible);
        dest.writeString(mBrowse);
        dest.writeInt(mCoinId);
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

    public String getComments() {
        return mComments;
    }

    public void setComments(String comments) {
        mComments = comments;
    }

    public int getRates() {
        return mRates;
    }

    public void setRates(int rates) {
        mRates = rates;
    }

    public String getIsVest() {
        return mIsVest;
    }

    public void setIsVest(String isVest) {
        mIsVest = isVest;
    }

    public String getIsGood() {
        return mIsGood;
    }

    public void setIsGood(String isGood) {
        mIsGood = isGood;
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

    public String getPoint() {
        return mPoint;
    }

    public void setPoint(String point) {
        mPoint = point;
    }

    public String getIdea() {
        return mIdea;
    }

    public void setIdea(String idea) {
        mIdea = idea;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Returns the topic summary decoded from subject, or null if the JSON or the Parcel had none.
     */
    public SimpleDiscussTopicInfo getSubject() {
        return mSubject;
    }

    public void setSubject(SimpleDiscussTopicInfo subject) {
        mSubject = subject;
    }

    public SimpleUser getUser() {
        return mUser;
    }

    public void setUser(SimpleUser user) {
        mUser = user;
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

    public List<String> getImgList() {
        return mImgList;
    }

    public void setImgList(List<String> imgList) {
        mImgList = imgList;
    }

    public int getInvisible() {
        return mInvisible;
    }

    public void setInvisible(int invisible) {
        mInvisible = invisible;
    }

    public String getReplyTime() {
        return mReplyTime;
    }

    public void setReplyTime(String replyTime) {
        mReplyTime = replyTime;
    }

    public String getBrowse() {
        return mBrowse;
    }

    public void setBrowse(String browse) {
        mBrowse = browse;
    }

    /**
     * Gives 0 when coin_id was absent, since the field is a primitive int.
     */
    public int getCoinId() {
        return mCoinId;
    }

    public void setCoinId(int coinId) {
        mCoinId = coinId;
    }

    /**
     * Builds a debug string in which the nested subject and user appear through their own
     * toString.
     */
    @Override
    public String toString() {
        return "DiscussTopicCommentDetail{" +
                "mId='" + mId + '\'' +
                ", mPid='" + mPid + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", mComments='" + mComments + '\'' +
                ", mRates=" + mRates +
                ", mIsVest='" + mIsVest + '\'' +
                ", mIsGood='" + mIsGood + '\'' +
                ", mCreateTime='" + mCreateTime + '\'' +
                ", mUpdateTime='" + mUpdateTime + '\'' +
                ", mPoint='" + mPoint + '\'' +
                ", mIdea='" + mIdea + '\'' +
                ", mStatus='" + mStatus + '\'' +
                ", mType=" + mType +
                ", mSubject=" + mSubject +
                ", mUser=" + mUser +
                ", mIsDelete=" + mIsDelete +
                ", mIsLike=" + mIsLike +
                ", mReplyTime='" + mReplyTime + '\'' +
                ", mImgList=" + mImgList +
                ", mInvisible=" + mInvisible +
                ", mBrowse='" + mBrowse + '\'' +
                '}';
    }
}
