/*
 * Describes one row that pairs a Coin with its Assets and adds type, sort, price text, key and
 * remark data, all mapped by Gson. Its list field holds further CoinAndAssets, so rows can nest,
 * and parcelling recurses through the same CREATOR. The nested Coin and Assets are written before
 * the plain fields, and the constructor must read them back in that same order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoinAndAssets implements Parcelable {
    @SerializedName("coin")
    private Coin mCoin;
    @SerializedName("asset")
    private Assets mAssets;

    @SerializedName("sort")
    private String mSort;
    @SerializedName("type_id")
    private int mTypeId;
    @SerializedName("type_name")
    private String mTypeName;
    @SerializedName("type_icon")
    private String mTypeIcon;
    @SerializedName("price_text")
    private String mPriceText;
    @SerializedName("key_id")
    private String mKeyId;
    /**
     * Child rows of the same type. A child with its own list holds grandchildren, and so on, with
     * no depth limit set in this class.
     */
    @SerializedName("list")
    private List<CoinAndAssets> mInnerCoins;
    @SerializedName("remark")
    private String mRemark;

    public CoinAndAssets() {
    }

    /**
     * Reads each field in the same order as writeToParcel. The nested Coin and Assets use their
     * own class loaders so readParcelable can find each CREATOR.
     */
    protected CoinAndAssets(Parcel in) {
        mCoin = in.readParcelable(Coin.class.getClassLoader());
        mAssets = in.readParcelable(Assets.class.getClassLoader());
        mSort = in.readString();
        mTypeId = in.readInt();
        mTypeName = in.readString();
        mTypeIcon = in.readString();
        mPriceText = in.readString();
        mKeyId = in.readString();
        // createTypedArrayList calls this class's own CREATOR for each child, which reads that
        // child's list in turn, so the whole tree is rebuilt depth-first. A list written as null
        // comes back as null, not as an empty list.
        mInnerCoins = in.createTypedArrayList(CoinAndAssets.CREATOR);
        mRemark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mCoin, flags);
        dest.writeParcelable(mAssets, flags);
        dest.writeString(mSort);
        dest.writeInt(mTypeId);
        dest.writeString(mTypeName);
        dest.writeString(mTypeIcon);
        dest.writeString(mPriceText);
        dest.writeString(mKeyId);
        // writeTypedList writes the child count and then each child through its own writeToParcel,
        // so for a tree two levels deep the grandchildren are written inside each child's entry.
        dest.writeTypedList(mInnerCoins);
        dest.writeString(mRemark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CoinAndAssets> CREATOR = new Creator<CoinAndAssets>() {
        @Override
        public CoinAndAssets createFromParcel(Parcel in) {
            return new CoinAndAssets(in);
        }

        @Override
        public CoinAndAssets[] newArray(int size) {
            return new CoinAndAssets[size];
        }
    };

    public Coin getCoin() {
        return mCoin;
    }

    public void setCoin(Coin coin) {
        mCoin = coin;
    }

    public Assets getAssets() {
        return mAssets;
    }

    public void setAssets(Assets assets) {
        mAssets = assets;
    }

    public String getSort() {
        return mSort;
    }

    public void setSort(String sort) {
        mSort = sort;
    }

    public int getTypeId() {
        return mTypeId;
    }

    public void setTypeId(int typeId) {
        mTypeId = typeId;
    }

    public String getTypeName() {
        return mTypeName;
    }

    public void setTypeName(String typeName) {
        mTypeName = typeName;
    }

    public String getTypeIcon() {
        return mTypeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        mTypeIcon = typeIcon;
    }

    public String getPriceText() {
        return mPriceText;
    }

    public void setPriceText(String priceText) {
        mPriceText = priceText;
    }

    public String getKeyId() {
        return mKeyId;
    }

    public void setKeyId(String keyId) {
        mKeyId = keyId;
    }

    public List<CoinAndAssets> getInnerCoins() {
        return mInnerCoins;
    }

    public void setInnerCoins(List<CoinAndAssets> innerCoins) {
        mInnerCoins = innerCoins;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    /**
     * mInnerCoins is printed through List.toString, which calls this method on each child, so
     * nested rows appear inline.
     */
    @Override
    public String toString() {
        return "CoinAndAssets{" +
                "mCoin=" + mCoin +
                ", mAssets=" + mAssets +
                ", mSort='" + mSort + '\'' +
                ", mTypeId=" + mTypeId +
                ", mTypeName='" + mTypeName + '\'' +
                ", mTypeIcon='" + mTypeIcon + '\'' +
                ", mPriceText='" + mPriceText + '\'' +
                ", mKeyId='" + mKeyId + '\'' +
                ", mInnerCoins=" + mInnerCoins +
                ", mRemark='" + mRemark + '\'' +
                '}';
    }
}
