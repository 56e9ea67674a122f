/*
 * Bundles a Pair with its list of TokenDetailTab entries and a flag under "is_hide_kline_frame",
 * kept as a String. Gson fills it from JSON and there are no setters, so values change only
 * through parsing or unparcelling. The Parcel constructor reads pair, tabs and flag in the order
 * writeToParcel writes them.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PairDetail implements Parcelable{
    @SerializedName("pair")
    private Pair mPair;
    @SerializedName("tab")
    private List<TokenDetailTab> mTab;
    @SerializedName("is_hide_kline_frame")
    private String mIsHideKlineFrame;

    public static final Creator<PairDetail> CREATOR = new Creator<PairDetail>() {
        @Override
        public PairDetail createFromParcel(Parcel in) {
            return new PairDetail(in);
        }

        @Override
        public PairDetail[] newArray(int size) {
            return new PairDetail[size];
        }
    };

    protected PairDetail(Parcel in) {
        mPair = in.readParcelable(Pair.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList: it reads the count and builds each tab
        // with TokenDetailTab.CREATOR. It returns null when the list was written as null.
        mTab = in.createTypedArrayList(TokenDetailTab.CREATOR);
        mIsHideKlineFrame = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mPair, flags);
        dest.writeTypedList(mTab);
        dest.writeString(mIsHideKlineFrame);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Pair getPair() {
        return mPair;
    }

    public List<TokenDetailTab> getTab() {
        return mTab;
    }

    public String getIsHideKlineFrame() {
        return mIsHideKlineFrame;
    }
}
