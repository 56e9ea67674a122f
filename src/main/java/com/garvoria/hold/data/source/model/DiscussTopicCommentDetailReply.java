/*
 * Gson model of one reply under a discussion-topic comment, holding its text, counters, flags,
 * author, images and the reply it answers. It implements Parcelable so a reply can travel through
 * an Intent or Bundle. The Parcel constructor reads every field in exactly the order writeToParcel
 * writes it, and the two must be changed together. The answered reply is stored as another
 * instance of this class, so a reply can carry a chain of replies that is written and read
 * recursively.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 评讨论话题的回复人的评论
 *
 */

public class DiscussTopicCommentDetailReply implements Parcelable{

    /**
     * Gson fills each field from the JSON key in its annotation; keys absent from the JSON leave
     * the field at null or 0.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("pid")
    private String mPid;
    @SerializedName("message")
    private String mMessage;
    /**
     * The counters are plain ints, so a missing or null key in the JSON reads as 0 rather than as
     * "unknown".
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
     * Written with writeParcelable, which also handles null, so a reply without a user round-trips
     * as null.
     */
    @SerializedName("user")
    private SimpleUser mUser;
    @SerializedName("reply_num")
    private int mReplyNum;
    /**
     * A null list survives parceling: writeStringList records it as null and createStringArrayList
     * then returns null.
     */
    @SerializedName("img_list")
    private List<String> mImgList;
    /**
     * Holds the same type as this class, so each nested reply can hold another; the depth is
     * limited only by the data.
     */
    @SerializedName("reply_comment")
    private DiscussTopicCommentDetailReply mReplyComment;
    /**
     * These int flags are kept exactly as the JSON sends them; no code here gives meaning to any
     * particular value.
     */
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
     * No-arg constructor, which Gson can use before it sets the fields by reflection; every field
     * starts at null or 0.
     */
    public DiscussTopicCommentDetailReply() {
    }

    /**
     * Each read must mirror the write at the same position in writeToParcel; moving one line
     * shifts every later field onto the wrong bytes.
     */
    protected DiscussTopicCommentDetailReply(Parcel in) {
        mId = in.readString();
        mPid = in.readString();
        mMessage = in.readString();
        mRates = in.readInt();
        mComments = in.readInt();
        mIdea = in.readString();
        mPoint = in.readString();
        mType = in.readInt();
        mReplyTime = in.readString();
        // The class loader lets the Parcel find the concrete Parcelable class whose name was
        // written before the object.
        mUser = in.readParcelable(SimpleUser.class.getClassLoader());
        mReplyNum = in.readInt();
        mImgList = in.createStringArrayList();
        // This call re-enters this constructor through CREATOR for each nested reply, so a chain
        // of n replies is read n levels deep.
        mReplyComment = in.readParcelable(DiscussTopicCommentDetailReply.class.getClassLoader());
        mIsDelete = in.readInt();
        mIsLike = in.readInt();
        mCreateTime = in.readString();
        mInvisible = in.readInt();
        mMessageText = in.readString();
    }

    /**
     * The flags are passed on to the nested Parcelables so they see the same write context as this
     * object.
     */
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
        // Writes the class name followed by the object, which is why the constructor reads this
        // with a class loader.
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

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel framework finds this static field by name when it rebuilds objects of this type,
     * including the nested reply.
     */
    public static final Creator<DiscussTopicCommentDetailReply> CREATOR = new Creator<DiscussTopicCommentDetailReply>() {
        @Override
        public DiscussTopicCommentDetailReply createFromParcel(Parcel in) {
            return new DiscussTopicCommentDetailReply(in);
        }

        @Override
        public DiscussTopicCommentDetailReply[] newArray(int size) {
            return new DiscussTopicCommentDetailReply[size];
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
     * Returns the stored list itself, so changes a caller makes to it also change this reply.
     */
    public List<String> getImgList() {
        return mImgList;
    }

    public void setImgList(List<String> imgList) {
        mImgList = imgList;
    }

    /**
     * May be null when the reply answers no other reply or when the JSON omits the key.
     */
    public DiscussTopicCommentDetailReply getReplyComment() {
        return mReplyComment;
    }

    public void setReplyComment(DiscussTopicCommentDetailReply replyComment) {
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

    /**
     * Calls toString on the nested reply and the user as well, so a long reply chain gives a long
     * string.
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
                ", mInvisible='" + mInvisible + '\'' +
                ", mMessageText='" + mMessageText + '\'' +
                '}';
    }
}
