/*
 * Holds a named value together with two nested InvestRF objects, mapped from JSON by Gson. It
 * parcels the two strings first, then each InvestRF through writeParcelable. writeParcelable
 * stores the class name ahead of the object's data, and the reader resolves that name with
 * InvestRF's class loader. A null nested object is written as a null marker and reads back as
 * null. The read order in the Parcel constructor matches this write order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InvestCurrency implements Parcelable {

    @SerializedName("name")
    private String mName;
    @SerializedName("value")
    private String mValue;
    @SerializedName("rf")
    private InvestRF mRf;
    @SerializedName("rf_rate")
    private InvestRF mRfRate;

    public InvestCurrency() {
    }

    protected InvestCurrency(Parcel in) {
        mName = in.readString();
        mValue = in.readString();
        mRf = in.readParcelable(InvestRF.class.getClassLoader());
        mRfRate = in.readParcelable(InvestRF.class.getClassLoader());
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }

    public InvestRF getRf() {
        return mRf;
    }

    public void setRf(InvestRF mRf) {
        this.mRf = mRf;
    }

    public InvestRF getRfRate() {
        return mRfRate;
    }

    public void setRfRate(InvestRF mRfRate) {
        this.mRfRate = mRfRate;
    }

    /**
     * Passes the flags on to both nested InvestRF writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mValue);
        dest.writeParcelable(mRf, flags);
        dest.writeParcelable(mRfRate, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InvestCurrency> CREATOR = new Creator<InvestCurrency>() {
        @Override
        public InvestCurrency createFromParcel(Parcel in) {
            return new InvestCurrency(in);
        }

        @Override
        public InvestCurrency[] newArray(int size) {
            return new InvestCurrency[size];
        }
    };
}
