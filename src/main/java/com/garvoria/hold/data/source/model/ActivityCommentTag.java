/*
 * Holds one comment tag, an integer id and a title, which Gson fills from the tag_id and title
 * JSON keys, and which is passed between Android components as a Parcelable.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActivityCommentTag implements Parcelable {

    @SerializedName("tag_id")
    private int mTagId;
    @SerializedName("title")
    private String mTitle;

    public ActivityCommentTag() {
    }

    public int getTagId() {
        return mTagId;
    }

    public void setTagId(int tagId) {
        mTagId = tagId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }


    @Override
    public String toString() {
        return "ActivityCommentTag{" +
                "mTagId=" + mTagId +
                ", mTitle='" + mTitle + '\'' +
                '}';
    }

    /**
     * Reads the int first and then the string, mirroring writeToParcel; swapping either side's
     * order would feed the id the wrong bytes.
     */
    protected ActivityCommentTag(Parcel in) {
        mTagId = in.readInt();
        mTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mTagId);
        dest.writeString(mTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild instances through the protected constructor and to allocate
     * arrays of them.
     */
    public static final Creator<ActivityCommentTag> CREATOR = new Creator<ActivityCommentTag>() {
        @Override
        public ActivityCommentTag createFromParcel(Parcel in) {
            return new ActivityCommentTag(in);
        }

        @Override
        public ActivityCommentTag[] newArray(int size) {
            return new ActivityCommentTag[size];
        }
    };
}
