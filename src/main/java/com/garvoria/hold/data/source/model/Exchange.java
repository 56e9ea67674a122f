/*
 * Describes an exchange parsed from JSON. It can be passed in a Parcel, or created empty with the
 * public no-argument constructor and filled through setters. writeToParcel and the Parcel
 * constructor use one fixed order (string id, name, logo, numeric id, exchange name) and must be
 * changed together.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 交易所
 */
public class Exchange implements Parcelable {
    @SerializedName("exchange_id")
    private String mExchangeId;
    @SerializedName("name")
    private String mName;
    @SerializedName("logo")
    private String mLogo;
    /**
     * This int id is separate from the string exchange_id, and a missing id key parses to 0.
     */
    @SerializedName("id")
    private int mId;
    @SerializedName("exchange_name")
    private String mExchangeName;

    protected Exchange(Parcel in) {
        mExchangeId = in.readString();
        mName = in.readString();
        mLogo = in.readString();
        mId = in.readInt();
        mExchangeName = in.readString();
    }

    public static final Creator<Exchange> CREATOR = new Creator<Exchange>() {
        @Override
        public Exchange createFromParcel(Parcel in) {
            return new Exchange(in);
        }

        @Override
        public Exchange[] newArray(int size) {
            return new Exchange[size];
        }
    };

    /**
     * Gson also uses this no-argument constructor, so fields the JSON leaves out keep Java
     * defaults: null for strings and 0 for mId.
     */
    public Exchange() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mExchangeId);
        parcel.writeString(mName);
        parcel.writeString(mLogo);
        parcel.writeInt(mId);
        parcel.writeString(mExchangeName);
    }

    public String getExchangeId() {
        return mExchangeId;
    }

    public void setExchangeId(String exchangeId) {
        mExchangeId = exchangeId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    /**
     * No setter exists, so this value is set only by parsing or unparceling.
     */
    public String getExchangeName() {
        return mExchangeName;
    }

    @Override
    public String toString() {
        // The text includes only the string id, the name and the logo.
        return "Exchange{" +
                "mExchangeId='" + mExchangeId + '\'' +
                ", mName='" + mName + '\'' +
                ", mLogo='" + mLogo + '\'' +
                '}';
    }
}
