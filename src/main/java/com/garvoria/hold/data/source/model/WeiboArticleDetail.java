/*
 * Carries the detail of one Weibo-sourced article: author fields, content, a share summary and
 * thumbnail, an article type, a link and a list of image URLs, each mapped from a JSON key by
 * Gson. The Parcel constructor and writeToParcel are a pair that move all twelve fields in one
 * fixed order, mixing ints and strings. Any new field must be added at the same position in both.
 * WeiboArticleInfo embeds this type and parcels it through writeParcelable.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeiboArticleDetail implements Parcelable {

    @SerializedName("id")
    private int mId;

    @SerializedName("author")
    private String mAuthor;

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("personal_url")
    private String mPersonalUrl;

    /**
     * Gson takes the creation time as a JSON string, while ori_published_time below is mapped to
     * an int. The two time fields therefore have different types, and this class does no
     * conversion between them.
     */
    @SerializedName("weibo_create_time")
    private String mWeiboCreateTime;

    @SerializedName("ori_published_time")
    private int mOriPublishedTime;

    @SerializedName("content")
    private String mContent;

    @SerializedName("share_summary")
    private String mShareSummary;

    @SerializedName("share_thumb")
    private String mShareThumb;

    @SerializedName("article_type")
    private int mArticleType;

    @SerializedName("url")
    private String mUrl;

    /**
     * Gson leaves this list null when "image_list" is missing. A null list survives parceling,
     * because writeStringList and createStringArrayList both handle null.
     */
    @SerializedName("image_list")
    private List<String> mImageList;

    /**
     * This is the only constructor shown, and each read must line up type by type with the
     * matching write. A Parcel has no field names, so reading an int where a string was written
     * shifts every later field.
     */
    protected WeiboArticleDetail(Parcel in) {
        mId = in.readInt();
        mAuthor = in.readString();
        mAvatar = in.readString();
        mPersonalUrl = in.readString();
        mWeiboCreateTime = in.readString();
        mOriPublishedTime = in.readInt();
        mContent = in.readString();
        mShareSummary = in.readString();
        mShareThumb = in.readString();
        mArticleType = in.readInt();
        mUrl = in.readString();
        mImageList = in.createStringArrayList();
    }

    public static final Creator<WeiboArticleDetail> CREATOR = new Creator<WeiboArticleDetail>() {
        @Override
        public WeiboArticleDetail createFromParcel(Parcel in) {
            return new WeiboArticleDetail(in);
        }

        @Override
        public WeiboArticleDetail[] newArray(int size) {
            return new WeiboArticleDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes int, string, string, string, string, int, string, string, string, int, string, string
     * list, which is the exact sequence the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mAuthor);
        dest.writeString(mAvatar);
        dest.writeString(mPersonalUrl);
        dest.writeString(mWeiboCreateTime);
        dest.writeInt(mOriPublishedTime);
        dest.writeString(mContent);
        dest.writeString(mShareSummary);
        dest.writeString(mShareThumb);
        dest.writeInt(mArticleType);
        dest.writeString(mUrl);
        dest.writeStringList(mImageList);
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        this.mAuthor = author;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public String getPersonalUrl() {
        return mPersonalUrl;
    }

    public void setPersonalUrl(String personalUrl) {
        this.mPersonalUrl = personalUrl;
    }

    public String getWeiboCreateTime() {
        return mWeiboCreateTime;
    }

    public void setWeiboCreateTime(String weiboCreateTime) {
        this.mWeiboCreateTime = weiboCreateTime;
    }

    public int getOriPublishedTime() {
        return mOriPublishedTime;
    }

    public void setOriPublishedTime(int oriPublishedTime) {
        this.mOriPublishedTime = oriPublishedTime;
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

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public List<String> getImageList() {
        return mImageList;
    }

    public void setImageList(List<String> imageList) {
        this.mImageList = imageList;
    }
}
