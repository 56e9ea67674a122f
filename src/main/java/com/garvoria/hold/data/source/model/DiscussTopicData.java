/*
 * Gson and Parcelable model for one entry in a discussion-topic list, holding a title, an icon
 * string and a subject id. The Parcel constructor reads the three strings in the same order
 * writeToParcel writes them.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 讨论话题列表中的一项
 *
 */

public class DiscussTopicData implements Parcelable{

    @SerializedName("title")
    private String mTitle;
    @SerializedName("icon")
    private String mIcon;
    @SerializedName("subject_id")
    private String mSubjectId;

    public DiscussTopicData() {
    }

    /**
     * Must read in write order; since all three fields are Strings, a mismatch would not fail but
     * would quietly swap their values.
     */
    protected DiscussTopicData(Parcel in) {
        mTitle = in.readString();
        mIcon = in.readString();
        mSubjectId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mIcon);
        dest.writeString(mSubjectId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscussTopicData> CREATOR = new Creator<DiscussTopicData>() {
        @Override
        public DiscussTopicData createFromParcel(Parcel in) {
            return new DiscussTopicData(in);
        }

        @Override
        public DiscussTopicData[] newArray(int size) {
            return new DiscussTopicData[size];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }

    /**
     * Only these three strings appear, so the output is short enough for log lines.
     */
    @Override
    public String toString() {
        return "DiscussTopicData{" +
                "mTitle='" + mTitle + '\'' +
                ", mIcon='" + mIcon + '\'' +
                ", mSubjectId='" + mSubjectId + '\'' +
                '}';
    }
}
