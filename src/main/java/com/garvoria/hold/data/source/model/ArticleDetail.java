/*
 * Holds one article's fields as Gson maps them from the JSON keys named on each field, and lets
 * the object pass between Android components as a Parcelable. writeToParcel writes the fourteen
 * fields in declaration order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order. The getters and setters store and return each field as
 * given, with no checks.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleDetail implements Parcelable {

    @SerializedName("id")
    private int mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("summary")
    private String mSummary;
    @SerializedName("source")
    private String mSource;
    @SerializedName("publish_time")
    private String mPublishTime;
    /**
     * Unlike mPublishTime, this time is an int, so it moves through the Parcel with
     * writeInt/readInt; changing its type means changing both Parcel methods at the same position.
     */
    @SerializedName("ori_published_time")
    private int mOriPublishedTime;
    @SerializedName("author")
    private String mAuthor;
    @SerializedName("ori_url")
    private String mOriUrl;
    @SerializedName("content")
    private String mContent;
    @SerializedName("share_summary")
    private String mShareSummary;
    @SerializedName("share_thumb")
    private String mShareThumb;
    @SerializedName("article_type")
    private int mArticleType;
    @SerializedName("article_hold_tag")
    private String mArticleHoldTag;
    //收藏状态
    @SerializedName("favor_status")
    private int mFavorStatus;


    /**
     * The only constructor takes a Parcel and is protected, so code outside this package and its
     * subclasses cannot create an ArticleDetail with new. A Parcel carries no field names, so each
     * read must match the write at the same position; reading one field out of turn misaligns
     * every value after it.
     */
    protected ArticleDetail(Parcel in) {
        this.mId = in.readInt();
        this.mTitle = in.readString();
        this.mSummary = in.readString();
        this.mSource = in.readString();
        this.mPublishTime = in.readString();
        // An int read sits between string reads here, mirroring writeInt in writeToParcel; moving
        // it in only one of the two methods shifts all later fields.
        this.mOriPublishedTime = in.readInt();
        this.mAuthor = in.readString();
        this.mOriUrl = in.readString();
        this.mContent = in.readString();
        this.mShareSummary = in.readString();
        this.mShareThumb = in.readString();
        this.mArticleType = in.readInt();
        this.mArticleHoldTag = in.readString();
        // mFavorStatus is read last because it is written last; a new field must be appended at
        // the same position in both this constructor and writeToParcel.
        this.mFavorStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString then returns null, so null text fields from
        // JSON survive a round trip unchanged.
        dest.writeInt(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mSummary);
        dest.writeString(this.mSource);
        dest.writeString(this.mPublishTime);
        dest.writeInt(this.mOriPublishedTime);
        dest.writeString(this.mAuthor);
        dest.writeString(this.mOriUrl);
        dest.writeString(this.mContent);
        dest.writeString(this.mShareSummary);
        dest.writeString(this.mShareThumb);
        dest.writeInt(this.mArticleType);
        dest.writeString(this.mArticleHoldTag);
        dest.writeInt(this.mFavorStatus);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name when unparcelling; newArray returns an array
     * of the requested size with every slot null.
     */
    public static final Creator<ArticleDetail> CREATOR = new Creator<ArticleDetail>() {
        @Override
        public ArticleDetail createFromParcel(Parcel source) {
            return new ArticleDetail(source);
        }

        @Override
        public ArticleDetail[] newArray(int size) {
            return new ArticleDetail[size];
        }
    };

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        this.mSummary = summary;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    public String getPublishTime() {
        return mPublishTime;
    }

    public void setPublishTime(String publishTime) {
        this.mPublishTime = publishTime;
    }

    public int getOriPublishedTime() {
        return mOriPublishedTime;
    }

    public void setOriPublishedTime(int oriPublishedTime) {
        this.mOriPublishedTime = oriPublishedTime;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        this.mAuthor = author;
    }

    public String getOriUrl() {
        return mOriUrl;
    }

    public void setOriUrl(String oriUrl) {
        this.mOriUrl = oriUrl;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getShareSummary() {
        return mShareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.mShareSummary = shareSummary;
    }

    public String getShareThumb() {
        return mShareThumb;
    }

    public void setShareThumb(String shareThumb) {
        this.mShareThumb = shareThumb;
    }

    public int getArticleType() {
        return mArticleType;
    }

    public void setArticleType(int articleType) {
        this.mArticleType = articleType;
    }

    public String getArticleHoldTag() {
        return mArticleHoldTag;
    }

    public void setArticleHoldTag(String articleHoldTag) {
        this.mArticleHoldTag = articleHoldTag;
    }

    public int getFavorStatus() {
        return mFavorStatus;
    }

    public void setFavorStatus(int favorStatus) {
        this.mFavorStatus = favorStatus;
    }
}
