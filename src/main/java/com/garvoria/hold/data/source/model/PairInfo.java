/*
 * Describes a trading pair's display settings: the exchange, base and pair names as strings, and
 * three int precisions for price, volume and indicator values. Gson fills it from JSON keys, and
 * the setters let callers change any field. The Parcelable methods copy the three strings and then
 * the three ints in one shared order. Unlike Pair, the exchange here is a plain string, not a
 * nested object. The Parcel constructor and writeToParcel must change together, because the
 * precisions are all ints and a reordering would silently give one precision the value of another.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PairInfo implements Parcelable {
    @SerializedName("exchange")
    private String mExchange;
    @SerializedName("base_name")
    private String mBaseName;
    @SerializedName("pair_name")
    private String mPairName;
    /**
     * These are primitive ints, so a missing key leaves a precision of 0. Nothing here bounds
     * them, so whatever number the JSON holds reaches callers unchanged.
     */
    @SerializedName("price_precision")
    private int mPricePrecision;
    @SerializedName("volume_precision")
    private int mVolumePrecision;
    @SerializedName("indicator_precision")
    private int mIndicatorPrecision;

    /**
     * createFromParcel hands off to the Parcel constructor, and newArray allocates an empty array
     * of the requested length for Parcel's array reads.
     */
    public static final Creator<PairInfo> CREATOR = new Creator<PairInfo>() {
        @Override
        public PairInfo createFromParcel(Parcel in) {
            return new PairInfo(in);
        }

        @Override
        public PairInfo[] newArray(int size) {
            return new PairInfo[size];
        }
    };

    /**
     * Three readString calls, then three readInt calls, mirroring writeToParcel. Each value comes
     * back in the same field it was written from.
     */
    protected PairInfo(Parcel in) {
        mExchange = in.readString();
        mBaseName = in.readString();
        mPairName = in.readString();
        mPricePrecision = in.readInt();
        mVolumePrecision = in.readInt();
        mIndicatorPrecision = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go first, then the ints, and the Parcel constructor reads them in that
        // order; changing the order here without changing it there misaligns every later field.
        dest.writeString(mExchange);
        dest.writeString(mBaseName);
        dest.writeString(mPairName);
        dest.writeInt(mPricePrecision);
        dest.writeInt(mVolumePrecision);
        dest.writeInt(mIndicatorPrecision);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getExchange() {
        return mExchange;
    }

    public void setExchange(String mExchange) {
        this.mExchange = mExchange;
    }

    public String getBaseName() {
        return mBaseName;
    }

    public void setBaseName(String mBaseName) {
        this.mBaseName = mBaseName;
    }

    public String getPairName() {
        return mPairName;
    }

    public void setPairName(String mPairName) {
        this.mPairName = mPairName;
    }

    public int getPricePrecision() {
        return mPricePrecision;
    }

    public void setPricePrecision(int mPricePrecision) {
        this.mPricePrecision = mPricePrecision;
    }

    public int getVolumePrecision() {
        return mVolumePrecision;
    }

    public void setVolumePrecision(int mVolumePrecision) {
        this.mVolumePrecision = mVolumePrecision;
    }

    public int getIndicatorPrecision() {
        return mIndicatorPrecision;
    }

    public void setIndicatorPrecision(int mIndicatorPrecision) {
        this.mIndicatorPrecision = mIndicatorPrecision;
    }
}
