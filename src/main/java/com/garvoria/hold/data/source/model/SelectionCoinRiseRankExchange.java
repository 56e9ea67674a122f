/*
 * Describes one exchange in a coin rise ranking, with name, icon and exchange id strings filled by
 * Gson and changeable through setters. It is Parcelable so it can be passed between Android
 * components. The Parcel constructor and writeToParcel both use the order name, icon, exchange id.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SelectionCoinRiseRankExchange implements Parcelable {
    // "name":"",
    // "icon":"",
    // "exchange_id":""
    @SerializedName("name")
    private String mName;
    @SerializedName("icon")
    private String mIcon;
    @SerializedName("exchange_id")
    private String mExchangeId;

    public SelectionCoinRiseRankExchange() {
    }

    /**
     * Must mirror writeToParcel. All three values are strings, so a swapped order would not fail
     * but would silently put values in the wrong fields.
     */
    protected SelectionCoinRiseRankExchange(Parcel in) {
        mName = in.readString();
        mIcon = in.readString();
        mExchangeId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mIcon);
        dest.writeString(mExchangeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to size typed arrays
     * when unparcelling lists.
     */
    public static final Creator<SelectionCoinRiseRankExchange> CREATOR = new Creator<SelectionCoinRiseRankExchange>() {
        @Override
        public SelectionCoinRiseRankExchange createFromParcel(Parcel in) {
            return new SelectionCoinRiseRankExchange(in);
        }

        @Override
        public SelectionCoinRiseRankExchange[] newArray(int size) {
            return new SelectionCoinRiseRankExchange[size];
        }
    };

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public String getExchangeId() {
        return mExchangeId;
    }

    public void setExchangeId(String mExchangeId) {
        this.mExchangeId = mExchangeId;
    }

    @Override
    public String toString() {
        return "SelectionCoinRiseRankExchange{" +
                "mName='" + mName + '\'' +
                ", mIcon='" + mIcon + '\'' +
                ", mExchangeId='" + mExchangeId + '\'' +
                '}';
    }
}
