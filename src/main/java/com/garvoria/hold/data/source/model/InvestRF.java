/*
 * Holds a state string and a value string, mapped from JSON by Gson, and serves as the nested type
 * inside InvestCurrency. Parceling writes the state and then the value, and the Parcel constructor
 * reads them in that same order. Neither string is validated, so any state text from the JSON is
 * kept as it is.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InvestRF implements Parcelable {

    @SerializedName("state")
    private String mState;
    @SerializedName("value")
    private String mValue;

    public InvestRF() {
    }

    protected InvestRF(Parcel in) {
        mState = in.readString();
        mValue = in.readString();
    }

    public static final Creator<InvestRF> CREATOR = new Creator<InvestRF>() {
        @Override
        public InvestRF createFromParcel(Parcel in) {
            return new InvestRF(in);
        }

        @Override
        public InvestRF[] newArray(int size) {
            return new InvestRF[size];
        }
    };

    public String getState() {
        return mState;
    }

    public void setState(String mState) {
        this.mState = mState;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mState);
        parcel.writeString(mValue);
    }

    /**
     * Both values are wrapped in quotes, so a null field prints as 'null' and cannot be told apart
     * from the literal string null.
     */
    @Override
    public String toString() {
        return "InvestRF{" +
                "mState='" + mState + '\'' +
                ", mValue='" + mValue + '\'' +
                '}';
    }
}
