/*
 * Carries one coin reference: a numeric id, a symbol, an icon string and a pair id. Gson fills it
 * from JSON, setters can change it, and it passes across Android Parcel boundaries through
 * CREATOR. writeToParcel and the Parcel constructor must keep the same field order, with the int
 * id first and then the three strings.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DiscussCoinData implements Parcelable{

    /**
     * id is a primitive int, so a missing key leaves 0, while pair_id here is a String, whereas
     * DiscussTopicCoinInfo parses pair_id as an int.
     */
    @SerializedName("id")
    private int mId;
    @SerializedName("symbol")
    private String mSymbol;
    @SerializedName("coin_icon")
    private String mCoinIcon;
    @SerializedName("pair_id")
    private String mPairId;

    public DiscussCoinData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: readInt for mId, then symbol, icon and pair
     * id as strings. A new field must go in at the same position on both sides, or later values
     * shift.
     */
    protected DiscussCoinData(Parcel in) {
        this.mId = in.readInt();
        this.mSymbol = in.readString();
        this.mCoinIcon = in.readString();
        this.mPairId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeString(this.mSymbol);
        dest.writeString(this.mCoinIcon);
        dest.writeString(this.mPairId);
    }

    public static final Creator<DiscussCoinData> CREATOR = new Creator<DiscussCoinData>() {
        @Override
        public DiscussCoinData createFromParcel(Parcel source) {
            return new DiscussCoinData(source);
        }

        @Override
        public DiscussCoinData[] newArray(int size) {
            return new DiscussCoinData[size];
        }
    };

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }

    public String getCoinIcon() {
        return mCoinIcon;
    }

    public void setCoinIcon(String coinIcon) {
        mCoinIcon = coinIcon;
    }

    public String getPairId() {
        return mPairId;
    }

    public void setPairId(String pairId) {
        mPairId = pairId;
    }

    @Override
    public String toString() {
        return "DiscussCoinData{" +
            "mId=" + mId +
            ", mSymbol='" + mSymbol + '\'' +
            ", mCoinIcon='" + mCoinIcon + '\'' +
            ", mPairId='" + mPairId + '\'' +
            '}';
    }
}
