/*
 * Detailed form of a paid analysis comment. Gson fills it from JSON, and Android passes it between
 * components as a Parcelable. Besides the text, rates and images, it carries the author as a
 * SimpleUser and the discussed topic as a SimpleDiscussTopicInfo, plus status values. Unlike
 * PayForAnalysisComment, here comments, is_vest, is_good and status arrive as strings, while
 * rates, type, is_delete, is_like and invisible are ints. The Parcel constructor and writeToParcel
 * must agree on the order and type of all twenty-one fields, and CREATOR sends every parcel
 * through that constructor.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayForAnalysisCommentDetail implements Parcelable {

    @SerializedName("id")
    private String mId;

    @SerializedName("pid")
    private String mPid;

    @SerializedName("message")
    private String mMessage;

    /**
     * This field is a String here, so it is parcelled with writeString and readString. Changing
     * its type means changing both of those calls together.
     */
    @SerializedName("comments")
    private String mComments;

    @SerializedName("rates")
    private int mRates;

    /**
     * String flags stay null when the key is missing, while the int flags further down default to
     * 0.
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

    /**
     * Second nested Parcelable. It is written and read just before the user, and that order must
     * hold in both methods.
     */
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

    /**
     * Image addresses kept as plain strings so the list can be parcelled with writeStringList.
     */
    @SerializedName("img_list")
    private List<String> mImgList;

    @SerializedName("invisible")
    private int mInvisible;

    @SerializedName("browse")
    private String mBrowse;

    /**
     * An empty constructor so that Gson and callers can create an instance before the fields are
     * set.
     */
    public PayForAnalysisCommentDetail() {
    }

    /**
     * Mirrors writeToParcel step by step: thirteen plain values, then the subject and the user,
     * then the two int flags, the reply time, the image list, invisible and browse. One mismatch,
     * such as reading mComments as an int, would throw every later read out of step.
     */
    protected PayForAnalysisCommentDetail(Parcel in) {
        mId = in.readString();
        mPid = in.readString();
        mMessage = in.readString();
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
        // Each nested object is read with its own class's loader so that the Parcel can resolve
        // its type.
        mSubject = in.readParcelable(SimpleDiscussTopicInfo.class.getClassLoader());
        mUser = in.readParcelable(SimpleUser.class.getClassLoader());
        mIsDelete = in.readInt();
        mIsLike = in.readInt();
        mReplyTime = in.readString();
        // Yields a fresh ArrayList, or null if a null list was written.
        mImgList = in.createStringArrayList();
        mInvisible = in.readInt();
        mBrowse = in.readString();
    }

    /**
     * Android finds this field by name, so it must stay public, static and named CREATOR.
     */
    public static final Creator<PayForAnalysisCommentDetail> CREATOR = new Creator<PayForAnalysisCommentDetail>() {
        @Override
        public PayForAnalysisCommentDetail createFromParcel(Parcel in) {
            return new PayForAnalysisCommentDetail(in);
        }

        @Override
        public PayForAnalysisCommentDetail[] newArray(int size) {
            // Allocates empty slots only; Android fills them from the parcel itself.
            return new PayForAnalysisCommentDetail[size];
        }
    };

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

    /**
     * Hands out the stored list itself, not a copy, so the caller's edits change this object.
     */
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

    @Override
    public String toString() {
        // Debug text built from every field; the nested subject and user contribute their own
        // toString output.
        return "PayForAnalysisCommentDetail{" +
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

    @Override
    public int describeContents() {
        // Zero means that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the only format description of the parcel. Reordering, adding or
        // removing a write requires the same change in the Parcel constructor.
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
        // flags is forwarded so that both nested objects are written with the caller's options.
        dest.writeParcelable(mSubject, flags);
        dest.writeParcelable(mUser, flags);
        dest.writeInt(mIsDelete);
        dest.writeInt(mIsLike);
        dest.writeString(mReplyTime);
        // Pairs with createStringArrayList in the constructor; a null list survives the round trip
        // as null.
        dest.writeStringList(mImgList);
        dest.writeInt(mInvisible);
        dest.writeString(mBrowse);
    }
}
