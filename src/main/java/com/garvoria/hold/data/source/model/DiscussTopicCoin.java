/*
 * A Parcelable record of id, symbol and count, all kept as raw strings that Gson reads, with a
 * setter for each field and CREATOR rebuilding it from a Parcel.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DiscussTopicCoin implements Parcelable{
    @SerializedName("id")
    private String mId;
    @SerializedName("symbol")
    private String mSymbol;
    /**
     * count is a String, not a number, so a caller that sums or sorts counts must parse it and
     * handle null when the key is absent.
     */
    @SerializedName("count")
    private String mCount;

    public DiscussTopicCoin() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them: id, symbol, count. Because
     * all three are strings, an order mismatch would not fail but would quietly swap values.
     */
    protected DiscussTopicCoin(Parcel in) {
        this.mId = in.readString();
        this.mSymbol = in.readString();
        this.mCount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mSymbol);
        dest.writeString(this.mCount);
    }

    public static final Parcelable.Creator<DiscussTopicCoin> CREATOR = new Parcelable.Creator<DiscussTopicCoin>() {
        @Override
        public DiscussTopicCoin createFromParcel(Parcel source) {
            return new DiscussTopicCoin(source);
        }

        @Override
        public DiscussTopicCoin[] newArray(int size) {
            return new DiscussTopicCoin[size];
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

    public String getCount() {
        return mCount;
    }

    public void setCount(String count) {
        mCount = count;
    }

    @Override
    public String toString() {
        return "DiscussTopicCoin{" +
            "mId='" + mId + '\'' +
            ", mSymbol='" + mSymbol + '\'' +
            ", mCount='" + mCount + '\'' +
            '}';
    }
}
