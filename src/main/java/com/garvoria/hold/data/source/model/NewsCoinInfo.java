/*
 * Coin information attached to a news item. Gson fills it from JSON keys such as "coin_name" and
 * "pair_id", and Android passes it between components as a Parcelable. The Parcel constructor
 * reads the eight fields in exactly the order that writeToParcel writes them, and CREATOR sends
 * every parcel through that constructor. Setters allow any field to be changed after the no-arg
 * constructor has run.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsCoinInfo implements Parcelable {
    @SerializedName("coin_name")
    private String mCoinName;

    @SerializedName("coin_icon")
    private String mCoinIcon;

    /**
     * Numeric ids stay 0 when the JSON omits the key, so a missing id cannot be told apart from an
     * id of 0.
     */
    @SerializedName("coin_id")
    private int mCoinId;

    @SerializedName("slug")
    private String mSlug;

    @SerializedName("pair_id")
    private int mPairId;

    @SerializedName("rf")
    private String mRf;

    @SerializedName("rf_rate")
    private String mRfRate;

    @SerializedName("h5_url")
    private String mH5Url;


    /**
     * Left empty so that Gson and callers can create an instance before the fields are filled.
     */
    public NewsCoinInfo() {
    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel. Reading
     * mSlug before mCoinId, for example, would read a string where an int was written and shift
     * every later field.
     */
    protected NewsCoinInfo(Parcel in) {
        mCoinName = in.readString();
        mCoinIcon = in.readString();
        mCoinId = in.readInt();
        mSlug = in.readString();
        mPairId = in.readInt();
        mRf = in.readString();
        mRfRate = in.readString();
        mH5Url = in.readString();
    }

    /**
     * Android finds this field by name when it rebuilds instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<NewsCoinInfo> CREATOR = new Creator<NewsCoinInfo>() {
        @Override
        public NewsCoinInfo createFromParcel(Parcel in) {
            return new NewsCoinInfo(in);
        }

        @Override
        public NewsCoinInfo[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new NewsCoinInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCoinName);
        dest.writeString(mCoinIcon);
        dest.writeInt(mCoinId);
        dest.writeString(mSlug);
        dest.writeInt(mPairId);
        dest.writeString(mRf);
        dest.writeString(mRfRate);
        dest.writeString(mH5Url);
    }

    public String getCoinName() {
        return mCoinName;
    }

    public void setCoinName(String coinName) {
        mCoinName = coinName;
    }

    public String getCoinIcon() {
        return mCoinIcon;
    }

    public void setCoinIcon(String coinIcon) {
        mCoinIcon = coinIcon;
    }

    public int getCoinId() {
        return mCoinId;
    }

    public void setCoinId(int coinId) {
        mCoinId = coinId;
    }

    public String getSlug() {
        return mSlug;
    }

    public void setSlug(String slug) {
        mSlug = slug;
    }

    public int getPairId() {
        return mPairId;
    }

    public void setPairId(int pairId) {
        mPairId = pairId;
    }

    public String getRf() {
        return mRf;
    }

    public void setRf(String rf) {
        mRf = rf;
    }

    public String getRfRate() {
        return mRfRate;
    }

    public void setRfRate(String rfRate) {
        mRfRate = rfRate;
    }

    public String getH5Url() {
        return mH5Url;
    }

    public void setH5Url(String h5Url) {
        mH5Url = h5Url;
    }

    @Override
    public String toString() {
        // Debug text; null string fields print as "null".
        return "NewsCoinInfo{" +
                "mCoinName='" + mCoinName + '\'' +
                ", mCoinIcon='" + mCoinIcon + '\'' +
                ", mCoinId=" + mCoinId +
                ", mSlug='" + mSlug + '\'' +
                ", mPairId=" + mPairId +
                ", mRf='" + mRf + '\'' +
                ", mRfRate='" + mRfRate + '\'' +
                ", mH5Url='" + mH5Url + '\'' +
                '}';
    }
}
