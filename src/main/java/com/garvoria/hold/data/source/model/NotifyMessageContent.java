/*
 * Holds the body of a notification: a text plus up to two SubjectComment objects, one under the
 * JSON key "reply_comment" and one under "comment". Gson fills it through the SerializedName keys.
 * The Parcelable methods copy the three fields in the fixed order content, reply comment, comment.
 * Both comments have the same type, so if the order in the Parcel constructor and writeToParcel
 * ever drifted apart, they would be swapped silently with no runtime error.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotifyMessageContent implements Parcelable {
    @SerializedName("content")
    private String mContent;
    /**
     * Package-private, unlike mContent, so classes in this package can read both comment fields
     * without the getters.
     */
    @SerializedName("reply_comment")
    SubjectComment mReplyComment;
    @SerializedName("comment")
    SubjectComment mComment;

    public static final Creator<NotifyMessageContent> CREATOR = new Creator<NotifyMessageContent>() {
        @Override
        public NotifyMessageContent createFromParcel(Parcel in) {
            return new NotifyMessageContent(in);
        }

        @Override
        public NotifyMessageContent[] newArray(int size) {
            return new NotifyMessageContent[size];
        }
    };

    public NotifyMessageContent() {

    }

    protected NotifyMessageContent(Parcel in) {
        mContent = in.readString();
        // Either comment may be null. writeParcelable records a null marker, and readParcelable
        // turns it back into null.
        mReplyComment = in.readParcelable(SubjectComment.class.getClassLoader());
        mComment = in.readParcelable(SubjectComment.class.getClassLoader());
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

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public SubjectComment getReplyComment() {
        return mReplyComment;
    }

    public void setReplyComment(SubjectComment mReplyComment) {
        this.mReplyComment = mReplyComment;
    }

    public SubjectComment getComment() {
        return mComment;
    }

    public void setComment(SubjectComment mComment) {
        this.mComment = mComment;
    }

    @Override
    public String toString() {
        return "NotifyMessageContent{" +
                "mContent='" + mContent + '\'' +
                ", mReplyComment=" + mReplyComment +
                ", mComment=" + mComment +
                '}';
    }
}
