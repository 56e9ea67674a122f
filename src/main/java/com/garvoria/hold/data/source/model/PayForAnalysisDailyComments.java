/*
 * Groups a day's comment entry with a list of comments, both taken from the JSON keys daily_list
 * and list, and parcels them as one object. The nested info object and each comment in the list
 * are parcelled by their own classes.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayForAnalysisDailyComments implements Parcelable {
    @SerializedName("daily_list")
    private PayForAnalysisDailyCommentsInfo mDailyList;
    @SerializedName("list")
    private List<PayForAnalysisComment> mList;

    public PayForAnalysisDailyComments() {
    }

    protected PayForAnalysisDailyComments(Parcel in) {
        // Must be read before the list because writeToParcel writes it first.
        mDailyList = in.readParcelable(PayForAnalysisDailyCommentsInfo.class.getClassLoader());
        // Uses PayForAnalysisComment.CREATOR directly, so the list is written by writeTypedList
        // without class names and read back as an ArrayList.
        mList = in.createTypedArrayList(PayForAnalysisComment.CREATOR);
    }

    public static final Creator<PayForAnalysisDailyComments> CREATOR = new Creator<PayForAnalysisDailyComments>() {
        @Override
        public PayForAnalysisDailyComments createFromParcel(Parcel in) {
            return new PayForAnalysisDailyComments(in);
        }

        @Override
        public PayForAnalysisDailyComments[] newArray(int size) {
            return new PayForAnalysisDailyComments[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mDailyList, flags);
        // writeTypedList writes the element count and then each element's own fields, which must
        // match what createTypedArrayList reads in the constructor.
        dest.writeTypedList(mList);
    }

    public PayForAnalysisDailyCommentsInfo getDailyList() {
        return mDailyList;
    }

    public void setDailyList(PayForAnalysisDailyCommentsInfo dailyList) {
        mDailyList = dailyList;
    }

    public List<PayForAnalysisComment> getList() {
        return mList;
    }

    public void setList(List<PayForAnalysisComment> list) {
        mList = list;
    }

    @Override
    public String toString() {
        return "PayForAnalysisDailyComments{" +
                "mDailyList=" + mDailyList +
                ", mList=" + mList +
                '}';
    }
}
