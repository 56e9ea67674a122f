/*
 * Holds one coin entry, an id and a symbol, that Gson fills from the coin_id and symbol keys, and
 * shows it to SelectTagBean users through getId and getName, which return the same two fields. The
 * object can also cross Android Parcel boundaries: writeToParcel writes coinId and then symbol,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garvoria.hold.ui.module.main.quotation.selection_coin.edit.SelectTagBean;

/**
 * description：添加自选币-最新币种
 */

public class CoinTypeBean  implements SelectTagBean {
    @SerializedName("coin_id")
    private String coinId;
    @SerializedName("symbol")
    private String symbol;

    /**
     * Leaves both fields null until the setters or Gson fill them.
     */
    public CoinTypeBean() {
    }

    public String getCoinId() {
        return coinId;
    }

    public void setCoinId(String coinId) {
        this.coinId = coinId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "CoinTypeBean{" +
                "coinId='" + coinId + '\'' +
                ", symbol='" + symbol + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads coinId first and symbol second, so both sides must change
        // together; since both values are strings, a mismatch would not fail but would swap the
        // two values.
        dest.writeString(this.coinId);
        dest.writeString(this.symbol);
    }

    protected CoinTypeBean(Parcel in) {
        this.coinId = in.readString();
        this.symbol = in.readString();
    }

    public static final Parcelable.Creator<CoinTypeBean> CREATOR = new Parcelable.Creator<CoinTypeBean>() {
        @Override
        public CoinTypeBean createFromParcel(Parcel source) {
            return new CoinTypeBean(source);
        }

        @Override
        public CoinTypeBean[] newArray(int size) {
            return new CoinTypeBean[size];
        }
    };

    /**
     * getId and getName are the SelectTagBean view of the same data, with the id being coinId and
     * the name being the symbol, so a setter call changes both views at once.
     */
    @Override
    public String getId() {
        return coinId;
    }

    @Override
    public String getName() {
        return symbol;
    }
}
