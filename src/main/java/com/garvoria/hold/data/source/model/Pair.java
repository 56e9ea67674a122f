/*
 * Describes one trading pair as delivered in JSON: ids, symbol and names, the exchange, a price
 * object, several flags kept as ints, and a set of market figures kept as strings (historic highs
 * and lows, 24-hour volumes, market value and rank). Gson fills every field through its
 * SerializedName key. Only the first group has setters; the string figures are read-only after
 * parsing. writeToParcel and the Parcel constructor share one fixed order: ids, names, flags and
 * nested objects first, then the string figures, then the map with a size prefix. Any added field
 * must go into both methods at the same position.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易对
 */
public class Pair implements Parcelable {

    @SerializedName("coin_id")
    private int mCoinId;
    /**
     * The int flags (has_ohlcv, is_jump_exchange, is_follow, is_asset) are stored as sent, and
     * this class gives no meaning to their values.
     */
    @SerializedName("has_ohlcv")
    private int mHasOhlcv;
    @SerializedName("symbol")
    private String mSymbol;
    /**
     * A double, unlike the string "volume_24h" figures below. Gson parses a JSON number into it,
     * and an absent key leaves 0.0.
     */
    @SerializedName("volume")
    private double mVolume;
    @SerializedName("pair_name")
    private String mPairName;
    /**
     * Exchange and CoinProperties are nested objects written with writeParcelable, so both are
     * Parcelable, and either may be null.
     */
    @SerializedName("exchange")
    private Exchange mExchange;
    @SerializedName("coin_icon")
    private String mCoinIcon;
    @SerializedName("is_jump_exchange")
    private int mIsJumpExchange;
    @SerializedName("jump_exchange_id")
    private int mJumpExchangeId;
    @SerializedName("is_follow")
    private int mIsFollow;
    @SerializedName("is_asset")
    private int mIsAsset;
    @SerializedName("pair_id")
    private int mPairId;
    @SerializedName("price")
    private CoinProperties mPrice;
    @SerializedName("base_name")
    private String mBaseName;
    @SerializedName("share_url")
    private String mShareUrl;

    /**
     * From here on every market figure is a String, so callers must do their own formatting and
     * number parsing. The field hisHighUed maps to the key "his_high_usd".
     */
    @SerializedName("his_high_usd")
    private String hisHighUed;
    @SerializedName("his_low_usd")
    private String hisLowUsd;
    @SerializedName("his_high_cny")
    private String hisHighCny;
    @SerializedName("his_low_cny")
    private String hisLowCny;
    @SerializedName("volume_24h_usd")
    private String volume24HUsd;
    @SerializedName("volume_24h_cny")
    private String volume24HCny;
    @SerializedName("change_hands_ratio")
    private String changeHandsRatio;
    @SerializedName("market_value_cny")
    private String marketValueCny;
    @SerializedName("market_value_usd")
    private String marketValueUsd;
    @SerializedName("market_value_rank")
    private String marketValueRank;
    @SerializedName("volume_24h")
    private String volume24h;

    /**
     * A string-to-string map parsed from a JSON object. It is the only field that writeToParcel
     * cannot write in one call, which is why it uses a size-prefixed loop.
     */
    @SerializedName("volume_24h_forehead")
    private Map<String, String> volume24hForehead;



    /**
     * An instance built here starts with ints at 0, the double at 0.0 and all references null,
     * until Gson or the setters fill them.
     */
    public Pair() {

    }

    public int getCoinId() {
        return mCoinId;
    }

    public void setCoinId(int mCoinId) {
        this.mCoinId = mCoinId;
    }

    public int getHasOhlcv() {
        return mHasOhlcv;
    }

    public void setHasOhlcv(int mHasOhlcv) {
        this.mHasOhlcv = mHasOhlcv;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String mSymbol) {
        this.mSymbol = mSymbol;
    }

    public double getVolume() {
        return mVolume;
    }

    public void setVolume(double mVolume) {
        this.mVolume = mVolume;
    }

    public String getPairName() {
        return mPairName;
    }

    public void setPairName(String mPairName) {
        this.mPairName = mPairName;
    }

    public Exchange getExchange() {
        return mExchange;
    }

    public void setExchange(Exchange mExchange) {
        this.mExchange = mExchange;
    }

    public String getCoinIcon() {
        return mCoinIcon;
    }

    public void setCoinIcon(String mCoinIcon) {
        this.mCoinIcon = mCoinIcon;
    }

    public int getIsFollow() {
        return mIsFollow;
    }

    public void setIsFollow(int mIsFollow) {
        this.mIsFollow = mIsFollow;
    }

    public int getIsAsset() {
        return mIsAsset;
    }

    public void setIsAsset(int mIsAsset) {
        this.mIsAsset = mIsAsset;
    }

    public int getPairId() {
        return mPairId;
    }

    public void setPairId(int mPairId) {
        this.mPairId = mPairId;
    }

    public CoinProperties getPrice() {
        return mPrice;
    }

    public void setPrice(CoinProperties mPrice) {
        this.mPrice = mPrice;
    }

    public String getBaseName() {
        return mBaseName;
    }

    public void setBaseName(String mBaseName) {
        this.mBaseName = mBaseName;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setShareUrl(String mShareUrl) {
        this.mShareUrl = mShareUrl;
    }

    public int getIsJumpExchange() {
        return mIsJumpExchange;
    }

    public void setIsJumpExchange(int mIsJumpExchange) {
        this.mIsJumpExchange = mIsJumpExchange;
    }

    public int getJumpExchangeId() {
        return mJumpExchangeId;
    }

    public void setJumpExchangeId(int mJumpExchangeId) {
        this.mJumpExchangeId = mJumpExchangeId;
    }

    /**
     * Getter only, like the other string figures below. These values are set only by Gson or by
     * the Parcel constructor.
     */
    public String getHisHighUed() {
        return hisHighUed;
    }

    public String getHisLowUsd() {
        return hisLowUsd;
    }

    public String getHisHighCny() {
        return hisHighCny;
    }

    public String getHisLowCny() {
        return hisLowCny;
    }

    public String getVolume24HUsd() {
        return volume24HUsd;
    }

    public String getVolume24HCny() {
        return volume24HCny;
    }

    public String getChangeHandsRatio() {
        return changeHandsRatio;
    }

    public String getMarketValueCny() {
        return marketValueCny;
    }

    public String getMarketValueUsd() {
        return marketValueUsd;
    }

    public String getMarketValueRank() {
        return marketValueRank;
    }

    public String getVolume24h() {
        return volume24h;
    }

    /**
     * Returns the map itself, so a caller's changes show up in this Pair and in any later parcel
     * of it.
     */
    public Map<String, String> getVolume24hForehead() {
        return volume24hForehead;
    }

    /**
     * Debug text covering the fields up to mShareUrl. The string market figures and the map are
     * not printed.
     */
    @Override
    public String toString() {
        return "Pair{" +
                "mCoinId=" + mCoinId +
                ", mHasOhlcv=" + mHasOhlcv +
                ", mSymbol='" + mSymbol + '\'' +
                ", mVolume=" + mVolume +
                ", mPairName='" + mPairName + '\'' +
                ", mExchange=" + mExchange +
                ", mCoinIcon='" + mCoinIcon + '\'' +
                ", mIsJumpExchange=" + mIsJumpExchange +
                ", mJumpExchangeId=" + mJumpExchangeId +
                ", mIsFollow=" + mIsFollow +
                ", mIsAsset=" + mIsAsset +
                ", mPairId=" + mPairId +
                ", mPrice=" + mPrice +
                ", mBaseName='" + mBaseName + '\'' +
                ", mShareUrl='" + mShareUrl + '\'' +
                '}';
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format and must match the Parcel constructor line for line. For
        // example, the int mCoinId goes first and the double mVolume fourth.
        dest.writeInt(this.mCoinId);
        dest.writeInt(this.mHasOhlcv);
        dest.writeString(this.mSymbol);
        dest.writeDouble(this.mVolume);
        dest.writeString(this.mPairName);
        dest.writeParcelable(this.mExchange, flags);
        dest.writeString(this.mCoinIcon);
        dest.writeInt(this.mIsJumpExchange);
        dest.writeInt(this.mJumpExchangeId);
        dest.writeInt(this.mIsFollow);
        dest.writeInt(this.mIsAsset);
        dest.writeInt(this.mPairId);
        dest.writeParcelable(this.mPrice, flags);
        dest.writeString(this.mBaseName);
        dest.writeString(this.mShareUrl);

        // The string figures follow the nested objects. writeString accepts null, so a missing
        // figure comes back as null.
        dest.writeString(hisHighUed);
        dest.writeString(hisLowUsd);
        dest.writeString(hisHighCny);
        dest.writeString(hisLowCny);
        dest.writeString(volume24HUsd);
        dest.writeString(volume24HCny);
        dest.writeString(changeHandsRatio);
        dest.writeString(marketValueCny);
        dest.writeString(marketValueUsd);
        dest.writeString(marketValueRank);
        dest.writeString(volume24h);
        // a size of -1 marks a missing map
        if (volume24hForehead == null) {
            dest.writeInt(-1);
        } else {
            // Example: the map {"usd": "1.2", "cny": "8.5"} is written as 2, then key, value, key,
            // value, and the reader loops twice to rebuild it. The entries go out in the map's own
            // iteration order, so the rebuilt map has the same content.
            dest.writeInt(volume24hForehead.size());
            for (Map.Entry<String, String> entry : volume24hForehead.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: ints, strings, the double
     * and the nested objects first, then the eleven string figures, then the map.
     */
    protected Pair(Parcel in) {
        this.mCoinId = in.readInt();
        this.mHasOhlcv = in.readInt();
        this.mSymbol = in.readString();
        this.mVolume = in.readDouble();
        this.mPairName = in.readString();
        this.mExchange = in.readParcelable(Exchange.class.getClassLoader());
        this.mCoinIcon = in.readString();
        this.mIsJumpExchange = in.readInt();
        this.mJumpExchangeId = in.readInt();
        this.mIsFollow = in.readInt();
        this.mIsAsset = in.readInt();
        this.mPairId = in.readInt();
        this.mPrice = in.readParcelable(CoinProperties.class.getClassLoader());
        this.mBaseName = in.readString();
        this.mShareUrl = in.readString();

        hisHighUed = in.readString();
        hisLowUsd =in.readString();
        hisHighCny = in.readString();
        hisLowCny = in.readString();
        volume24HUsd = in.readString();
        volume24HCny = in.readString();
        changeHandsRatio = in.readString();
        marketValueCny = in.readString();
        marketValueUsd = in.readString();
        marketValueRank = in.readString();
        volume24h = in.readString();
        // Any negative size, including the -1 written for a null map, skips the block and leaves
        // the map null. A size of 0 gives an empty map, so null and empty stay distinct across a
        // parcel.
        int size = in.readInt();
        if (size >= 0) {
            // The count sets only the initial capacity. If the same key came twice, put would keep
            // the last value.
            volume24hForehead = new HashMap<String, String>(size);
            for(int i = 0; i < size; i++) {
                String key = in.readString();
                String value = in.readString();
                volume24hForehead.put(key, value);
            }
        }
    }


}
