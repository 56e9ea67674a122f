/*
 * Wraps a list-shaped search response together with a resource string, both filled by Gson from
 * search_result and resource. Only the resource string goes through the Parcel, so an object
 * rebuilt from a Parcel has a null search result.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garvoria.hold.component.net.BaseListResp;

/**
 * 币对搜索结果包装类
 */
public class CoinSearch implements Parcelable {
	@SerializedName("search_result")
	private BaseListResp<CoinPairNewUserGuideSearch> mSearchResult;

	@SerializedName("resource")
	private String mResource;

	public CoinSearch() {
	}

	/**
	 * Reads the one string that writeToParcel writes; the two methods must stay in step.
	 */
	protected CoinSearch(Parcel in) {
		mResource = in.readString();
	}

	public static final Creator<CoinSearch> CREATOR = new Creator<CoinSearch>() {
		@Override
		public CoinSearch createFromParcel(Parcel in) {
			return new CoinSearch(in);
		}

		@Override
		public CoinSearch[] newArray(int size) {
			return new CoinSearch[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mResource);
	}

	/**
	 * Returns the response as Gson built it, or null when the object came from a Parcel or the
	 * JSON had no search_result.
	 */
	public BaseListResp<CoinPairNewUserGuideSearch> getSearchResult() {
		return mSearchResult;
	}

	public void setSearchResult(BaseListResp<CoinPairNewUserGuideSearch> mSearchResult) {
		this.mSearchResult = mSearchResult;
	}

	public String getResource() {
		return mResource;
	}

	public void setResource(String mResource) {
		this.mResource = mResource;
	}

	@Override
	public String toString() {
		return "CoinSearch{" +
				"mSearchResult=" + mSearchResult +
				", mResource='" + mResource + '\'' +
				'}';
	}
}
