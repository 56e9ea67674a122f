/*
 * Holds one market column, its display name and exchange id, and writes both to a Parcel and reads
 * them back in the same order.
 */
package com.garvoria.hold.ui.module.main.quotation.platform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行情页的一个交易所栏目：名称和交易所 id，经 MoreSortFragment 的参数往返。
 */
public class PlatformBean implements Parcelable {
    private String mName;
    /**
     * Boxed, but both constructors assign it from an int, so it is not null after construction.
     */
    private Integer mId;

    public PlatformBean(String name, int id) {
        mName = name;
        mId = id;
    }

    /**
     * Reads in the order writeToParcel writes, string then int; changing one order without the
     * other mixes up the fields.
     */
    protected PlatformBean(Parcel in) {
        mName = in.readString();
        mId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        // Unboxes mId; the constructors keep it non-null.
        dest.writeInt(mId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild beans from a Parcel, including arrays of them.
     */
    public static final Creator<PlatformBean> CREATOR = new Creator<PlatformBean>() {
        @Override
        public PlatformBean createFromParcel(Parcel in) {
            return new PlatformBean(in);
        }

        @Override
        public PlatformBean[] newArray(int size) {
            return new PlatformBean[size];
        }
    };

    public String getName() {
        return mName;
    }

    public Integer getId() {
        return mId;
    }
}
