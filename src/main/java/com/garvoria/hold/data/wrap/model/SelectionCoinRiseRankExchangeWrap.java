/*
 * Wraps an exchange entry of a coin rise ranking so it can travel in a Parcel, and reads its id,
 * icon and name from the original. The wrapped object is the only parceled value. writeToParcel
 * writes it and the Parcel constructor reads it back, so the two must stay in step if fields are
 * added.
 */
package com.garvoria.hold.data.wrap.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvoria.hold.data.source.model.SelectionCoinRiseRankExchange;

public class SelectionCoinRiseRankExchangeWrap extends BaseWrap<SelectionCoinRiseRankExchange> implements Parcelable {
    public static final Creator<SelectionCoinRiseRankExchangeWrap> CREATOR = new Creator<SelectionCoinRiseRankExchangeWrap>() {
        @Override
        public SelectionCoinRiseRankExchangeWrap createFromParcel(Parcel source) {
            return new SelectionCoinRiseRankExchangeWrap(source);
        }

        @Override
        public SelectionCoinRiseRankExchangeWrap[] newArray(int size) {
            return new SelectionCoinRiseRankExchangeWrap[size];
        }
    };

    public SelectionCoinRiseRankExchangeWrap(SelectionCoinRiseRankExchange original) {
        super(original);
    }

    protected SelectionCoinRiseRankExchangeWrap(Parcel in) {
        // Uses this class's loader so the wrapped Parcelable type can be found when unparceling.
        super(in.readParcelable(SelectionCoinRiseRankExchangeWrap.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getOriginalObject(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getExchangeId() {
        return getOriginalObject().getExchangeId();
    }

    public String getExchangeIcon() {
        return getOriginalObject().getIcon();
    }

    public String getExchangeName() {
        return getOriginalObject().getName();
    }
}
