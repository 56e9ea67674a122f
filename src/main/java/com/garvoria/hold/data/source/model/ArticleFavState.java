/*
 * Wraps the single "status" integer that Gson reads from JSON and passes it through a Parcel as
 * one int, written by writeToParcel and read back by the protected constructor via CREATOR.
 * toString renders it as ArticleFavState{mStatus=N}.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleFavState implements Parcelable {
    @SerializedName("status")
    private int mStatus;

    /**
     * Reads the one int that writeToParcel writes; with a single field there is no read order to
     * keep in step.
     */
    protected ArticleFavState(Parcel in) {
        mStatus = in.readInt();
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    @Override
    public String toString() {
        return "ArticleFavState{" +
                "mStatus=" + mStatus +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleFavState> CREATOR = new Creator<ArticleFavState>() {
        @Override
        public ArticleFavState createFromParcel(Parcel in) {
            return new ArticleFavState(in);
        }

        @Override
        public ArticleFavState[] newArray(int size) {
            return new ArticleFavState[size];
        }
    };
}
