/*
 * A comment on a paid analysis. Gson builds it from JSON, and Android carries it between
 * components as a Parcelable. It holds the text, the counters (rates, comments, reply_num), the
 * author as a nested SimpleUser, image and reply lists, and integer flags such as is_delete,
 * is_like, invisible and review_status. writeToParcel and the Parcel constructor must list the
 * twenty fields in the same order with matching read and write calls, and CREATOR routes every
 * parcel back through that constructor. Setters allow any field to be changed after loading.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 付费分析评论
 */
public class PayForAnalysisComment implements Parcelable {

    @SerializedName("id")
    private String mId;

    @SerializedName("pid")
    private String mPid;

    @SerializedName("message")
    private String mMessage;

    /**
     * The counters and int flags are plain ints, so a key missing from the JSON leaves them at 0.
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

    /**
     * The nested user is parcelled by SimpleUser itself, so its layout inside the parcel is
     * defined there and not here.
     */
    @SerializedName("user")
    private SimpleUser mUser;

    @SerializedName("reply_num")
    private int mReplyNum;

    /**
     * Both lists hold plain strings so they can go through writeStringList and
     * createStringArrayList. A null list is written as null and read back as null.
     */
    @SerializedName("img_list")
    private List<String> mImgList;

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

    /**
     * An empty no-arg constructor, used when callers or Gson create an instance directly.
     */
    public PayForAnalysisComment(){
    }

    /**
     * Reads in the same order as writeToParcel: the leading strings and ints, the user, the reply
     * count, the two string lists, then the remaining flags and strings. For example, rates is
     * read before comments because it is written first. Swapping those two reads would not fail;
     * it would silently exchange the two counts.
     */
    protected PayForAnalysisComment(Parcel in) {
        mId = in.readString();
        mPid = in.readString();
        mMessage = in.readString();
        mRates = in.readInt();
        mComments = in.readInt();
        mIdea = in.readString();
        mPoint = in.readString();
        mType = in.readInt();
        mReplyTime = in.readString();
        // Passing SimpleUser's class loader lets the Parcel resolve the nested class while
        // unparcelling.
        mUser = in.readParcelable(SimpleUser.class.getClassLoader());
        mReplyNum = in.readInt();
        // createStringArrayList builds a new ArrayList, so the rebuilt comment does not share the
        // list object with the sender.
        mImgList = in.createStringArrayList();
        mReplyComment = in.createStringArrayList();
        mIsDelete = in.readInt();
        mIsLike = in.readInt();
        mCreateTime = in.readString();
        mInvisible = in.readInt();
        mReason = in.readString();
        mReviewStatus = in.readInt();
        mBrowse = in.readString();
    }

    /**
     * Android looks this field up by name, so it must stay public, static and named CREATOR.
     */
    public static final Creator<PayForAnalysisComment> CREATOR = new Creator<PayForAnalysisComment>() {
        @Override
        public PayForAnalysisComment createFromParcel(Parcel in) {
            return new PayForAnalysisComment(in);
        }

        @Override
        public PayForAnalysisComment[] newArray(int size) {
            // Only allocates the array; its slots start as null.
            return new PayForAnalysisComment[size];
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

    public int getReplyNum() {
        return mReplyNum;
    }

    public void setReplyNum(int replyNum) {
        mReplyNum = replyNum;
    }

    /**
     * Returns the stored list itself, so any change the caller makes shows up in this object and
     * in later parcelling.
     */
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

    @Override
    public String toString() {
        // Debug text that embeds the user's and the lists' own toString output; null references
        // print as "null".
        return "PayForAnalysisComment{" +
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
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor. A new field must go in at
        // the same position in both methods.
        dest.writeString(mId);
        dest.writeString(mPid);
        dest.writeString(mMessage);
        dest.writeInt(mRates);
        dest.writeInt(mComments);
        dest.writeString(mIdea);
        dest.writeString(mPoint);
        dest.writeInt(mType);
        dest.writeString(mReplyTime);
        // flags is passed on so that the nested user is written with the same options.
        dest.writeParcelable(mUser, flags);
        dest.writeInt(mReplyNum);
        // writeStringList pairs with createStringArrayList in the constructor; using a different
        // list call on only one side would corrupt every read after it.
        dest.writeStringList(mImgList);
        dest.writeStringList(mReplyComment);
        dest.writeInt(mIsDelete);
        dest.writeInt(mIsLike);
        dest.writeString(mCreateTime);
        dest.writeInt(mInvisible);
        dest.writeString(mReason);
        dest.writeInt(mReviewStatus);
        dest.writeString(mBrowse);
    }
}
