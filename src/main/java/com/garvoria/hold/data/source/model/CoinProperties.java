/*
 * Holds the coin-detail fields that Gson fills from JSON keys such as is_coin and currency, and
 * carries them between Android components through a Parcel; the class is also Serializable. The
 * Parcel constructor must read exactly what writeToParcel writes, in the same order: is_coin, the
 * currency map as a count followed by key and value pairs, then code, message, pair_name and
 * base_name. A new field has to be added at the same position on both sides.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 币详情基础属性
 */
public class CoinProperties implements Parcelable, Serializable{
	@SerializedName("is_coin")
	private int mIsCoin;
	@SerializedName("currency")
	private Map<String, CoinCurrency> mCurrency;

	@SerializedName("code")
	private int mCode;
	@SerializedName("message")
	private String mMessage;

	@SerializedName("pair_name")
	private String mPairName;
	@SerializedName("base_name")
	private String mBaseName;

	public CoinProperties() {
	}

	/**
	 * Reads fields in the order writeToParcel wrote them; any mismatch shifts every later read.
	 */
	protected CoinProperties(Parcel in) {
		mIsCoin = in.readInt();
		int mapLength = in.readInt();
		// The map is created even when the count is 0, so a null map that was written comes back
		// as an empty HashMap, not null.
		if(mCurrency == null) {
			mCurrency = new HashMap<>();
		}
		for(int i = 0; i < mapLength; i++) {
			String key = in.readString();
			// The CoinCurrency class loader is needed to rebuild each value from its parcelable
			// form.
			CoinCurrency coinCurrency = in.readParcelable(CoinCurrency.class.getClassLoader());
			mCurrency.put(key, coinCurrency);
		}
		mCode = in.readInt();
		mMessage = in.readString();
		mPairName = in.readString();
		mBaseName = in.readString();
	}

	public static final Creator<CoinProperties> CREATOR = new Creator<CoinProperties>() {
		@Override
		public CoinProperties createFromParcel(Parcel in) {
			return new CoinProperties(in);
		}

		@Override
		public CoinProperties[] newArray(int size) {
			return new CoinProperties[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mIsCoin);
		// The size goes first so the reader knows how many pairs follow; a null map is written as
		// 0 with no entries. Example: two entries give 2, key, value, key, value.
		dest.writeInt(mCurrency == null ? 0 : mCurrency.size());
		if(mCurrency != null) {
			for(Map.Entry<String, CoinCurrency> entry : mCurrency.entrySet()) {
				dest.writeString(entry.getKey());
				dest.writeParcelable(entry.getValue(), flags);
			}
		}
		dest.writeInt(mCode);
		dest.writeString(mMessage);
		dest.writeString(mPairName);
		dest.writeString(mBaseName);
	}

	public int getIsCoin() {
		return mIsCoin;
	}

	public void setIsCoin(int mIsCoin) {
		this.mIsCoin = mIsCoin;
	}

	public Map<String, CoinCurrency> getCurrency() {
		return mCurrency;
	}

	public void setCurrency(Map<String, CoinCurrency> mCurrency) {
		this.mCurrency = mCurrency;
	}

	public int getCode() {
		return mCode;
	}

	public void setCode(int mCode) {
		this.mCode = mCode;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String mMessage) {
		this.mMessage = mMessage;
	}

	public String getPairName() {
		return mPairName;
	}

	public void setPairName(String mPairName) {
		this.mPairName = mPairName;
	}

	public String getBaseName() {
		return mBaseName;
	}

	public void setBaseName(String mBaseName) {
		this.mBaseName = mBaseName;
	}

	/**
	 * Pair and base names are left out of this text.
	 */
	@Override
	public String toString() {
		return "CoinProperties{" +
				"mIsCoin=" + mIsCoin +
				", mCurrency=" + mCurrency +
				", mCode=" + mCode +
				", mMessage='" + mMessage + '\'' +
				'}';
	}
}
