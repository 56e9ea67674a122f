/*
 * Carries one search result item: an icon, ids and names for a coin, a pair and an exchange, all
 * as strings, plus two int flags. Gson fills the fields from the snake_case keys given in each
 * @SerializedName. Parcel support writes nine strings followed by two ints, and the Parcel
 * constructor reads them back in exactly that order. Any new field must therefore go to the same
 * position in both methods. Getters and setters only read and replace single fields.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索结果Item
 */
public class CoinPairNewUserGuideSearchItem implements Parcelable {
    /**
     * Ids are kept as strings like the names, so comparing two ids means comparing strings with
     * equals, not ==.
     */
    @SerializedName("icon")
    private String mIcon;
    @SerializedName("pair_id")
    private String mPairId;
    @SerializedName("coin_id")
    private String mCoinId;
    @SerializedName("name")
    private String mName;
    @SerializedName("en_name")
    private String mEnName;
    @SerializedName("exchange_name")
    private String mExchangeName;
    @SerializedName("coin_name")
    private String mCoinName;
    @SerializedName("pair_name")
    private String mPairName;
    @SerializedName("exchange_id")
    private String mExchangeId;
    /**
     * The follow and coin flags are raw ints from JSON, and this class attaches no meaning to
     * their values. Because the no-argument constructor sets nothing, a missing key leaves the
     * flag at 0.
     */
    @SerializedName("is_follow")
    private int mIsFollow;
    @SerializedName("is_coin")
    private int mIsCoin;

    public CoinPairNewUserGuideSearchItem() {
    }

    /**
     * Reads nine strings, then two ints, in writeToParcel's order. The strings look alike in the
     * Parcel, so moving one line would silently swap values rather than fail. For example, reading
     * mCoinId before mPairId would put the pair id into mCoinId.
     */
    protected CoinPairNewUserGuideSearchItem(Parcel in) {
        this.mIcon = in.readString();
        this.mPairId = in.readString();
        this.mCoinId = in.readString();
        this.mName = in.readString();
        this.mEnName = in.readString();
        this.mExchangeName = in.readString();
        this.mCoinName = in.readString();
        this.mPairName = in.readString();
        this.mExchangeId = in.readString();
        this.mIsFollow = in.readInt();
        this.mIsCoin = in.readInt();
    }

    /**
     * Writes the strings first and the two ints last. writeString accepts null, and the matching
     * readString returns null, so null names come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mIcon);
        dest.writeString(this.mPairId);
        dest.writeString(this.mCoinId);
        dest.writeString(this.mName);
        dest.writeString(this.mEnName);
        dest.writeString(this.mExchangeName);
        dest.writeString(this.mCoinName);
        dest.writeString(this.mPairName);
        dest.writeString(this.mExchangeId);
        dest.writeInt(this.mIsFollow);
        dest.writeInt(this.mIsCoin);
    }

    /**
     * CoinPairNewUserGuideSearch's readParcelable uses this Creator for its coin field; Android
     * finds it by reflection under the name CREATOR.
     */
    public static final Creator<CoinPairNewUserGuideSearchItem> CREATOR = new Creator<CoinPairNewUserGuideSearchItem>() {
        @Override
        public CoinPairNewUserGuideSearchItem createFromParcel(Parcel source) {
            return new CoinPairNewUserGuideSearchItem(source);
        }

        @Override
        public CoinPairNewUserGuideSearchItem[] newArray(int size) {
            return new CoinPairNewUserGuideSearchItem[size];
        }
    };

    /**
     * Returns the raw is_coin value; callers decide what each value means.
     */
    public int getIsCoin() {
        return mIsCoin;
    }

    public void setIsCoin(int isCoin) {
        mIsCoin = isCoin;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public String getPairId() {
        return mPairId;
    }

    public void setPairId(String pairId) {
        mPairId = pairId;
    }

    public String getCoinId() {
        return mCoinId;
    }

    public void setCoinId(String coinId) {
        mCoinId = coinId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getEnName() {
        return mEnName;
    }

    public void setEnName(String enName) {
        mEnName = enName;
    }

    public String getExchangeName() {
        return mExchangeName;
    }

    public void setExchangeName(String exchangeName) {
        mExchangeName = exchangeName;
    }

    public String getCoinName() {
        return mCoinName;
    }

    public void setCoinName(String coinName) {
        mCoinName = coinName;
    }

    public String getPairName() {
        return mPairName;
    }

    public void setPairName(String pairName) {
        mPairName = pairName;
    }

    public String getExchangeId() {
        return mExchangeId;
    }

    public void setExchangeId(String exchangeId) {
        mExchangeId = exchangeId;
    }

    /**
     * Returns the raw is_follow value. setIsFollow changes only this object's field.
     */
    public int getIsFollow() {
        return mIsFollow;
    }

    public void setIsFollow(int isFollow) {
        mIsFollow = isFollow;
    }

    /**
     * Builds debug text listing all eleven fields, with strings quoted and the two int flags
     * unquoted.
     */
    @Override
    public String toString() {
        return "CoinPairNewUserGuideSearchItem{" +
                "mIcon='" + mIcon + '\'' +
                ", mPairId='" + mPairId + '\'' +
                ", mCoinId='" + mCoinId + '\'' +
                ", mName='" + mName + '\'' +
                ", mEnName='" + mEnName + '\'' +
                ", mExchangeName='" + mExchangeName + '\'' +
                ", mCoinName='" + mCoinName + '\'' +
                ", mPairName='" + mPairName + '\'' +
                ", mExchangeId='" + mExchangeId + '\'' +
                ", mIsFollow=" + mIsFollow +
                ", mIsCoin=" + mIsCoin +
                '}';
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
