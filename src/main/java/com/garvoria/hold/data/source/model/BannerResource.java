/*
 * Describes one banner entry mapped from the JSON keys on its fields: id, name, description,
 * picture URL list, start and end times, URL, source, close and publish flags, a sort key and a
 * rate. writeToParcel and the Parcel constructor move the twelve fields in one fixed order, with
 * the list fourth and the two ints ninth and twelfth. mPicUrls, mStartTime, mIsClose and mRate
 * have getters only. mEndTime, mIsPublish and mFeedSort have no accessor and reach other code only
 * through the Parcel and toString.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerResource implements Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("desc")
    private String mDesc;
    @SerializedName("pic_list")
    private List<String> mPicUrls;
    @SerializedName("start_time")
    private String mStartTime;
    @SerializedName("end_time")
    private String mEndTime;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("source")
    private String mSource;
    /**
     * mIsClose is an int, but the neighbouring mIsPublish is a String. The two flags therefore
     * move through the Parcel with different calls, and changing either type means changing both
     * Parcel methods.
     */
    @SerializedName("is_close")
    private int mIsClose; //	是否关闭
    @SerializedName("is_publish")
    private String mIsPublish; //	是否展示
    @SerializedName("feed_sort")
    private String mFeedSort; //	feed排序
    @SerializedName("rate")
    private int mRate; //	展示权重


    /**
     * Public no-arg constructor, so an empty banner can be built with new and filled through the
     * available setters.
     */
    public BannerResource() {
    }

    protected BannerResource(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mDesc = in.readString();
        // The list is read with createStringArrayList to match writeStringList, between the
        // description and the start time; a null list comes back as null.
        mPicUrls = in.createStringArrayList();
        mStartTime = in.readString();
        mEndTime = in.readString();
        mUrl = in.readString();
        mSource = in.readString();
        // The first of the two int reads; it must stay ninth to line up with writeInt(mIsClose) in
        // writeToParcel.
        mIsClose = in.readInt();
        mIsPublish = in.readString();
        mFeedSort = in.readString();
        mRate = in.readInt();

    }

    /**
     * Writes in the same order the constructor reads; adding a field means appending it at the
     * same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mDesc);
        dest.writeStringList(mPicUrls);
        dest.writeString(mStartTime);
        dest.writeString(mEndTime);
        dest.writeString(mUrl);
        dest.writeString(mSource);
        dest.writeInt(mIsClose);
        dest.writeString(mIsPublish);
        dest.writeString(mFeedSort);
        dest.writeInt(mRate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BannerResource> CREATOR = new Creator<BannerResource>() {
        @Override
        public BannerResource createFromParcel(Parcel in) {
            return new BannerResource(in);
        }

        @Override
        public BannerResource[] newArray(int size) {
            return new BannerResource[size];
        }
    };

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public List<String> getPicUrls() {
        return mPicUrls;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public int getIsClose() {
        return mIsClose;
    }

    public int getRate() {
        return mRate;
    }

    /**
     * Every field, ints included, is wrapped in single quotes, so mIsClose 1 prints as
     * mIsClose='1'; mPicUrls uses the list's own toString, for example [a, b].
     */
    @Override
    public String toString() {
        return "BannerResource{" +
                "mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mDesc='" + mDesc + '\'' +
                ", mPicUrls=" + mPicUrls +
                ", mStartTime='" + mStartTime + '\'' +
                ", mEndTime='" + mEndTime + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mSource='" + mSource + '\'' +
                ", mIsClose='" + mIsClose + '\'' +
                ", mIsPublish='" + mIsPublish + '\'' +
                ", mFeedSort='" + mFeedSort + '\'' +
                ", mRate='" + mRate + '\'' +
                '}';
    }
}
