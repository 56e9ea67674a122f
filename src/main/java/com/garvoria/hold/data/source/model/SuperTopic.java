/*
 * Holds one topic entry that Gson fills from JSON and that Android passes between components as a
 * Parcelable. It has three ints (stars, sort, token_id) and four strings (symbol, icon, title,
 * subject_id). The Parcel constructor and writeToParcel use the same order: the ints first, then
 * the strings.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SuperTopic implements Parcelable {
    @SerializedName("stars")
    private int mStars;
    @SerializedName("sort")
    private int mSort;
    @SerializedName("token_id")
    private int mTokenId;
    @SerializedName("symbol")
    private String mSymbol;
    @SerializedName("icon")
    private String mIcon;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("subject_id")
    private String mSubjectId;

    /**
     * This is the only constructor, and it reads from a Parcel. Code outside this package and its
     * subclasses therefore gets instances from CREATOR or from JSON decoding, not from new.
     */
    protected SuperTopic(Parcel in) {
        mStars = in.readInt();
        mSort = in.readInt();
        mTokenId = in.readInt();
        mSymbol = in.readString();
        mIcon = in.readString();
        mTitle = in.readString();
        mSubjectId = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild a SuperTopic from a Parcel.
     */
    public static final Creator<SuperTopic> CREATOR = new Creator<SuperTopic>() {
        @Override
        public SuperTopic createFromParcel(Parcel in) {
            return new SuperTopic(in);
        }

        @Override
        public SuperTopic[] newArray(int size) {
            return new SuperTopic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStars);
        dest.writeInt(mSort);
        dest.writeInt(mTokenId);
        dest.writeString(mSymbol);
        dest.writeString(mIcon);
        dest.writeString(mTitle);
        dest.writeString(mSubjectId);
    }

    public int getStars() {
        return mStars;
    }

    public void setStars(int stars) {
        mStars = stars;
    }

    public int getSort() {
        return mSort;
    }

    public void setSort(int sort) {
        mSort = sort;
    }

    public int getTokenId() {
        return mTokenId;
    }

    public void setTokenId(int tokenId) {
        mTokenId = tokenId;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }

    @Override
    public String toString() {
        return "SuperTopic{" +
                "mStars=" + mStars +
                ", mSort=" + mSort +
                ", mTokenId=" + mTokenId +
                ", mSymbol='" + mSymbol + '\'' +
                ", mIcon='" + mIcon + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mSubjectId='" + mSubjectId + '\'' +
                '}';
    }
}
