/*
 * Represents one coin or trading pair from JSON: names, pair and exchange data, integer flags,
 * three CoinProperties blocks for price, market value and volume, and a 24-hour volume string with
 * a string map. Gson fills it through the @SerializedName keys, and the class parcels every field,
 * the map included. The static getCoinsId helpers accept any CoinBase, not only Coin, and turn a
 * group of coins into a comma-separated id string.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Coin implements Parcelable, CoinBase {
    /**
     * Varargs form: it wraps the arguments with Arrays.asList and delegates to the list version,
     * so both forms give the same string.
     */
    public static String getCoinsId(CoinBase... coins) {
        return getCoinsId(Arrays.asList(coins));
    }

    /**
     * Collects getCoinId from each element in list order and joins the ids with commas, so coins
     * with ids 3, 17 and 42 give 3,17,42. Pair ids are left out and duplicates are kept, so two
     * entries for the same coin on different pairs repeat the id.
     */
    public static String getCoinsId(List<? extends CoinBase> coins) {
        List<Integer> coinIdList = new ArrayList<>();
        for(CoinBase coin: coins) {
            coinIdList.add(coin.getCoinId());
        }
        return TextUtils.join(",", coinIdList);
    }

    /**
     * Public no-argument constructor for building a Coin in code; the setters fill the fields
     * afterwards.
     */
    public Coin() {
    }

    @SerializedName("coin_id")
    private int mCoinId;
    @SerializedName("coin_cht_name")
    private String mCoinChtName;
    @SerializedName("coin_en_name")
    private String mCoinEnName;

    @SerializedName("pair_id")
    private int mPairId;

    @SerializedName("pair_name")
    private String mPairName;
    @SerializedName("pair_name_cny")
    private String mPairNameCny;
    @SerializedName("symbol")
    private String mSymbol;
    @SerializedName("exchange")
    private String mExchange;
    @SerializedName("coin_icon")
    private String mCoinIcon;
    @SerializedName("currency")
    private String mCurrency;

    /**
     * These flags are stored as ints, as they come from JSON; the code here does not interpret
     * them and only passes them through the getters, setters and parcel.
     */
    @SerializedName("is_jump_exchange")
    private int mIsJumpExchange;
    @SerializedName("jump_exchange_id")
    private int mJumpExchangeId;

    @SerializedName("is_global")
    private int mIsGlobal;
    @SerializedName("is_follow")
    private int mIsFollow;
    @SerializedName("is_asset")
    private int mIsAsset;

    /**
     * Price, market value and volume share the CoinProperties type. Each is parcelled with
     * writeParcelable, so a null block comes back as null after a round trip.
     */
    @SerializedName("price")
    private CoinProperties mPrice;
    @SerializedName("market_value")
    private CoinProperties mMarket;
    //成交量
    @SerializedName("volume")
    private CoinProperties mVolume;
    @SerializedName("volume_24h")
    private String volume24h;
    /**
     * Maps string to string exactly as the JSON object gives them; the getter returns this live
     * map, not a copy.
     */
    @SerializedName("volume_24h_forehead")
    private Map<String, String> volume24hForehead;

    public String getVolume24h() {
        return volume24h;
    }

    public Map<String, String> getVolume24hForehead() {
        return volume24hForehead;
    }

    @Override
    public int getCoinId() {
        return mCoinId;
    }

    @Override
    public int getPairId() {
        return mPairId;
    }

    public void setPairId(int pairId) {
        mPairId = pairId;
    }

    public void setCoinId(int coinId) {
        mCoinId = coinId;
    }

    public String getCoinChtName() {
        return mCoinChtName;
    }

    public void setCoinChtName(String coinChtName) {
        mCoinChtName = coinChtName;
    }

    public String getCoinEnName() {
        return mCoinEnName;
    }

    public void setCoinEnName(String coinEnName) {
        mCoinEnName = coinEnName;
    }

    public String getPairName() {
        return mPairName;
    }

    public void setPairName(String pairName) {
        mPairName = pairName;
    }

    public String getPairNameCny() {
        return mPairNameCny;
    }

    public void setPairNameCny(String pairNameCny) {
        mPairNameCny = pairNameCny;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }

    public String getExchange() {
        return mExchange;
    }

    public void setExchange(String exchange) {
        mExchange = exchange;
    }

    public String getCoinIcon() {
        return mCoinIcon;
    }

    public void setCoinIcon(String coinIcon) {
        mCoinIcon = coinIcon;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public int getIsGlobal() {
        return mIsGlobal;
    }

    public void setIsGlobal(int isGlobal) {
        mIsGlobal = isGlobal;
    }

    public int getIsFollow() {
        return mIsFollow;
    }

    public void setIsFollow(int isFollow) {
        mIsFollow = isFollow;
    }

    public int getIsAsset() {
        return mIsAsset;
    }

    public void setIsAsset(int isAsset) {
        mIsAsset = isAsset;
    }

    public CoinProperties getPrice() {
        return mPrice;
    }

    public void setPrice(CoinProperties price) {
        mPrice = price;
    }

    public CoinProperties getMarket() {
        return mMarket;
    }

    public void setMarket(CoinProperties market) {
        mMarket = market;
    }

    public CoinProperties getVolume() {
        return mVolume;
    }

    public void setVolume(CoinProperties volume) {
        mVolume = volume;
    }

    public int getIsJumpExchange() {
        return mIsJumpExchange;
    }

    public void setIsJumpExchange(int isJumpExchange) {
        mIsJumpExchange = isJumpExchange;
    }

    public int getJumpExchangeId() {
        return mJumpExchangeId;
    }

    public void setJumpExchangeId(int jumpExchangeId) {
        mJumpExchangeId = jumpExchangeId;
    }

    /**
     * Prints the identifying and flag fields and relies on the toString of the three
     * CoinProperties objects; volume24h and the volume map are not included.
     */
    @Override
    public String toString() {
        return "Coin{" +
                "mCoinId=" + mCoinId +
                ", mCoinChtName='" + mCoinChtName + '\'' +
                ", mCoinEnName='" + mCoinEnName + '\'' +
                ", mPairId=" + mPairId +
                ", mPairName='" + mPairName + '\'' +
                ", mPairNameCny='" + mPairNameCny + '\'' +
                ", mSymbol='" + mSymbol + '\'' +
                ", mExchange='" + mExchange + '\'' +
                ", mCoinIcon='" + mCoinIcon + '\'' +
                ", mCurrency='" + mCurrency + '\'' +
                ", mIsJumpExchange=" + mIsJumpExchange +
                ", mJumpExchangeId=" + mJumpExchangeId +
                ", mIsGlobal=" + mIsGlobal +
                ", mIsFollow=" + mIsFollow +
                ", mIsAsset=" + mIsAsset +
                ", mPrice=" + mPrice +
                ", mMarket=" + mMarket +
                ", mVolume=" + mVolume +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the parcel layout. The Parcel constructor reads the ints and strings
     * back in exactly this sequence, and any mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mCoinId);
        dest.writeString(this.mCoinChtName);
        dest.writeString(this.mCoinEnName);
        dest.writeInt(this.mPairId);
        dest.writeString(this.mPairName);
        dest.writeString(this.mPairNameCny);
        dest.writeString(this.mSymbol);
        dest.writeString(this.mExchange);
        dest.writeString(this.mCoinIcon);
        dest.writeString(this.mCurrency);
        dest.writeInt(this.mIsJumpExchange);
        dest.writeInt(this.mJumpExchangeId);
        dest.writeInt(this.mIsGlobal);
        dest.writeInt(this.mIsFollow);
        dest.writeInt(this.mIsAsset);
        dest.writeParcelable(this.mPrice, flags);
        dest.writeParcelable(this.mMarket, flags);
        dest.writeParcelable(this.mVolume, flags);
        dest.writeString(this.volume24h);
        // Gson leaves volume24hForehead null when volume_24h_forehead is missing from the JSON;
        // a null map is written as an empty one.
        if (this.volume24hForehead == null) {
            dest.writeInt(0);
        } else {
            // The map is written as its size followed by key and value strings in turn, so a
            // two-entry map becomes 2, k1, v1, k2, v2.
            dest.writeInt(this.volume24hForehead.size());
            for (Map.Entry<String, String> entry : this.volume24hForehead.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    /**
     * Rebuilds a Coin from the layout that writeToParcel produces; the three CoinProperties blocks
     * are read with their own class loader so readParcelable can find their CREATOR.
     */
    protected Coin(Parcel in) {
        this.mCoinId = in.readInt();
        this.mCoinChtName = in.readString();
        this.mCoinEnName = in.readString();
        this.mPairId = in.readInt();
        this.mPairName = in.readString();
        this.mPairNameCny = in.readString();
        this.mSymbol = in.readString();
        this.mExchange = in.readString();
        this.mCoinIcon = in.readString();
        this.mCurrency = in.readString();
        this.mIsJumpExchange = in.readInt();
        this.mJumpExchangeId = in.readInt();
        this.mIsGlobal = in.readInt();
        this.mIsFollow = in.readInt();
        this.mIsAsset = in.readInt();
        this.mPrice = in.readParcelable(CoinProperties.class.getClassLoader());
        this.mMarket = in.readParcelable(CoinProperties.class.getClassLoader());
        this.mVolume = in.readParcelable(CoinProperties.class.getClassLoader());
        this.volume24h = in.readString();
        // Reads the size written first, then that many key and value pairs. A null map on the
        // writing side arrives as size zero and becomes an empty HashMap, so after a round trip
        // getVolume24hForehead is never null.
        int mapSize = in.readInt();
        // The size serves as the initial capacity of the HashMap; if a key repeated in the parcel,
        // put would keep the last value.
        this.volume24hForehead = new HashMap<String, String>(mapSize);
        for (int i = 0; i < mapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.volume24hForehead.put(key, value);
        }
    }

    public static final Creator<Coin> CREATOR = new Creator<Coin>() {
        @Override
        public Coin createFromParcel(Parcel source) {
            return new Coin(source);
        }

        @Override
        public Coin[] newArray(int size) {
            return new Coin[size];
        }
    };
}
