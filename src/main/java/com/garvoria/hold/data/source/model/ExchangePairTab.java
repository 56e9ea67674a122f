/*
 * Holds one quote id and pair name. It can be filled by Gson from quote_id and pair_name, by the
 * two-argument constructor, or from a Parcel that stores the two strings in that order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExchangePairTab implements Parcelable {

    public static final Creator<ExchangePairTab> CREATOR = new Creator<ExchangePairTab>() {
        @Override
        public ExchangePairTab createFromParcel(Parcel in) {
            return new ExchangePairTab(in);
        }

        @Override
        public ExchangePairTab[] newArray(int size) {
            return new ExchangePairTab[size];
        }
    };

    // 计价货币id
    @SerializedName("quote_id")
    private String mQuoteId;
    // 交易对名称
    @SerializedName("pair_name")
    private String mPairName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mQuoteId);
        dest.writeString(mPairName);
    }

    public ExchangePairTab() {
    }

    /**
     * Arguments follow the parcel layout, quote id first and then pair name; for example, new
     * ExchangePairTab("1", "A/B") gives getmQuoteId "1" and getmPairName "A/B".
     */
    public ExchangePairTab(String mQuoteId, String mPairName) {
        this.mQuoteId = mQuoteId;
        this.mPairName = mPairName;
    }

    /**
     * Reads mQuoteId then mPairName, mirroring writeToParcel. Swapping either side would exchange
     * the two values without any error.
     */
    protected ExchangePairTab(Parcel in) {
        mQuoteId = in.readString();
        mPairName = in.readString();
    }

    public String getmQuoteId() {
        return mQuoteId;
    }

    public void setmQuoteId(String mQuoteId) {
        this.mQuoteId = mQuoteId;
    }

    public String getmPairName() {
        return mPairName;
    }

    public void setmPairName(String mPairName) {
        this.mPairName = mPairName;
    }
}
