/*
 * Describes one exchange in a market list: its ids, name, logo, rank, a hot number, a numeric
 * volume and the volume as display strings in USD and CNY, all mapped from JSON by Gson. The
 * Parcel constructor and writeToParcel move the nine fields in matching order and type. getVolume
 * picks which display string to return from the user's currency setting.
 */
package com.garvoria.hold.data.source.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garvoria.hold.common.wrapper.UserLoader;

/**
 * Description: 行情交易所展示
 */
public class QuotationExchange implements Parcelable {

    /**
     * Stored as a double, while the per-currency volumes are strings, so this is the only numeric
     * volume on the object.
     */
    @SerializedName("sorted_volume")
    private double mSortedVolume;
    @SerializedName("USD")
    private String mUSD;
    @SerializedName("CNY")
    private String mCNY;
    @SerializedName("exchange_id")
    private String mExchangeId;
    @SerializedName("id")
    private int mId;
    @SerializedName("logo")
    private String mLogo;
    @SerializedName("name")
    private String mName;
    @SerializedName("rank")
    private int mRank;
    @SerializedName("hot_num")
    private float mHotNum;

    /**
     * Each read uses the same primitive type as the matching write: a double first, then strings
     * and ints, and a float last. A Parcel does not record types for these values, so a mismatch
     * shifts every later field.
     */
    protected QuotationExchange(Parcel in) {
        mSortedVolume = in.readDouble();
        mUSD = in.readString();
        mCNY = in.readString();
        mExchangeId = in.readString();
        mId = in.readInt();
        mLogo = in.readString();
        mName = in.readString();
        mRank = in.readInt();
        mHotNum = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mSortedVolume);
        dest.writeString(mUSD);
        dest.writeString(mCNY);
        dest.writeString(mExchangeId);
        dest.writeInt(mId);
        dest.writeString(mLogo);
        dest.writeString(mName);
        dest.writeInt(mRank);
        dest.writeFloat(mHotNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuotationExchange> CREATOR = new Creator<QuotationExchange>() {
        @Override
        public QuotationExchange createFromParcel(Parcel in) {
            return new QuotationExchange(in);
        }

        @Override
        public QuotationExchange[] newArray(int size) {
            return new QuotationExchange[size];
        }
    };

    public double getSortedVolume() {
        return mSortedVolume;
    }

    public void setSortedVolume(double sortedVolume) {
        mSortedVolume = sortedVolume;
    }

    public String getUSD() {
        return mUSD;
    }

    public void setUSD(String USD) {
        mUSD = USD;
    }

    public String getCNY() {
        return mCNY;
    }

    public void setCNY(String CNY) {
        mCNY = CNY;
    }

    public String getExchangeId() {
        return mExchangeId;
    }

    public void setExchangeId(String exchangeId) {
        mExchangeId = exchangeId;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getRank() {
        return mRank;
    }

    public void setRank(int rank) {
        mRank = rank;
    }

    public float getHotNum() {
        return mHotNum;
    }

    public void setHotNum(float hotNum) {
        mHotNum = hotNum;
    }

    /**
     * Asks UserLoader for the display currency mark and returns the CNY string only when the mark
     * equals "CNY" exactly. Any other mark, such as "USD" or "cny", falls to the default and
     * returns the USD string. The mark must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public String getVolume(Context context) {
        String currencyMark = UserLoader.getDisplayCurrencyMark(context);
        switch (currencyMark) {
            case "CNY":
                return getCNY();
            default:
                return getUSD();
        }
    }

    @Override
    public String toString() {
        return "QuotationExchange{" +
                "mSortedVolume=" + mSortedVolume +
                ", mUSD='" + mUSD + '\'' +
                ", mCNY='" + mCNY + '\'' +
                ", mExchangeId='" + mExchangeId + '\'' +
                ", mId=" + mId +
                ", mLogo='" + mLogo + '\'' +
                ", mName='" + mName + '\'' +
                ", mRank=" + mRank +
                ", mHotNum=" + mHotNum +
                '}';
    }
}
