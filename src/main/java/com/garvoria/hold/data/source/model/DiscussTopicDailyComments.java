/*
 * Gson and Parcelable model for a topic's daily comment trend. It pairs one summary object with a
 * list of comments. The Parcel constructor reads the summary and then the list, in the same order
 * writeToParcel writes them.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 讨论话题用来显示当天评论走势所需数据
 *
 */

public class DiscussTopicDailyComments implements Parcelable{

    @SerializedName("daily_list")
    private DiscussTopicDailyCommentsInfo mDailyList;
    /**
     * The elements are parceled with DiscussTopicComment's CREATOR, so each element is rebuilt as
     * exactly that class.
     */
    @SerializedName("list")
    private List<DiscussTopicComment> mList;

    public DiscussTopicDailyComments() {
    }

    protected DiscussTopicDailyComments(Parcel in) {
        mDailyList = in.readParcelable(DiscussTopicDailyCommentsInfo.class.getClassLoader());
        // writeTypedList writes no class names, so reading relies on the CREATOR passed here
        // matching the element type.
        mList = in.createTypedArrayList(DiscussTopicComment.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mDailyList, flags);
        // A null list is written as null and read back as null, not as an empty list.
        dest.writeTypedList(mList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscussTopicDailyComments> CREATOR = new Creator<DiscussTopicDailyComments>() {
        @Override
        public DiscussTopicDailyComments createFromParcel(Parcel in) {
            return new DiscussTopicDailyComments(in);
        }

        @Override
        public DiscussTopicDailyComments[] newArray(int size) {
            return new DiscussTopicDailyComments[size];
        }
    };

    public DiscussTopicDailyCommentsInfo getDailyList() {
        return mDailyList;
    }

    public void setDailyList(DiscussTopicDailyCommentsInfo dailyList) {
        mDailyList = dailyList;
    }

    public List<DiscussTopicComment> getList() {
        return mList;
    }

    public void setList(List<DiscussTopicComment> list) {
        mList = list;
    }

    @Override
    public String toString() {
        return "DiscussTopicDailyComments{" +
                "mDailyList=" + mDailyList +
                ", mList=" + mList +
                '}';
    }
}
