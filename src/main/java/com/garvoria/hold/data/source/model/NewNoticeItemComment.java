/*
 * Models one comment record inside a notice, as Gson decodes it from the JSON keys named in each
 * @SerializedName annotation, and carries it between Android components as a Parcelable. Its
 * fourteen fields are ints, Strings and one list of image strings. writeToParcel and the Parcel
 * constructor copy them in one shared fixed order. The framework calls CREATOR to rebuild the
 * object, and toString dumps every field for logging.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewNoticeItemComment implements Parcelable {

    @SerializedName("id")
    private int mId;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("type")
    private int mType;
    /**
     * mPoint and mPointTxt come from separate JSON keys and are stored independently; nothing here
     * keeps them consistent.
     */
    @SerializedName("point")
    private int mPoint;
    @SerializedName("idea")
    private String mIdea;
    @SerializedName("comment_type")
    private int mCommentType;
    @SerializedName("point_txt")
    private String mPointTxt;
    /**
     * Stored as the raw int from is_delete rather than as a boolean, and the code here never
     * interprets it.
     */
    @SerializedName("is_delete")
    private int mIsDelete;
    @SerializedName("subject_id")
    private int mSubjectId;
    /**
     * Both create_time and time are kept as unparsed strings, exactly as the JSON sends them, so
     * any ordering or formatting is left to the caller.
     */
    @SerializedName("create_time")
    private String mCreateTime;
    @SerializedName("time")
    private String mTime;
    @SerializedName("subject_type")
    private int mSubjectType;
    @SerializedName("message_text")
    private String mMessageText;
    /**
     * Gson fills this from a JSON array of strings; if the key is absent the field stays null
     * rather than becoming an empty list.
     */
    @SerializedName("img_list")
    private List<String> mImgList;

    /**
     * No-argument constructor for Gson and for building by setters; ints start at 0 and the
     * Strings and the list start as null until set.
     */
    public NewNoticeItemComment() {
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getPoint() {
        return mPoint;
    }

    public void setPoint(int point) {
        mPoint = point;
    }

    public String getIdea() {
        return mIdea;
    }

    public void setIdea(String idea) {
        mIdea = idea;
    }

    public int getCommentType() {
        return mCommentType;
    }

    public void setCommentType(int commentType) {
        mCommentType = commentType;
    }

    public String getPointTxt() {
        return mPointTxt;
    }

    public void setPointTxt(String pointTxt) {
        mPointTxt = pointTxt;
    }

    public int getIsDelete() {
        return mIsDelete;
    }

    public void setIsDelete(int isDelete) {
        mIsDelete = isDelete;
    }

    public int getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(int subjectId) {
        mSubjectId = subjectId;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public int getSubjectType() {
        return mSubjectType;
    }

    public void setSubjectType(int subjectType) {
        mSubjectType = subjectType;
    }

    public String getMessageText() {
        return mMessageText;
    }

    public void setMessageText(String messageText) {
        mMessageText = messageText;
    }

    public List<String> getImgList() {
        return mImgList;
    }

    public void setImgList(List<String> imgList) {
        mImgList = imgList;
    }

    /**
     * Must mirror writeToParcel field for field. If mType and mPoint were swapped here but not
     * there, both reads would still succeed because both are ints, and each field would silently
     * get the other's value.
     */
    protected NewNoticeItemComment(Parcel in) {
        mId = in.readInt();
        mMessage = in.readString();
        mType = in.readInt();
        mPoint = in.readInt();
        mIdea = in.readString();
        mCommentType = in.readInt();
        mPointTxt = in.readString();
        mIsDelete = in.readInt();
        mSubjectId = in.readInt();
        mCreateTime = in.readString();
        mTime = in.readString();
        mSubjectType = in.readInt();
        mMessageText = in.readString();
        // createStringArrayList returns a new ArrayList, or null when a null list was written, so
        // a missing image list is still null after the round trip.
        mImgList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mMessage);
        dest.writeInt(mType);
        dest.writeInt(mPoint);
        dest.writeString(mIdea);
        dest.writeInt(mCommentType);
        dest.writeString(mPointTxt);
        dest.writeInt(mIsDelete);
        dest.writeInt(mSubjectId);
        dest.writeString(mCreateTime);
        dest.writeString(mTime);
        dest.writeInt(mSubjectType);
        dest.writeString(mMessageText);
        // Written last, matching the last read in the Parcel constructor; a null list is encoded
        // so that it reads back as null.
        dest.writeStringList(mImgList);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by this exact name when the framework unparcels instances or arrays.
     */
    public static final Creator<NewNoticeItemComment> CREATOR = new Creator<NewNoticeItemComment>() {
        @Override
        public NewNoticeItemComment createFromParcel(Parcel in) {
            return new NewNoticeItemComment(in);
        }

        @Override
        public NewNoticeItemComment[] newArray(int size) {
            return new NewNoticeItemComment[size];
        }
    };

    @Override
    public String toString() {
        return "NewNoticeItemComment{" +
                "mId=" + mId +
                ", mMessage='" + mMessage + '\'' +
                ", mType=" + mType +
                ", mPoint=" + mPoint +
                ", mIdea='" + mIdea + '\'' +
                ", mCommentType=" + mCommentType +
                ", mPointTxt='" + mPointTxt + '\'' +
                ", mIsDelete=" + mIsDelete +
                ", mSubjectId=" + mSubjectId +
                ", mCreateTime='" + mCreateTime + '\'' +
                ", mTime='" + mTime + '\'' +
                ", mSubjectType=" + mSubjectType +
                ", mMessageText='" + mMessageText + '\'' +
                ", mImgList=" + mImgList +
                '}';
    }
}
