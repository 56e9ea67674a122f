/*
 * Wraps a notice's text content together with two NewNoticeItemComment records, a comment and a
 * reply comment, as Gson decodes them from JSON. The same object travels as a Parcelable. Each
 * comment is parcelled through its own code and may be null.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewNoticeItemInfo implements Parcelable{
    @SerializedName("content")
    private String mContent;
    @SerializedName("reply_comment")
    private NewNoticeItemComment mReplyComment;
    @SerializedName("comment")
    private NewNoticeItemComment mComment;

    public NewNoticeItemInfo() {
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public NewNoticeItemComment getReplyComment() {
        return mReplyComment;
    }

    public void setReplyComment(NewNoticeItemComment replyComment) {
        mReplyComment = replyComment;
    }

    public NewNoticeItemComment getComment() {
        return mComment;
    }

    public void setComment(NewNoticeItemComment comment) {
        mComment = comment;
    }

    protected NewNoticeItemInfo(Parcel in) {
        mContent = in.readString();
        // Reads content first, then the reply comment, then the comment, matching writeToParcel.
        // Both comments share one type, so swapping these two reads would still succeed but would
        // silently exchange the comments.
        mReplyComment = in.readParcelable(NewNoticeItemComment.class.getClassLoader());
        mComment = in.readParcelable(NewNoticeItemComment.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContent);
        dest.writeParcelable(mReplyComment, flags);
        dest.writeParcelable(mComment, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewNoticeItemInfo> CREATOR = new Creator<NewNoticeItemInfo>() {
        @Override
        public NewNoticeItemInfo createFromParcel(Parcel in) {
            return new NewNoticeItemInfo(in);
        }

        @Override
        public NewNoticeItemInfo[] newArray(int size) {
            return new NewNoticeItemInfo[size];
        }
    };

    @Override
    public String toString() {
        return "NewNoticeItemInfo{" +
                "mContent='" + mContent + '\'' +
                ", mReplyComment=" + mReplyComment +
                ", mComment=" + mComment +
                '}';
    }
}
