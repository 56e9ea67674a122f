/*
 * Couples one Pair with its candle rows, where each row is a list of Doubles in the column order
 * documented on getOHLCV. Gson fills both from the "pair" and "list" keys. writeToParcel writes
 * the pair with writeParcelable and the rows with writeList, and the constructor reads them back
 * in that order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PairAndOHLCV implements Parcelable{
    @SerializedName("pair")
    private Pair mPair;
    @SerializedName("list")
    private ArrayList<ArrayList<Double>> mOHLCV;

    public static final Creator<PairAndOHLCV> CREATOR = new Creator<PairAndOHLCV>() {
        @Override
        public PairAndOHLCV createFromParcel(Parcel in) {
            return new PairAndOHLCV(in);
        }

        @Override
        public PairAndOHLCV[] newArray(int size) {
            return new PairAndOHLCV[size];
        }
    };

    protected PairAndOHLCV(Parcel in) {
        mPair = in.readParcelable(Pair.class.getClassLoader());
        // readArrayList returns a new list holding the rows in their written order. It returns
        // null when writeList was given a null list.
        mOHLCV = in.readArrayList(ArrayList.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mPair, flags);
        // The nested lists go through the generic writeList, so every row and every Double is
        // written by its runtime type.
        dest.writeList(mOHLCV);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Pair getPair() {
        return mPair;
    }

    public void setPair(Pair mPair) {
        this.mPair = mPair;
    }

    /**
     * 0:时间戳
     * 1:开盘价
     * 2:最高价
     * 3:最低价
     * 4:收盘价
     * 5:交易量
     * 6:交易额
     */
    public ArrayList<ArrayList<Double>> getOHLCV() {
        return mOHLCV;
    }

    public void setOHLCV(ArrayList<ArrayList<Double>> mOHLCV) {
        this.mOHLCV = mOHLCV;
    }
}
