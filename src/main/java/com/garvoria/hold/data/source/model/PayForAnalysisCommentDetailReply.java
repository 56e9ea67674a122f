/*
 * Models one reply in a comment thread as a data object that Gson fills from JSON and that Android
 * can pass between components as a Parcelable. The Parcel constructor and writeToParcel must
 * handle the fields in exactly the same order, because a Parcel holds only positional values with
 * no field names. The reply can hold another reply of the same class in reply_comment, so
 * parcelling, unparcelling and toString all recurse through that chain. Getters and setters expose
 * every field directly with no checks.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayForAnalysisCommentDetailReply implements Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("pid")
    private String mPid;
    @SerializedName("message")
    private String mMessage;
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
    @SerializedName("reply_comment")
    private PayForAnalysisCommentDetailReply mReplyComment;
    @SerializedName("is_delete")
    private int mIsDelete;
    @SerializedName("is_like")
    private int mIsLike;
    @SerializedName("create_time")
    private String mCreateTime;
    @SerializedName("invisible")
    private int mInvisible;
    @SerializedName("message_text")
    private String mMessageText;

    /**
     * Lets a caller build an empty instance and fill it through the setters; Gson fills the fields
     * by reflection using the SerializedName keys.
     */
    public PayForAnalysisCommentDetailReply() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Adding, removing or reordering a
     * field in only one of the two methods shifts every later read and corrupts the object.
     */
    protected PayForAnalysisCommentDetailReply(Parcel in) {
        mId = in.readString();
        mPid = in.readString();
        mMessage = in.readString();
        mRates = in.readInt();
        mComments = in.readInt();
        mIdea = in.readString();
        mPoint = in.readString();
        mType = in.readInt();
        mReplyTime = in.readString();
        // The class loader lets the Parcel rebuild the SimpleUser from the class name that
        // writeParcelable stored ahead of it.
        mUser = in.readParcelable(SimpleUser.class.getClassLoader());
        mReplyNum = in.readInt();
        mImgList = in.createStringArrayList();
        // Recurses into this same class's CREATOR for the nested reply; a null nested reply is
        // written as a null marker and comes back as null.
        mReplyComment = in.readParcelable(PayForAnalysisCommentDetailReply.class.getClassLoader());
        mIsDelete = in.readInt();
        mIsLike = in.readInt();
        mCreateTime = in.readString();
        mInvisible = in.readInt();
        mMessageText = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. Both
     * readParcelable calls in the constructor and in other models depend on it.
     */
    public static final Creator<PayForAnalysisCommentDetailReply> CREATOR = new Creator<PayForAnalysisCommentDetailReply>() {
        @Override
        public PayForAnalysisCommentDetailReply createFromParcel(Parcel in) {
            return new PayForAnalysisCommentDetailReply(in);
        }

        @Override
        public PayForAnalysisCommentDetailReply[] newArray(int size) {
            return new PayForAnalysisCommentDetailReply[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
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
        // writeParcelable also writes the SimpleUser's class name, which is why the reading side
        // supplies a class loader.
        dest.writeParcelable(mUser, flags);
        dest.writeInt(mReplyNum);
        dest.writeStringList(mImgList);
        dest.writeParcelable(mReplyComment, flags);
        dest.writeInt(mIsDelete);
        dest.writeInt(mIsLike);
        dest.writeString(mCreateTime);
        dest.writeInt(mInvisible);
        dest.writeString(mMessageText);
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

    public PayForAnalysisCommentDetailReply getReplyComment() {
        return mReplyComment;
    }

    public void setReplyComment(PayForAnalysisCommentDetailReply replyComment) {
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

    public String getMessageText() {
        return mMessageText;
    }

    public void setMessageText(String messageText) {
        mMessageText = messageText;
    }

    @Override
    public String toString() {
        // Prints every field, and calls toString on the user and on the nested reply, so a deep
        // reply chain produces a long nested string.
        return "PayForAnalysisCommentDetailReply{" +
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
                ", mInvisible='" + mInvisible + '\'' +
                ", mMessageText='" + mMessageText + '\'' +
                '}';
    }
}
