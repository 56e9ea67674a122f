/*
 * Holds a coin reference for a discussion as three strings (an id, a symbol and a subject id),
 * which Gson reads from JSON. The only constructor is the protected Parcel one, used by CREATOR;
 * it reads the three strings in the order writeToParcel writes them.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PublicDiscussCoin implements Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("symbol")
    private String mSymbol;
    @SerializedName("subject_id")
    private String mSubjectId;

    protected PublicDiscussCoin(Parcel in) {
        mId = in.readString();
        mSymbol = in.readString();
        mSubjectId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go in id, symbol, subject id order, and a null string stays null through
        // writeString and readString.
        dest.writeString(mId);
        dest.writeString(mSymbol);
        dest.writeString(mSubjectId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PublicDiscussCoin> CREATOR = new Creator<PublicDiscussCoin>() {
        @Override
        public PublicDiscussCoin createFromParcel(Parcel in) {
            return new PublicDiscussCoin(in);
        }

        @Override
        public PublicDiscussCoin[] newArray(int size) {
            return new PublicDiscussCoin[size];
        }
    };

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }
}
