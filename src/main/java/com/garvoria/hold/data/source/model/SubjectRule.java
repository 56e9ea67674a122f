package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 话题活动规则的一条：标题和内容
 */
public class SubjectRule implements Parcelable {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("content")
    private String mContent;

    protected SubjectRule(Parcel in) {
        mTitle = in.readString();
        mContent = in.readString();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mContent);
    }

    public static final Creator<SubjectRule> CREATOR = new Creator<SubjectRule>() {
        @Override
        public SubjectRule createFromParcel(Parcel in) {
            return new SubjectRule(in);
        }

        @Override
        public SubjectRule[] newArray(int size) {
            return new SubjectRule[size];
        }
    };
}
