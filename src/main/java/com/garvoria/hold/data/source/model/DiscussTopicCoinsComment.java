/*
 * Holds one JSON object of topic coin data: a list of DiscussTopicCoin entries plus a title, a
 * count and a subject id. Gson fills the fields through the serialized names, and the object can
 * be passed through an Android Parcel. The Parcel constructor reads the four fields in exactly the
 * order writeToParcel writes them, so the two must change together.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscussTopicCoinsComment implements Parcelable {
    @SerializedName("list")
    private List<DiscussTopicCoin> mList;
    @SerializedName("title")
    private String mTitle;
    /**
     * Held as text; nothing in this class parses it as a number.
     */
    @SerializedName("count")
    private String mCount;
    @SerializedName("subject_id")
    private String mSubjectId;

    /**
     * Gson calls this no-argument constructor and then sets the fields, so absent keys leave them
     * null.
     */
    public DiscussTopicCoinsComment() {

    }

    protected DiscussTopicCoinsComment(Parcel in) {
        // createTypedArrayList rebuilds each element through DiscussTopicCoin.CREATOR, and a list
        // written as null comes back as null rather than empty.
        mList = in.createTypedArrayList(DiscussTopicCoin.CREATOR);
        mTitle = in.readString();
        mCount = in.readString();
        mSubjectId = in.readString();
    }

    public static final Creator<DiscussTopicCoinsComment> CREATOR = new Creator<DiscussTopicCoinsComment>() {
        @Override
        public DiscussTopicCoinsComment createFromParcel(Parcel in) {
            return new DiscussTopicCoinsComment(in);
        }

        @Override
        public DiscussTopicCoinsComment[] newArray(int size) {
            return new DiscussTopicCoinsComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list length and then each element, or -1 for a null list, which is what
        // createTypedArrayList expects to read first.
        dest.writeTypedList(mList);
        dest.writeString(mTitle);
        dest.writeString(mCount);
        dest.writeString(mSubjectId);
    }

    public List<DiscussTopicCoin> getList() {
        return mList;
    }

    public void setList(List<DiscussTopicCoin> list) {
        mList = list;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getCount() {
        return mCount;
    }

    public void setCount(String count) {
        mCount = count;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }

    @Override
    public String toString() {
        return "DiscussTopicCoinsComment{" +
                "mList=" + mList +
                ", mTitle='" + mTitle + '\'' +
                ", mCount=" + mCount +
                ", mSubjectId=" + mSubjectId +
                '}';
    }
}
