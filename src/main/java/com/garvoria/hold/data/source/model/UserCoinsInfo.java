/*
 * Holds two counts, user_favorite_count and user_coin_count, as ints that Gson fills from JSON and
 * that travel between components as a Parcelable. The Parcel constructor reads, and writeToParcel
 * writes, the favorite count first and the coin count second. The CREATOR uses that constructor to
 * rebuild instances.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 我的关注
 */

public class UserCoinsInfo implements Parcelable {

    /**
     * As primitive ints, both counts default to 0 when the JSON key is absent, so a missing count
     * cannot be told apart from a real zero.
     */
    @SerializedName("user_favorite_count")
    private int mUserFavoriteCount;
    @SerializedName("user_coin_count")
    private int mUserCoinCount;

    public UserCoinsInfo() {
    }

    /**
     * The order must match writeToParcel, since a Parcel holds values in sequence with no field
     * names.
     */
    protected UserCoinsInfo(Parcel in) {
        mUserFavoriteCount = in.readInt();
        mUserCoinCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mUserFavoriteCount);
        dest.writeInt(mUserCoinCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserCoinsInfo> CREATOR = new Creator<UserCoinsInfo>() {
        @Override
        public UserCoinsInfo createFromParcel(Parcel in) {
            return new UserCoinsInfo(in);
        }

        @Override
        public UserCoinsInfo[] newArray(int size) {
            return new UserCoinsInfo[size];
        }
    };

    public int getUserFavoriteCount() {
        return mUserFavoriteCount;
    }

    public void setUserFavoriteCount(int userFavoriteCount) {
        mUserFavoriteCount = userFavoriteCount;
    }

    public int getUserCoinCount() {
        return mUserCoinCount;
    }

    public void setUserCoinCount(int userCoinCount) {
        mUserCoinCount = userCoinCount;
    }

    @Override
    public String toString() {
        return "UserCoinsInfo{" +
                "mUserFavoriteCount=" + mUserFavoriteCount +
                ", mUserCoinCount=" + mUserCoinCount +
                '}';
    }
}
