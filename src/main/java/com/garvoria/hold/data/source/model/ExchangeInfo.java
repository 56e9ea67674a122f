/*
 * Wraps a single ExchangeInfoMsg found under the info key, so that it can be parsed from JSON and
 * passed in a Parcel.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 交易所信息bean
 */
public class ExchangeInfo implements Parcelable {
    @SerializedName("info")
    private ExchangeInfoMsg exchangeInfoMsg;

    protected ExchangeInfo(Parcel in) {
        // writeParcelable stores the class name together with the data, so reading needs
        // ExchangeInfoMsg's class loader. A null value round-trips as null.
        exchangeInfoMsg = in.readParcelable(ExchangeInfoMsg.class.getClassLoader());
    }

    public static final Creator<ExchangeInfo> CREATOR = new Creator<ExchangeInfo>() {
        @Override
        public ExchangeInfo createFromParcel(Parcel in) {
            return new ExchangeInfo(in);
        }

        @Override
        public ExchangeInfo[] newArray(int size) {
            return new ExchangeInfo[size];
        }
    };

    public ExchangeInfoMsg getExchangeInfoMsg() {
        return exchangeInfoMsg;
    }

    public void setExchangeInfoMsg(ExchangeInfoMsg exchangeInfoMsg) {
        this.exchangeInfoMsg = exchangeInfoMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags are passed on to the nested object's own writeToParcel.
        parcel.writeParcelable(exchangeInfoMsg, i);
    }
}
