/*
 * Models one entry of a hot coin selection list, filled by Gson from the keys listed below plus
 * two rf_rate keys, with a getter and setter for every field. The same thirteen fields travel
 * through a Parcel so the entry can be handed to another component. The parcel layout is
 * positional, so the Parcel constructor and writeToParcel must list the fields in the same order
 * and with the same int or string types. coin_id, pair_id, is_coin and is_follow are ints, while
 * exchange_id stays a string.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SelectionCoinHotNew implements Parcelable {
    // "is_coin":0,
    // "icon":"",
    // "coin_id":0,
    // "pair_id":0,
    // "name":"",
    // "coin_name":"",
    // "en_name":"",
    // "exchange_name":"",
    // "exchange_id":"",
    // "is_follow":0,
    // "desction":""
    @SerializedName("is_coin")
    private int mIsCoin;
    @SerializedName("icon")
    private String mIcon;
    /**
     * Parsed as an int, so a JSON value that is not a whole number makes Gson parsing fail rather
     * than being kept as text.
     */
    @SerializedName("coin_id")
    private int mCoinId;
    @SerializedName("pair_id")
    private int mPairId;
    @SerializedName("name")
    private String mName;
    @SerializedName("coin_name")
    private String mCoinName;
    @SerializedName("en_name")
    private String mEnName;
    @SerializedName("exchange_name")
    private String mExchangeName;
    @SerializedName("exchange_id")
    private String mExchangeId;
    /**
     * Kept as an int like is_coin. The setter lets a caller change it locally, and the changed
     * value is carried along if the entry is later parcelled.
     */
    @SerializedName("is_follow")
    private int mIsFollow;
    @SerializedName("desction")
    private String mDesction;
    /**
     * This key and rf_rate_state are not in the sample above. Both are kept as strings and are the
     * last two values read and written in the parcel.
     */
    @SerializedName("rf_rate")
    private String mRfRate;
    @SerializedName("rf_rate_state")
    private String mRfRateState;

    public SelectionCoinHotNew() {
    }

    /**
     * Reads values in the order writeToParcel wrote them: int, string, int, int, five strings,
     * int, then three strings. Reordering here without the matching change there shifts every
     * later field.
     */
    protected SelectionCoinHotNew(Parcel in) {
        mIsCoin = in.readInt();
        mIcon = in.readString();
        mCoinId = in.readInt();
        mPairId = in.readInt();
        mName = in.readString();
        mCoinName = in.readString();
        mEnName = in.readString();
        mExchangeName = in.readString();
        mExchangeId = in.readString();
        mIsFollow = in.readInt();
        mDesction = in.readString();
        mRfRate = in.readString();
        mRfRateState = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIsCoin);
        dest.writeString(mIcon);
        dest.writeInt(mCoinId);
        dest.writeInt(mPairId);
        dest.writeString(mName);
        dest.writeString(mCoinName);
        dest.writeString(mEnName);
        dest.writeString(mExchangeName);
        dest.writeString(mExchangeId);
        dest.writeInt(mIsFollow);
        dest.writeString(mDesction);
        dest.writeString(mRfRate);
        dest.writeString(mRfRateState);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android uses this static creator to rebuild entries, and arrays of them, from a Parcel.
     */
    public static final Creator<SelectionCoinHotNew> CREATOR = new Creator<SelectionCoinHotNew>() {
        @Override
        public SelectionCoinHotNew createFromParcel(Parcel in) {
            return new SelectionCoinHotNew(in);
        }

        @Override
        public SelectionCoinHotNew[] newArray(int size) {
            return new SelectionCoinHotNew[size];
        }
    };

    public int getIsCoin() {
        return mIsCoin;
    }

    public void setIsCoin(int mIsCoin) {
        this.mIsCoin = mIsCoin;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public int getCoinId() {
        return mCoinId;
    }

    public void setCoinId(int mCoinId) {
        this.mCoinId = mCoinId;
    }

    public int getPairId() {
        return mPairId;
    }

    public void setPairId(int mPairId) {
        this.mPairId = mPairId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getCoinName() {
        return mCoinName;
    }

    public void setCoinName(String mCoinName) {
        this.mCoinName = mCoinName;
    }

    public String getEnName() {
        return mEnName;
    }

    public void setEnName(String mEnName) {
        this.mEnName = mEnName;
    }

    public String getExchangeName() {
        return mExchangeName;
    }

    public void setExchangeName(String mExchangeName) {
        this.mExchangeName = mExchangeName;
    }

    public String getExchangeId() {
        return mExchangeId;
    }

    public void setExchangeId(String mExchangeId) {
        this.mExchangeId = mExchangeId;
    }

    public int getIsFollow() {
        return mIsFollow;
    }

    public void setIsFollow(int mIsFollow) {
        this.mIsFollow = mIsFollow;
    }

    public String getDesction() {
        return mDesction;
    }

    public void setDesction(String mDesction) {
        this.mDesction = mDesction;
    }

    public String getRfRate() {
        return mRfRate;
    }

    public void setRfRate(String mRfRate) {
        this.mRfRate = mRfRate;
    }

    public String getRfRateState() {
        return mRfRateState;
    }

    public void setRfRateState(String mRfRateState) {
        this.mRfRateState = mRfRateState;
    }

    /**
     * Lists all thirteen fields for logging. Quoted values print a null reference as the word
     * null.
     */
    @Override
    public String toString() {
        return "SelectionCoinHotNew{" +
                "mIsCoin=" + mIsCoin +
                ", mIcon='" + mIcon + '\'' +
                ", mCoinId=" + mCoinId +
                ", mPairId=" + mPairId +
                ", mName='" + mName + '\'' +
                ", mCoinName='" + mCoinName + '\'' +
                ", mEnName='" + mEnName + '\'' +
                ", mExchangeName='" + mExchangeName + '\'' +
                ", mExchangeId='" + mExchangeId + '\'' +
                ", mIsFollow=" + mIsFollow +
                ", mDesction='" + mDesction + '\'' +
                ", mRfRate='" + mRfRate + '\'' +
                ", mRfRateState='" + mRfRateState + '\'' +
                '}';
    }
}
