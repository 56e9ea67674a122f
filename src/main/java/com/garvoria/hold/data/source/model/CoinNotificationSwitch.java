/*
 * Holds coin notification settings: an int flag, a list of Quotation items and a list of
 * explanatory intro entries, all filled by Gson from the named keys. When CollectionUtil.isEmpty
 * reports a stored list empty, the two list getters return an immutable empty list instead.
 * Parcelling writes the int and then the two typed lists, and the Parcel constructor reads them
 * back in the same order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garvoria.hold.common.util.CollectionUtil;

import java.util.Collections;
import java.util.List;

/**
 * 币种通知的开关
 */
public class CoinNotificationSwitch implements Parcelable {
    /**
     * Stored as the raw int from "is_end"; the class attaches no meaning to its value.
     */
    @SerializedName("is_end")
    private int mIsEnd;
    @SerializedName("list")
    private List<Quotation> mList;
    @SerializedName("alarm_doc")
    private List<CoinNotificationSwitchIntro> mAlarmDoc;

    /**
     * Reads the int, then the Quotation list, then the intro list, in writeToParcel's order.
     * createTypedArrayList returns null for a list that was written as null.
     */
    protected CoinNotificationSwitch(Parcel in) {
        mIsEnd = in.readInt();
        mList = in.createTypedArrayList(Quotation.CREATOR);
        mAlarmDoc = in.createTypedArrayList(CoinNotificationSwitchIntro.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIsEnd);
        dest.writeTypedList(mList);
        dest.writeTypedList(mAlarmDoc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CoinNotificationSwitch> CREATOR = new Creator<CoinNotificationSwitch>() {
        @Override
        public CoinNotificationSwitch createFromParcel(Parcel in) {
            return new CoinNotificationSwitch(in);
        }

        @Override
        public CoinNotificationSwitch[] newArray(int size) {
            return new CoinNotificationSwitch[size];
        }
    };

    public int getIsEnd() {
        return mIsEnd;
    }

    public void setIsEnd(int isEnd) {
        mIsEnd = isEnd;
    }

    /**
     * Returns the stored list itself when CollectionUtil.isEmpty is false. Otherwise it returns
     * Collections.emptyList, which is immutable, so adding to the result throws
     * UnsupportedOperationException in that case only.
     */
    public List<Quotation> getList() {
        return CollectionUtil.isEmpty(mList) ? Collections.<Quotation>emptyList() : mList;
    }

    public void setList(List<Quotation> list) {
        mList = list;
    }

    /**
     * Applies the same empty-list substitution as getList, for the intro entries.
     */
    public List<CoinNotificationSwitchIntro> getAlarmDoc() {
        return CollectionUtil.isEmpty(mAlarmDoc) ? Collections.<CoinNotificationSwitchIntro>emptyList() : mAlarmDoc;
    }

    public void setAlarmDoc(List<CoinNotificationSwitchIntro> alarmDoc) {
        mAlarmDoc = alarmDoc;
    }

    @Override
    public String toString() {
        return "CoinNotificationSwitch{" +
                "mIsEnd=" + mIsEnd +
                ", mList=" + mList +
                ", mAlarmDoc=" + mAlarmDoc +
                '}';
    }
}
