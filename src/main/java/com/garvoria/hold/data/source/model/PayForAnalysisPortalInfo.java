/*
 * Wraps a list of PayForAnalysisPortal entries together with an id string, from the JSON keys list
 * and id, and parcels both. Each list element is parcelled by PayForAnalysisPortal's own
 * writeToParcel, and the list is rebuilt through its CREATOR.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayForAnalysisPortalInfo implements Parcelable {
    @SerializedName("list")
    private List<PayForAnalysisPortal> mList;
    @SerializedName("id")
    private String mId;

    public PayForAnalysisPortalInfo() {
    }

    protected PayForAnalysisPortalInfo(Parcel in) {
        // Reads the list first, matching writeToParcel. Passing PayForAnalysisPortal.CREATOR means
        // every element is rebuilt as that exact type.
        mList = in.createTypedArrayList(PayForAnalysisPortal.CREATOR);
        mId = in.readString();
    }

    public static final Creator<PayForAnalysisPortalInfo> CREATOR = new Creator<PayForAnalysisPortalInfo>() {
        @Override
        public PayForAnalysisPortalInfo createFromParcel(Parcel in) {
            return new PayForAnalysisPortalInfo(in);
        }

        @Override
        public PayForAnalysisPortalInfo[] newArray(int size) {
            return new PayForAnalysisPortalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count and then each portal's fields, so the id string
        // that follows must be read only after the whole list.
        dest.writeTypedList(mList);
        dest.writeString(mId);
    }

    public List<PayForAnalysisPortal> getList() {
        return mList;
    }

    public void setList(List<PayForAnalysisPortal> list) {
        mList = list;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public String toString() {
        return "PayForAnalysisPortalInfo{" +
                "mList=" + mList +
                ", mId='" + mId + '\'' +
                '}';
    }
}
