/*
 * Holds the full detail of one article: text, source, share fields, counters such as rates, favors
 * and comments, int flags such as is_rates and is_favor, and a list of topic tags. Gson fills it
 * from JSON through the @SerializedName keys, and every field also has a setter. The object
 * travels between Android components as a Parcelable that carries all 25 fields. writeToParcel and
 * the parcel constructor walk the fields in one fixed order, starting with the id, which differs
 * from the declaration order; the two must match exactly or every later value is read into the
 * wrong field.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 详情
 */
public class NewArticleDetail implements Parcelable {

    /**
     * Strings such as the title, content and share URLs keep whatever the JSON holds and become
     * null when the key is missing.
     */
    @SerializedName("title")
    private String mTitle;
    @SerializedName("source")
    private String mSource;
    @SerializedName("ori_url")
    private String mOriUrl;
    @SerializedName("publish_time")
    private String mPublishTime;
    @SerializedName("content")
    private String mContent;
    @SerializedName("source_avatar")
    private String mSourceAvatar;
    /**
     * Counters and flags below are ints, so a key missing from the JSON reads as 0, never null.
     */
    @SerializedName("rates")
    private int mRates;
    @SerializedName("comments")
    private int mComments;
    /**
     * Stored as a raw int; nothing in this class turns is_rates or is_favor into a boolean, so
     * callers compare the number themselves.
     */
    @SerializedName("is_rates")
    private int mIsRates;
    @SerializedName("is_favor")
    private int mIsFavor;
    @SerializedName("data_type")
    private int mDataType;
    /**
     * Each element must be Parcelable, since writeToParcel uses writeTypedList and the parcel
     * constructor rebuilds the list through TopicTag.CREATOR.
     */
    @SerializedName("topic_tag_list")
    private List<TopicTag> mTopicTagList;
    @SerializedName("favors")
    private int mFavors;
    @SerializedName("id")
    private String mId;
    @SerializedName("summary")
    private String mSummary;
    /**
     * Held as an int alongside the string publish_time; the two are parsed and parcelled
     * independently.
     */
    @SerializedName("ori_published_time")
    private int mOriPublishedTime;
    @SerializedName("author")
    private String mAuthor;
    @SerializedName("share_summary")
    private String mShareSummary;
    @SerializedName("share_thumb")
    private String mShareThumb;
    @SerializedName("share_url")
    private String mShareUrl;
    @SerializedName("share_mini_url")
    private String mShareMiniUrl;
    @SerializedName("share_user_id")
    private String mShareUserId;
    /**
     * article_type, article_hold_tag and is_all_article are only stored, parcelled and printed
     * here; no method in this class branches on them.
     */
    @SerializedName("article_type")
    private int mArticleType;
    @SerializedName("article_hold_tag")
    private String mArticleHoldTag;
    @SerializedName("is_all_article")
    private int mIsAllArticle;

    /**
     * Public no-argument constructor for creating an empty instance to fill with setters; strings
     * start null and ints start at 0.
     */
    public NewArticleDetail() {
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

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public String getSourceAvatar() {
        return mSourceAvatar;
    }

    public void setSourceAvatar(String sourceAvatar) {
        mSourceAvatar = sourceAvatar;
    }

    public String getPublishTime() {
        return mPublishTime;
    }

    public void setPublishTime(String publishTime) {
        mPublishTime = publishTime;
    }

    public int getOriPublishedTime() {
        return mOriPublishedTime;
    }

    public void setOriPublishedTime(int oriPublishedTime) {
        mOriPublishedTime = oriPublishedTime;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public String getOriUrl() {
        return mOriUrl;
    }

    public void setOriUrl(String oriUrl) {
        mOriUrl = oriUrl;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getShareSummary() {
        return mShareSummary;
    }

    public void setShareSummary(String shareSummary) {
        mShareSummary = shareSummary;
    }

    public String getShareThumb() {
        return mShareThumb;
    }

    public void setShareThumb(String shareThumb) {
        mShareThumb = shareThumb;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    public String getShareMiniUrl() {
        return mShareMiniUrl;
    }

    public void setShareMiniUrl(String shareMiniUrl) {
        mShareMiniUrl = shareMiniUrl;
    }

    public String getShareUserId() {
        return mShareUserId;
    }

    public void setShareUserId(String shareUserId) {
        mShareUserId = shareUserId;
    }

    public int getArticleType() {
        return mArticleType;
    }

    public void setArticleType(int articleType) {
        mArticleType = articleType;
    }

    public String getArticleHoldTag() {
        return mArticleHoldTag;
    }

    public void setArticleHoldTag(String articleHoldTag) {
        mArticleHoldTag = articleHoldTag;
    }

    public int getIsAllArticle() {
        return mIsAllArticle;
    }

    public void setIsAllArticle(int isAllArticle) {
        mIsAllArticle = isAllArticle;
    }

    public int getRates() {
        return mRates;
    }

    public void setRates(int rates) {
        mRates = rates;
    }

    public int getFavors() {
        return mFavors;
    }

    public void setFavors(int favors) {
        mFavors = favors;
    }

    public int getIsRates() {
        return mIsRates;
    }

    public void setIsRates(int isRates) {
        mIsRates = isRates;
    }

    public int getIsFavor() {
        return mIsFavor;
    }

    public void setIsFavor(int isFavor) {
        mIsFavor = isFavor;
    }

    public int getComments() {
        return mComments;
    }

    public void setComments(int comments) {
        mComments = comments;
    }

    public int getDataType() {
        return mDataType;
    }

    public void setDataType(int dataType) {
        mDataType = dataType;
    }

    public List<TopicTag> getTopicTagList() {
        return mTopicTagList;
    }

    public void setTopicTagList(List<TopicTag> topicTagList) {
        mTopicTagList = topicTagList;
    }

    /**
     * Includes the full content string and every share field, so the output can be long for large
     * articles.
     */
    @Override
    public String toString() {
        return "NewArticleDetail{" +
                "mId=" + mId +
                ", mTitle='" + mTitle + '\'' +
                ", mSummary='" + mSummary + '\'' +
                ", mSource='" + mSource + '\'' +
                ", mSourceAvatar='" + mSourceAvatar + '\'' +
                ", mPublishTime='" + mPublishTime + '\'' +
                ", mOriPublishedTime=" + mOriPublishedTime +
                ", mAuthor='" + mAuthor + '\'' +
                ", mOriUrl='" + mOriUrl + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mShareSummary='" + mShareSummary + '\'' +
                ", mShareThumb='" + mShareThumb + '\'' +
                ", mShareUrl='" + mShareUrl + '\'' +
                ", mShareMiniUrl='" + mShareMiniUrl + '\'' +
                ", mShareUserId='" + mShareUserId + '\'' +
                ", mArticleType=" + mArticleType +
                ", mArticleHoldTag='" + mArticleHoldTag + '\'' +
                ", mIsAllArticle=" + mIsAllArticle +
                ", mRates=" + mRates +
                ", mFavors=" + mFavors +
                ", mIsRates=" + mIsRates +
                ", mIsFavor=" + mIsFavor +
                ", mComments=" + mComments +
                ", mDataType=" + mDataType +
                ", mTopicTagList=" + mTopicTagList +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 25 fields in a fixed order beginning with mId; writeString records nulls, so an
     * absent title is still null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mSummary);
        dest.writeString(this.mSource);
        dest.writeString(this.mSourceAvatar);
        dest.writeString(this.mPublishTime);
        // This int write pairs with the readInt at the same position in the constructor; changing
        // the field to a long would require changing both.
        dest.writeInt(this.mOriPublishedTime);
        dest.writeString(this.mAuthor);
        dest.writeString(this.mOriUrl);
        dest.writeString(this.mContent);
        dest.writeString(this.mShareSummary);
        dest.writeString(this.mShareThumb);
        dest.writeString(this.mShareUrl);
        dest.writeString(this.mShareMiniUrl);
        dest.writeString(this.mShareUserId);
        dest.writeInt(this.mArticleType);
        dest.writeString(this.mArticleHoldTag);
        dest.writeInt(this.mIsAllArticle);
        dest.writeInt(this.mRates);
        dest.writeInt(this.mFavors);
        dest.writeInt(this.mIsRates);
        dest.writeInt(this.mIsFavor);
        dest.writeInt(this.mComments);
        dest.writeInt(this.mDataType);
        // A null tag list is written as a marker and comes back as null from createTypedArrayList,
        // not as an empty list.
        dest.writeTypedList(this.mTopicTagList);
    }

    /**
     * Reads back in exactly writeToParcel's order; for example, swapping the mRates and mFavors
     * reads would silently exchange their values, since both are ints and nothing checks which is
     * which.
     */
    protected NewArticleDetail(Parcel in) {
        this.mId = in.readString();
        this.mTitle = in.readString();
        this.mSummary = in.readString();
        this.mSource = in.readString();
        this.mSourceAvatar = in.readString();
        this.mPublishTime = in.readString();
        // mOriPublishedTime is the first int in the sequence, read between the publish time string
        // and the author string to match its write position.
        this.mOriPublishedTime = in.readInt();
        this.mAuthor = in.readString();
        this.mOriUrl = in.readString();
        this.mContent = in.readString();
        this.mShareSummary = in.readString();
        this.mShareThumb = in.readString();
        this.mShareUrl = in.readString();
        this.mShareMiniUrl = in.readString();
        this.mShareUserId = in.readString();
        this.mArticleType = in.readInt();
        this.mArticleHoldTag = in.readString();
        this.mIsAllArticle = in.readInt();
        this.mRates = in.readInt();
        this.mFavors = in.readInt();
        this.mIsRates = in.readInt();
        this.mIsFavor = in.readInt();
        this.mComments = in.readInt();
        this.mDataType = in.readInt();
        // Must stay the last read because it is the last write; the typed list is rebuilt element
        // by element through TopicTag.CREATOR into a new ArrayList.
        this.mTopicTagList = in.createTypedArrayList(TopicTag.CREATOR);
    }

    /**
     * Lets Android rebuild instances from a parcel and create typed arrays of them; it calls the
     * protected constructor, which is how outside code gets a parcelled copy.
     */
    public static final Creator<NewArticleDetail> CREATOR = new Creator<NewArticleDetail>() {
        @Override
        public NewArticleDetail createFromParcel(Parcel source) {
            return new NewArticleDetail(source);
        }

        @Override
        public NewArticleDetail[] newArray(int size) {
            return new NewArticleDetail[size];
        }
    };
}
