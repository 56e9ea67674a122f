/*
 * Models a feed post as Gson reads it from JSON: text fields, counters, the author, a topic tag,
 * share info, image lists and a nested highlighted comment, each bound by @SerializedName. The
 * public no-arg constructor serves Gson and code that fills a post through setters, while the
 * protected Parcel constructor serves CREATOR. writeToParcel and that constructor must list the
 * twenty-one fields in the same order and with matching read/write pairs, because a Parcel stores
 * values without names.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Post implements Parcelable {

    /**
     * mShareInfo is package-private, unlike the other fields, so classes in this package can read
     * or set it without the accessors.
     */
    @SerializedName("share_info")
    TopicTagShare mShareInfo;
    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("content")
    private String mContent;
    /**
     * Views arrive as a string while comments, rates and share count are ints. An int key missing
     * from the JSON stays 0, since the no-arg constructor leaves it at its default.
     */
    @SerializedName("views")
    private String mViews;
    @SerializedName("comments")
    private int mComments;
    @SerializedName("rates")
    private int mRates;
    /**
     * mIsRates and mIsFav are ints, not booleans, so they go through writeInt/readInt and the
     * Parcel keeps whatever number the server sent.
     */
    @SerializedName("is_rates")
    private int mIsRates;
    @SerializedName("share_count")
    private int mShareCount;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("create_time")
    private String mCreateTime;
    @SerializedName("user_data")
    private SimpleUser mUserData;
    @SerializedName("topic_tag_data")
    private TopicTag mTopicTagData;
    @SerializedName("reason_mark")
    private String mReasonMark;
    @SerializedName("status")
    private int mStatus;
    @SerializedName("data_type")
    private int mDataType;
    @SerializedName("is_favor")
    private int mIsFav;
    @SerializedName("img_list")
    private List<String> mImgList;
    @SerializedName("img_data_list")
    private List<ImageInfo> mImgDataList;
    @SerializedName("bright_reviews_data")
    private CommentBean mBrightRevewsData ;
    @SerializedName("bright_reviews")
    private int mBirghtReviews ;

    public Post() {

    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them. A nested object written
     * as null by writeParcelable comes back as null, and each class loader lets readParcelable
     * find the nested type's CREATOR.
     */
    protected Post(Parcel in) {
        mShareInfo = in.readParcelable(TopicTagShare.class.getClassLoader());
        mId = in.readString();
        mTitle = in.readString();
        mContent = in.readString();
        mViews = in.readString();
        mComments = in.readInt();
        mRates = in.readInt();
        mIsRates = in.readInt();
        mShareCount = in.readInt();
        mUrl = in.readString();
        mCreateTime = in.readString();
        mUserData = in.readParcelable(SimpleUser.class.getClassLoader());
        mTopicTagData = in.readParcelable(TopicTag.class.getClassLoader());
        mReasonMark = in.readString();
        mStatus = in.readInt();
        mDataType = in.readInt();
        mIsFav = in.readInt();
        // createStringArrayList and createTypedArrayList return null when the matching write
        // received a null list, so a post without images may hold null lists after the round trip
        // rather than empty ones.
        mImgList = in.createStringArrayList();
        // ImageInfo.CREATOR is passed directly because writeTypedList stores no class name for its
        // elements, unlike writeParcelable.
        mImgDataList = in.createTypedArrayList(ImageInfo.CREATOR);
        mBrightRevewsData = in.readParcelable(CommentBean.class.getClassLoader());
        mBirghtReviews = in.readInt() ;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on to each nested writeParcelable so that nested objects see the same
        // write context.
        dest.writeParcelable(mShareInfo, flags);
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mContent);
        dest.writeString(mViews);
        dest.writeInt(mComments);
        dest.writeInt(mRates);
        dest.writeInt(mIsRates);
        dest.writeInt(mShareCount);
        dest.writeString(mUrl);
        dest.writeString(mCreateTime);
        dest.writeParcelable(mUserData, flags);
        dest.writeParcelable(mTopicTagData, flags);
        dest.writeString(mReasonMark);
        dest.writeInt(mStatus);
        dest.writeInt(mDataType);
        dest.writeInt(mIsFav);
        dest.writeStringList(mImgList);
        dest.writeTypedList(mImgDataList);
        dest.writeParcelable(mBrightRevewsData, flags);
        dest.writeInt(mBirghtReviews);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name through reflection when unparceling a Post, so it must
     * stay public static final and be called CREATOR.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    public TopicTagShare getShareInfo() {
        return mShareInfo;
    }

    public void setShareInfo(TopicTagShare ShareInfo) {
        this.mShareInfo = ShareInfo;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getViews() {
        return mViews;
    }

    public void setViews(String views) {
        mViews = views;
    }

    public int getComments() {
        return mComments;
    }

    public void setComments(int comments) {
        mComments = comments;
    }

    public int getRates() {
        return mRates;
    }

    public void setRates(int rates) {
        mRates = rates;
    }

    public int getIsRates() {
        return mIsRates;
    }

    public void setIsRates(int isRates) {
        mIsRates = isRates;
    }

    public int getShareCount() {
        return mShareCount;
    }

    public void setShareCount(int shareCount) {
        mShareCount = shareCount;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public SimpleUser getUserData() {
        return mUserData;
    }

    public void setUserData(SimpleUser userData) {
        mUserData = userData;
    }

    public TopicTag getTopicTagData() {
        return mTopicTagData;
    }

    public void setTopicTagData(TopicTag topicTagData) {
        mTopicTagData = topicTagData;
    }

    public String getReasonMark() {
        return mReasonMark;
    }

    public void setReasonMark(String reasonMark) {
        mReasonMark = reasonMark;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public int getDataType() {
        return mDataType;
    }

    public void setDataType(int dataType) {
        mDataType = dataType;
    }

    public int getIsFav() {
        return mIsFav;
    }

    public void setIsFav(int isFav) {
        mIsFav = isFav;
    }

    public List<String> getImgList() {
        return mImgList;
    }

    public void setImgList(List<String> imgList) {
        mImgList = imgList;
    }

    public List<ImageInfo> getImgDataList() {
        return mImgDataList;
    }

    public void setImgDataList(List<ImageInfo> imgDataList) {
        mImgDataList = imgDataList;
    }

    /**
     * Only getters exist for the highlighted comment and its count, so these two fields change
     * only through Gson or unparceling.
     */
    public CommentBean getBrightRevewsData() {
        return mBrightRevewsData;
    }

    public int getBirghtReviews() {
        return mBirghtReviews;
    }

}
