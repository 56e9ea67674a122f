/*
 * Holds one entry decoded by Gson from JSON, where each field's @SerializedName key, not its Java
 * name, decides which JSON value lands in it. Any key missing from the payload leaves its field at
 * the Java default: null for strings, lists and nested objects, and 0 for numbers. Getters and
 * setters read and assign the fields directly, with no checks and no copying. To pass an instance
 * between Android components, writeToParcel flattens it and the Parcel constructor rebuilds it
 * through CREATOR. Those two methods must handle the same fields in the same order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 资料-资讯
 */

public class News implements Parcelable {

    /**
     * Each element is a nested TopicTag object. The list is parceled with writeTypedList, so
     * TopicTag must itself be Parcelable and expose a CREATOR.
     */
    @SerializedName("topic_tag_list")
    private List<TopicTag> mTopicTags;  // 话题列表
    @SerializedName("card")
    private int mCard;
    /**
     * Kept as the raw integer from the JSON, like card above and the other int codes below. This
     * class gives no meaning to any particular value.
     */
    @SerializedName("item_type")
    private int mItemType;

    /**
     * The numeric id and the unique_key string are stored independently, and nothing here derives
     * one from the other. equals and hashCode are not overridden, so two News objects with the
     * same id are still unequal and hash apart in sets and maps.
     */
    @SerializedName("id")
    private int mId;
    @SerializedName("unique_key")
    private String mUniqueKey;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("summary")
    private String mSummary;
    @SerializedName("source")
    private String mSource;
    @SerializedName("publish_time")
    private String mPublishTime;
    /**
     * A long, so values above Integer.MAX_VALUE (2147483647) fit, and it is parceled with
     * writeLong/readLong to match. Nothing in this class converts between it and the publish_time
     * text.
     */
    @SerializedName("publish_timestamp")
    private long mPublishTimestamp;
    @SerializedName("label_name")
    private String mLabelName;
    @SerializedName("label_icon")
    private String mLabelIcon;
    @SerializedName("h5_url")
    private String mH5Url;
    @SerializedName("ori_url")
    private String mOriUrl;
    @SerializedName("share_summary")
    private String mShareSummary;
    @SerializedName("coin_name")
    private String mCoinName;
    @SerializedName("cht_name")
    private String mChtName;
    @SerializedName("coin_icon")
    private String mCoinIcon;
    @SerializedName("coin_id")
    private int mCoinId;
    @SerializedName("pair_id")
    private int mPairId;
    @SerializedName("rf")
    private String mRf;
    @SerializedName("rf_rate")
    private String mRfRate;
    @SerializedName("article_type")
    private int mArticleType;
    /**
     * A nested object decoded from the author key. It stays null when the key is absent and is
     * parceled with writeParcelable.
     */
    @SerializedName("author")
    private NewsAuthor mAuthor;
    /**
     * A list of plain strings from the thumb array. It is parceled with writeStringList, as are
     * img_list and reply_comment below.
     */
    @SerializedName("thumb")
    private List<String> mThumb;
    @SerializedName("label_key")
    private String mLabelKey;
    @SerializedName("special_style")
    private String mSpecialStyle;
    /**
     * Held as a String, as are browse, views and share_count, so callers must parse it before
     * doing arithmetic. Gson also accepts a JSON number for a String field and stores its text;
     * for example 120 is stored as "120".
     */
    @SerializedName("click")
    private String mClick;
    @SerializedName("subject_id")
    private int mSubjectId;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("rates")
    private int mRates;
    @SerializedName("idea")
    private String mIdea;
    @SerializedName("point")
    private String mPoint;
    /**
     * type, invisible and review_status are stored as raw ints. Callers compare the numbers
     * themselves, and a missing key reads as 0.
     */
    @SerializedName("type")
    private int mType;
    @SerializedName("invisible")
    private int mInvisible;
    @SerializedName("review_status")
    private int mReviewStatus;

    @SerializedName("reply_time")
    private String mReplyTime;
    /**
     * Gson fills this from the user key, or from user_data when the payload uses that name
     * instead. If both keys appear in one object, the value read last wins.
     */
    @SerializedName(value = "user", alternate = "user_data")
    private SimpleUser mUser;
    @SerializedName("browse")
    private String mBrowse;
    /**
     * is_like and the later is_new, is_rates and is_favor keys are ints, not booleans. An absent
     * key therefore reads as 0, not false.
     */
    @SerializedName("is_like")
    private int mIsLike;
    /**
     * comments and reply_num are ints, unlike the String count fields, so a JSON string holding a
     * non-numeric value here makes Gson fail the whole decode.
     */
    @SerializedName("comments")
    private int mComments;
    @SerializedName("reply_num")
    private int mReplyNum;
    @SerializedName("img_list")
    private List<String> mImgList;
    @SerializedName("reply_comment")
    private List<String> mReplyComment;
    @SerializedName("subject")
    private String mSubject;
    @SerializedName("last_post_time")
    private String mLastPostTime;
    @SerializedName("create_time")
    private String mCreateTime;
    @SerializedName("views")
    private String mViews;
    @SerializedName("is_new")
    private int mIsNew;
    @SerializedName("content")
    private String mContent;
    @SerializedName("is_rates")
    private int mIsRates;
    @SerializedName("is_favor")
    private int mIsFavor;
    @SerializedName("share_count")
    private String mShareCount;
    @SerializedName("url")
    private String mUrl;
    /**
     * A single TopicTag, separate from the mTopicTags list. It is parceled with writeParcelable,
     * which also records its class name, whereas the list is written with writeTypedList.
     */
    @SerializedName("topic_tag_data")
    private TopicTag mTopicTagData;
    @SerializedName("reason_mark")
    private String mReasonMark;
    @SerializedName("status")
    private int mStatus;
    @SerializedName("data_type")
    private int mDataType;
    @SerializedName("share_info")
    private TopicTagShare mShareInfo;
    /**
     * Has a getter but no setter, so only Gson decoding or the Parcel constructor assigns it.
     */
    @SerializedName("coin_data")
    private DiscussCoinData mCoinData;

    /**
     * Gson builds instances through this no-arg constructor, so fields whose keys are absent keep
     * their Java defaults.
     */
    public News() {}

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object. The same holds for the other list getters.
     */
    public List<TopicTag> getTopicTags() {
        return mTopicTags;
    }

    /**
     * Stores the caller's list reference as is; null is accepted and later parcels as a null list.
     */
    public void setTopicTags(List<TopicTag> mTopicTags) {
        this.mTopicTags = mTopicTags;
    }

    public int getCard() {
        return mCard;
    }

    public void setCard(int mCard) {
        this.mCard = mCard;
    }

    public int getItemType() {
        return mItemType;
    }

    public void setItemType(int mItemType) {
        this.mItemType = mItemType;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getUniqueKey() {
        return mUniqueKey;
    }

    public void setUniqueKey(String mUniqueKey) {
        this.mUniqueKey = mUniqueKey;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String mSummary) {
        this.mSummary = mSummary;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String mSource) {
        this.mSource = mSource;
    }

    public String getPublishTime() {
        return mPublishTime;
    }

    public void setPublishTime(String mPublishTime) {
        this.mPublishTime = mPublishTime;
    }

    public long getPublishTimestamp() {
        return mPublishTimestamp;
    }

    public void setPublishTimestamp(long mPublishTimestamp) {
        this.mPublishTimestamp = mPublishTimestamp;
    }

    public String getLabelName() {
        return mLabelName;
    }

    public void setLabelName(String mLabelName) {
        this.mLabelName = mLabelName;
    }

    public String getLabelIcon() {
        return mLabelIcon;
    }

    public void setLabelIcon(String mLabelIcon) {
        this.mLabelIcon = mLabelIcon;
    }
    public String getH5Url() {
        return mH5Url;
    }

    public void setH5Url(String h5Url) {
        this.mH5Url = h5Url;
    }

    public String getOriUrl() {
        return mOriUrl;
    }

    public void setOriUrl(String oriUrl) {
        this.mOriUrl = oriUrl;
    }

    public String getShareSummary() {
        return mShareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.mShareSummary = shareSummary;
    }

    public String getCoinName() {
        return mCoinName;
    }

    public void setCoinName(String coinName) {
        this.mCoinName = coinName;
    }

    public String getChtName() {
        return mChtName;
    }

    public void setChtName(String chtName) {
        this.mChtName = chtName;
    }

    public String getCoinIcon() {
        return mCoinIcon;
    }

    public void setCoinIcon(String coinIcon) {
        this.mCoinIcon = coinIcon;
    }

    public int getCoinId() {
        return mCoinId;
    }

    public void setCoinId(int coinId) {
        this.mCoinId = coinId;
    }

    public int getPairId() {
        return mPairId;
    }

    public void setPairId(int pairId) {
        this.mPairId = pairId;
    }

    public String getRf() {
        return mRf;
    }

    public void setRf(String rf) {
        this.mRf = rf;
    }

    public String getRfRate() {
        return mRfRate;
    }

    public void setRfRate(String rfRate) {
        this.mRfRate = rfRate;
    }

    public int getArticleType() {
        return mArticleType;
    }

    public void setArticleType(int articleType) {
        this.mArticleType = articleType;
    }

    /**
     * Returns null when the payload had no author key, or when a parcel carried a null author.
     */
    public NewsAuthor getAuthor() {
        return mAuthor;
    }

    public void setAuthor(NewsAuthor author) {
        this.mAuthor = author;
    }

    public List<String> getThumb() {
        return mThumb;
    }

    public void setThumb(List<String> mThumb) {
        this.mThumb = mThumb;
    }

    public String getLabelKey() {
        return mLabelKey;
    }

    public void setLabelKey(String mLabelKey) {
        this.mLabelKey = mLabelKey;
    }

    public String getSpecialStyle() {
        return mSpecialStyle;
    }

    public void setSpecialStyle(String mSpecialStyle) {
        this.mSpecialStyle = mSpecialStyle;
    }

    public String getClick() {
        return mClick;
    }

    public void setClick(String mClick) {
        this.mClick = mClick;
    }

    public int getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(int mSubjectId) {
        this.mSubjectId = mSubjectId;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public int getRates() {
        return mRates;
    }

    public void setRates(int mRates) {
        this.mRates = mRates;
    }

    public String getIdea() {
        return mIdea;
    }

    public void setIdea(String mIdea) {
        this.mIdea = mIdea;
    }

    public String getPoint() {
        return mPoint;
    }

    public void setPoint(String mPoint) {
        this.mPoint = mPoint;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public int getInvisible() {
        return mInvisible;
    }

    public void setInvisible(int invisible) {
        this.mInvisible = invisible;
    }

    public int getReviewStatus() {
        return mReviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.mReviewStatus = reviewStatus;
    }

    public String getReplyTime() {
        return mReplyTime;
    }

    public void setReplyTime(String replyTime) {
        this.mReplyTime = replyTime;
    }

    /**
     * Returns null when neither user nor user_data was present, or when a parcel carried a null
     * user.
     */
    public SimpleUser getUser() {
        return mUser;
    }

    public void setUser(SimpleUser user) {
        this.mUser = user;
    }

    public String getBrowse() {
        return mBrowse;
    }

    public void setBrowse(String browse) {
        this.mBrowse = browse;
    }

    public int getIsLike() {
        return mIsLike;
    }

    public void setIsLike(int isLike) {
        this.mIsLike = isLike;
    }

    public int getComments() {
        return mComments;
    }

    public void setComments(int comments) {
        this.mComments = comments;
    }

    public int getReplyNum() {
        return mReplyNum;
    }

    public void setReplyNum(int replyNum) {
        this.mReplyNum = replyNum;
    }

    public List<String> getImgList() {
        return mImgList;
    }

    public void setImgList(List<String> imgList) {
        this.mImgList = imgList;
    }

    public List<String> getReplyComment() {
        return mReplyComment;
    }

    public void setReplyComment(List<String> replyComment) {
        this.mReplyComment = replyComment;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        this.mSubject = subject;
    }

    public String getLastPostTime() {
        return mLastPostTime;
    }

    public void setLastPostTime(String lastPostTime) {
        this.mLastPostTime = lastPostTime;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }

    public String getViews() {
        return mViews;
    }

    public void setViews(String views) {
        this.mViews = views;
    }

    public int getIsNew() {
        return mIsNew;
    }

    public void setIsNew(int isNew) {
        this.mIsNew = isNew;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public int getIsRates() {
        return mIsRates;
    }

    public void setIsRates(int isRates) {
        this.mIsRates = isRates;
    }

    public int getIsFavor() {
        return mIsFavor;
    }

    public void setIsFavor(int isFavor) {
        this.mIsFavor = isFavor;
    }

    public String getShareCount() {
        return mShareCount;
    }

    public void setShareCount(String shareCount) {
        this.mShareCount = shareCount;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public TopicTag getTopicTagData() {
        return mTopicTagData;
    }

    public void setTopicTagData(TopicTag topicTagData) {
        this.mTopicTagData = topicTagData;
    }

    public String getReasonMark() {
        return mReasonMark;
    }

    public void setReasonMark(String mReasonMark) {
        this.mReasonMark = mReasonMark;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public int getDataType() {
        return mDataType;
    }

    public void setDataType(int mDataType) {
        this.mDataType = mDataType;
    }

    /**
     * The only accessor for mCoinData. It returns null when coin_data was absent.
     */
    public DiscussCoinData getCoinData() {
        return mCoinData;
    }

    public TopicTagShare getShareInfo() {
        return mShareInfo;
    }

    public void setShareInfo(TopicTagShare mShareInfo) {
        this.mShareInfo = mShareInfo;
    }

    @Override
    public String toString() {
        // Builds a debug string by concatenation. Lists and nested objects print through their own
        // toString, and null fields print as the text null.
        return "News{" +
                ", mTopicTags=" + mTopicTags +
                ", mCard=" + mCard +
                ", mItemType=" + mItemType +
                ", mId=" + mId +
                ", mUniqueKey='" + mUniqueKey + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mSummary='" + mSummary + '\'' +
                ", mSource='" + mSource + '\'' +
                ", mPublishTime='" + mPublishTime + '\'' +
                ", mPublishTimestamp=" + mPublishTimestamp +
                ", mLabelName='" + mLabelName + '\'' +
                ", mLabelIcon='" + mLabelIcon + '\'' +
                ", mH5Url='" + mH5Url + '\'' +
                ", mOriUrl='" + mOriUrl + '\'' +
                ", mShareSummary='" + mShareSummary + '\'' +
                ", mCoinName='" + mCoinName + '\'' +
                ", mChtName='" + mChtName + '\'' +
                ", mCoinIcon='" + mCoinIcon + '\'' +
                ", mCoinId=" + mCoinId +
                ", mPairId=" + mPairId +
                ", mRf='" + mRf + '\'' +
                ", mRfRate='" + mRfRate + '\'' +
                ", mArticleType=" + mArticleType +
                ", mAuthor=" + mAuthor +
                ", mThumb=" + mThumb +
                ", mLabelKey='" + mLabelKey + '\'' +
                ", mSpecialStyle='" + mSpecialStyle + '\'' +
                ", mClick='" + mClick + '\'' +
                ", mSubjectId=" + mSubjectId +
                ", mMessage='" + mMessage + '\'' +
                ", mRates=" + mRates +
                ", mIdea='" + mIdea + '\'' +
                ", mPoint='" + mPoint + '\'' +
                ", mType=" + mType +
                ", mInvisible=" + mInvisible +
                ", mReviewStatus=" + mReviewStatus +
                ", mReplyTime='" + mReplyTime + '\'' +
                ", mUser=" + mUser +
                ", mBrowse='" + mBrowse + '\'' +
                ", mIsLike=" + mIsLike +
                ", mComments=" + mComments +
                ", mReplyNum=" + mReplyNum +
                ", mImgList=" + mImgList +
                ", mReplyComment=" + mReplyComment +
                ", mSubject='" + mSubject + '\'' +
                ", mLastPostTime='" + mLastPostTime + '\'' +
                ", mCreateTime='" + mCreateTime + '\'' +
                ", mViews='" + mViews + '\'' +
                ", mIsNew=" + mIsNew +
                ", mContent='" + mContent + '\'' +
                ", mIsRates=" + mIsRates +
                ", mIsFavor=" + mIsFavor +
                ", mShareCount='" + mShareCount + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mTopicTagData=" + mTopicTagData +
                ", mReasonMark='" + mReasonMark + '\'' +
                ", mStatus='" + mStatus + '\'' +
                ", mDataType=" + mDataType +
                ", mShareInfo=" + mShareInfo +
                '}';
    }
    /**
     * Returns 0 because none of the written values is a file descriptor. CONTENTS_FILE_DESCRIPTOR
     * is the only flag this method can report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values without field names, so the constructor must read them back one for
     * one in this sequence. Inserting, removing or reordering a write without the matching read
     * shifts every later value; for example, a string would then be read where an int was written.
     * The sequence follows the field declarations, except that mUser is written after mIsNew.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as count -1 and comes back null from createTypedArrayList. Each
        // element is written through TopicTag's own writeToParcel, without its class name.
        dest.writeTypedList(this.mTopicTags);
        dest.writeInt(this.mCard);
        dest.writeInt(this.mItemType);

        dest.writeInt(this.mId);
        dest.writeString(this.mUniqueKey);
        dest.writeString(this.mTitle);
        dest.writeString(this.mSummary);
        dest.writeString(this.mSource);
        dest.writeString(this.mPublishTime);
        // The only long in the sequence. It must stay paired with readLong, because reading it as
        // an int would take only part of the value and misalign everything after it.
        dest.writeLong(this.mPublishTimestamp);
        dest.writeString(this.mLabelName);
        dest.writeString(this.mLabelIcon);
        dest.writeString(this.mH5Url);
        dest.writeString(this.mOriUrl);
        dest.writeString(this.mShareSummary);
        dest.writeString(this.mCoinName);
        dest.writeString(this.mChtName);
        dest.writeString(this.mCoinIcon);
        dest.writeInt(this.mCoinId);
        dest.writeInt(this.mPairId);
        dest.writeString(this.mRf);
        dest.writeString(this.mRfRate);
        dest.writeInt(this.mArticleType);
        // writeParcelable records the class name and then the object, or a null marker. This lets
        // a missing author round-trip as null, and flags pass through to the nested write.
        dest.writeParcelable(this.mAuthor, flags);
        dest.writeStringList(this.mThumb);
        dest.writeString(this.mLabelKey);
        dest.writeString(this.mSpecialStyle);
        dest.writeString(this.mClick);
        dest.writeInt(this.mSubjectId);
        dest.writeString(this.mMessage);
        dest.writeInt(this.mRates);
        dest.writeString(this.mIdea);
        dest.writeString(this.mPoint);
        dest.writeInt(this.mType);
        dest.writeInt(this.mInvisible);
        dest.writeInt(this.mReviewStatus);
        dest.writeString(this.mReplyTime);
        dest.writeString(this.mBrowse);
        dest.writeInt(this.mIsLike);
        dest.writeInt(this.mComments);
        dest.writeInt(this.mReplyNum);
        // A null list is written as count -1 and becomes null again on reading; a non-null list is
        // rebuilt as an ArrayList of its strings.
        dest.writeStringList(this.mImgList);
        dest.writeStringList(this.mReplyComment);
        dest.writeString(this.mSubject);
        dest.writeString(this.mLastPostTime);
        dest.writeString(this.mCreateTime);
        dest.writeString(this.mViews);
        dest.writeInt(this.mIsNew);
        // mUser is written here, after mIsNew, not at its declaration position. The constructor
        // reads it at this same point.
        dest.writeParcelable(this.mUser, flags);
        dest.writeString(this.mContent);
        dest.writeInt(this.mIsRates);
        dest.writeInt(this.mIsFavor);
        dest.writeString(this.mShareCount);
        dest.writeString(this.mUrl);
        dest.writeParcelable(this.mTopicTagData, flags);
        dest.writeString(this.mReasonMark);
        dest.writeInt(this.mStatus);
        dest.writeInt(this.mDataType);
        dest.writeParcelable(this.mShareInfo, flags);
        // This is the last value written. Anything appended after it needs a matching read at the
        // end of the constructor.
        dest.writeParcelable(this.mCoinData, flags);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. It is
     * protected and is reached through CREATOR.createFromParcel.
     */
    protected News(Parcel in) {
        // Uses TopicTag.CREATOR to build each element. A -1 count, written for a null list, yields
        // null here.
        this.mTopicTags = in.createTypedArrayList(TopicTag.CREATOR);
        this.mCard = in.readInt();
        this.mItemType = in.readInt();

        this.mId = in.readInt();
        this.mUniqueKey = in.readString();
        this.mTitle = in.readString();
        this.mSummary = in.readString();
        this.mSource = in.readString();
        this.mPublishTime = in.readString();
        this.mPublishTimestamp = in.readLong();
        this.mLabelName = in.readString();
        this.mLabelIcon = in.readString();
        this.mH5Url = in.readString();
        this.mOriUrl = in.readString();
        this.mShareSummary = in.readString();
        this.mCoinName = in.readString();
        this.mChtName = in.readString();
        this.mCoinIcon = in.readString();
        this.mCoinId = in.readInt();
        this.mPairId = in.readInt();
        this.mRf = in.readString();
        this.mRfRate = in.readString();
        this.mArticleType = in.readInt();
        // Passing NewsAuthor's class loader lets the Parcel resolve the class name that
        // writeParcelable stored before it calls that class's CREATOR.
        this.mAuthor = in.readParcelable(NewsAuthor.class.getClassLoader());
        // Returns a new ArrayList of the written strings, or null if a null list was written.
        this.mThumb = in.createStringArrayList();
        this.mLabelKey = in.readString();
        this.mSpecialStyle = in.readString();
        this.mClick = in.readString();
        this.mSubjectId = in.readInt();
        this.mMessage = in.readString();
        this.mRates = in.readInt();
        this.mIdea = in.readString();
        this.mPoint = in.readString();
        this.mType = in.readInt();
        this.mInvisible = in.readInt();
        this.mReviewStatus = in.readInt();
        this.mReplyTime = in.readString();
        this.mBrowse = in.readString();
        this.mIsLike = in.readInt();
        this.mComments = in.readInt();
        this.mReplyNum = in.readInt();
        this.mImgList = in.createStringArrayList();
        this.mReplyComment = in.createStringArrayList();
        this.mSubject = in.readString();
        this.mLastPostTime = in.readString();
        this.mCreateTime = in.readString();
        this.mViews = in.readString();
        this.mIsNew = in.readInt();
        // Read here, after mIsNew, matching the position where writeToParcel wrote mUser.
        this.mUser = in.readParcelable(SimpleUser.class.getClassLoader());
        this.mContent = in.readString();
        this.mIsRates = in.readInt();
        this.mIsFavor = in.readInt();
        this.mShareCount = in.readString();
        this.mUrl = in.readString();
        // Read as a single Parcelable, matching writeParcelable. This differs from the
        // createTypedArrayList call used for the mTopicTags list.
        this.mTopicTagData = in.readParcelable(TopicTag.class.getClassLoader());
        this.mReasonMark = in.readString();
        this.mStatus = in.readInt();
        this.mDataType = in.readInt();
        this.mShareInfo = in.readParcelable(TopicTagShare.class.getClassLoader());
        // This is the last read, matching the last write. If the two sequences ever differ in
        // length, the values read here are the first to go wrong.
        this.mCoinData = in.readParcelable(DiscussCoinData.class.getClassLoader());
    }

    /**
     * Android finds this static field by the exact name CREATOR when it unparcels a News, for
     * example from an Intent extra. newArray only allocates; a size of 3 gives an array of three
     * null slots.
     */
    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
}
