/*
 * Pairs a QuotationExchange with its list of detail tabs and can be carried in a Parcel. The
 * exchange is written before the tab list, and both the Parcel constructor and writeToParcel must
 * keep that order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 交易所详情
 */
public class ExchangeDetail implements Parcelable {
    @SerializedName("exchange")
    private QuotationExchange mExchange;
    @SerializedName("tab")
    private List<ExchangeDetailTab> mTab;

    protected ExchangeDetail(Parcel in) {
        // Passes QuotationExchange's class loader so the class name stored in the parcel can be
        // resolved. An exchange written as null reads back as null.
        mExchange = in.readParcelable(QuotationExchange.class.getClassLoader());
        // A tab list written as null comes back as null rather than empty.
        mTab = in.createTypedArrayList(ExchangeDetailTab.CREATOR);
    }

    public static final Creator<ExchangeDetail> CREATOR = new Creator<ExchangeDetail>() {
        @Override
        public ExchangeDetail createFromParcel(Parcel in) {
            return new ExchangeDetail(in);
        }

        @Override
        public ExchangeDetail[] newArray(int size) {
            return new ExchangeDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mExchange, i);
        parcel.writeTypedList(mTab);
    }

    public QuotationExchange getExchange() {
        return mExchange;
    }

    public List<ExchangeDetailTab> getTab() {
        return mTab;
    }
}
