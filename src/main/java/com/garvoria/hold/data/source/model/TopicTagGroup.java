/*
 * Holds one tag together with a nested TopicTagShare block, a list of News items and the
 * page_refer, is_end and time values that come with that list. Gson fills all of these from JSON,
 * and the object can be passed as a Parcelable. In the parcel, the share block is written as a
 * nested Parcelable and the News items as a typed list rebuilt with News.CREATOR. The ten values
 * go out and come back in the same order, so both methods must change together.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 智库标签实体类
 */

public class TopicTagGroup implements Parcelable {
    /**
     * name : -1
     * description : 热门文章
     * topic_tag_id : 696
     * is_follow : 0  标签是否关注  0 未关注   1 已  （只有标签详情接口才会有 且 接口才生效）
     * count : 99  标签涉及的文章数
     * share_info : {
     * "title":"分享标题",
     * "url":"分享链接",
     * "img":"分享图片",
     * "mini_program_path":"小程序传参"
     * }
     */

    @SerializedName("name")
    private String mName;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("topic_tag_id")
    private String mTopicTagId;
    @SerializedName("is_follow")
    private boolean mIsFollow;
    /**
     * The count is a string, so any arithmetic on it needs parsing first.
     */
    @SerializedName("count")
    private String mCount;// 标签涉及的文章数
    @SerializedName("share_info")
    private TopicTagShare mShareInfo;
    @SerializedName("list")
    private List<News> mList;// 话题详情下 该标签下的文章列表
    @SerializedName("page_refer")
    private String mPageRefer;// 分页标识
    @SerializedName("is_end")
    private int mIsEnd;// 1结束分页，0分页
    @SerializedName("time")
    private String mTime;

    /**
     * Called from CREATOR; each read mirrors the write at the same position in writeToParcel.
     */
    protected TopicTagGroup(Parcel in) {
        mName = in.readString();
        mDescription = in.readString();
        mTopicTagId = in.readString();
        mIsFollow = in.readByte() != 0;
        mCount = in.readString();
        // The share block is a nested Parcelable found through TopicTagShare's class loader; a
        // null block comes back null.
        mShareInfo = in.readParcelable(TopicTagShare.class.getClassLoader());
        // Rebuilds each item with News.CREATOR from the typed list that writeTypedList produced; a
        // list written as null reads back as null, not empty.
        mList = in.createTypedArrayList(News.CREATOR);
        mPageRefer = in.readString();
        mIsEnd = in.readInt();
        mTime = in.readString();
    }

    public static final Creator<TopicTagGroup> CREATOR = new Creator<TopicTagGroup>() {
        @Override
        public TopicTagGroup createFromParcel(Parcel in) {
            return new TopicTagGroup(in);
        }

        @Override
        public TopicTagGroup[] newArray(int size) {
            return new TopicTagGroup[size];
        }
    };

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getTopicTagId() {
        return mTopicTagId;
    }

    public void setTopicTagId(String topicTagId) {
        this.mTopicTagId = topicTagId;
    }

    public boolean isFollow() {
        return mIsFollow;
    }

    public void setFollow(boolean follow) {
        this.mIsFollow = follow;
    }

    public String getCount() {
        return mCount;
    }

    public void setCount(String count) {
        this.mCount = count;
    }

    public TopicTagShare getShareInfo() {
        return mShareInfo;
    }

    public void setShareInfo(TopicTagShare shareInfo) {
        this.mShareInfo = shareInfo;
    }

    /**
     * Static accessor that returns the same CREATOR field, so code can reach it through a method
     * call.
     */
    public static Creator<TopicTagGroup> getCREATOR() {
        return CREATOR;
    }

    public List<News> getList() {
        return mList;
    }

    public void setList(List<News> list) {
        this.mList = list;
    }

    public String getPageRefer() {
        return mPageRefer;
    }

    public void setPageRefer(String pageRefer) {
        mPageRefer = pageRefer;
    }

    public int getIsEnd() {
        return mIsEnd;
    }

    public void setIsEnd(int isEnd) {
        mIsEnd = isEnd;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeString(mTopicTagId);
        // The follow flag becomes byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (mIsFollow ? 1 : 0));
        dest.writeString(mCount);
        dest.writeParcelable(mShareInfo, flags);
        // writeTypedList writes the size, or -1 for null, then each News through its own
        // writeToParcel without class names, which is why the reader needs News.CREATOR.
        dest.writeTypedList(mList);
        dest.writeString(mPageRefer);
        dest.writeInt(mIsEnd);
        dest.writeString(mTime);
    }

    @Override
    public String toString() {
        // Builds debug text for logs; string concatenation calls toString on the nested share
        // block and on the News list.
        return "TopicTagGroup{" +
                "mName='" + mName + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mTopicTagId=" + mTopicTagId +
                ", mIsFollow=" + mIsFollow +
                ", mCount=" + mCount +
                ", mShareInfo=" + mShareInfo +
                ", mList=" + mList +
                ", mPageRefer=" + mPageRefer +
                ", mIsEnd=" + mIsEnd +
                ", mTime='" + mTime + '\'' +
                '}';
    }
}
