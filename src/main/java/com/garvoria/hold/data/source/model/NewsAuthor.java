/*
 * Holds an author's name, head image and profile URL, which Gson decodes from the name, head_img
 * and profile_url keys; News keeps one under its author key. It is Parcelable so it can travel
 * inside a parceled News. writeToParcel writes the three strings in order, and the Parcel
 * constructor reads them back in that same order, with null strings preserved.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsAuthor implements Parcelable {

    @SerializedName("name")
    private String mName;
    @SerializedName("head_img")
    private String mHeadImg;
    @SerializedName("profile_url")
    private String mProfileUrl;

    public NewsAuthor() {
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getHeadImg() {
        return mHeadImg;
    }

    public void setHeadImg(String headImg) {
        this.mHeadImg = headImg;
    }

    public String getProfileUrl() {
        return mProfileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.mProfileUrl = profileUrl;
    }

    @Override
    public String toString() {
        return "NewsAuthor{" +
                "mName='" + mName + '\'' +
                ", mHeadImg='" + mHeadImg + '\'' +
                ", mProfileUrl='" + mProfileUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three strings are written in a fixed order that the Parcel constructor must mirror,
     * since a Parcel stores no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeString(this.mHeadImg);
        dest.writeString(this.mProfileUrl);
    }

    protected NewsAuthor(Parcel in) {
        this.mName = in.readString();
        this.mHeadImg = in.readString();
        this.mProfileUrl = in.readString();
    }

    /**
     * News.readParcelable finds this field by name once it has read the stored class name, so the
     * field must keep the name CREATOR.
     */
    public static final Parcelable.Creator<NewsAuthor> CREATOR = new Parcelable.Creator<NewsAuthor>() {
        @Override
        public NewsAuthor createFromParcel(Parcel source) {
            return new NewsAuthor(source);
        }

        @Override
        public NewsAuthor[] newArray(int size) {
            return new NewsAuthor[size];
        }
    };
}
