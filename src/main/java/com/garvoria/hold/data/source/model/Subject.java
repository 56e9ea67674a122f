/*
 * Models a subject or topic. Gson maps JSON keys onto the fields through @SerializedName, and
 * Android moves whole instances across components via Parcelable. Besides plain strings and ints,
 * it nests a list of SubjectRule, a list of SimpleUser, one SimpleUser and one TopicShareData, so
 * parceling a Subject also parcels those objects through their own write and CREATOR code. The
 * Parcel constructor and writeToParcel form a matched pair: both walk the same thirty-one fields
 * in the same order, so any new field must go in at the same position in both. Getters return the
 * stored references, lists included, so a caller that changes a returned list changes this object.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 话题/专题 model
 */
public class Subject implements Parcelable {
    /**
     * Most keys map to String fields, even where the value may look numeric. Only views,
     * is_display, comment_total, is_new and type map to ints, and Gson leaves those at 0 when the
     * key is absent.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("category_id")
    private String mCategoryId;
    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("subject")
    private String mSubject;
    @SerializedName("summary")
    private String mSummary;
    @SerializedName("background")
    private String mBackground;
    @SerializedName("button_img")
    private String mButtonImg;
    @SerializedName("views")
    private int mViews;
    @SerializedName("comments")
    private String mComments;
    @SerializedName("reward")
    private String mReward;
    @SerializedName("last_post_uid")
    private String mLastPostUid;
    @SerializedName("create_time")
    private String mCreateTime;
    @SerializedName("update_time")
    private String mUpdateTime;
    @SerializedName("start_time")
    private String mStartTime;
    @SerializedName("end_time")
    private String mEndTime;
    @SerializedName("pos")
    private String mPos;
    /**
     * Gson builds this list of SubjectRule from a JSON array. If the key is missing, the field
     * stays null, and parceling carries that null through.
     */
    @SerializedName("rules")
    private List<SubjectRule> mRules;
    @SerializedName("is_display")
    private int mIsDisplay;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("comment_total")
    private int mCommentTotal;
    /**
     * The JSON key comment_users fills this field, so the key does not match the getter and setter
     * names.
     */
    @SerializedName("comment_users")
    private List<SimpleUser> mSimpleUsers;

    @SerializedName("share_url")
    private String mShareUrl;
    @SerializedName("share_img")
    private String mShareImg;
    @SerializedName("lottery_time")
    private String mLotteryTime;
    @SerializedName("reward_des")
    private String mRewardDes;
    @SerializedName("is_new")
    private int mIsNew;
    @SerializedName("relate_articles")
    private String mRelateArticles;

    /**
     * Gson parses these nested objects from the JSON objects under sponsor and share_data, and
     * parceling writes them with writeParcelable.
     */
    @SerializedName("sponsor")
    private SimpleUser mSponsor;
    @SerializedName("share_data")
    private TopicShareData mTopicShareData;
    @SerializedName("orders")
    private String mOrders;
    @SerializedName("type")
    private int mType;

    /**
     * This no-argument constructor lets Gson create the instance before it fills the fields
     * reflectively.
     */
    public Subject() {
    }

    protected Subject(Parcel in) {
        mId = in.readString();
        mCategoryId = in.readString();
        mUserId = in.readString();
        mSubject = in.readString();
        mSummary = in.readString();
        mBackground = in.readString();
        mButtonImg = in.readString();
        mViews = in.readInt();
        mComments = in.readString();
        mReward = in.readString();
        mLastPostUid = in.readString();
        mCreateTime = in.readString();
        mUpdateTime = in.readString();
        mStartTime = in.readString();
        mEndTime = in.readString();
        mPos = in.readString();
        // createTypedArrayList reads the element count written by writeTypedList and rebuilds each
        // SubjectRule with its CREATOR. A count of -1, which is written for a null list, yields
        // null rather than an empty list.
        mRules = in.createTypedArrayList(SubjectRule.CREATOR);
        mIsDisplay = in.readInt();
        mStatus = in.readString();
        mCommentTotal = in.readInt();
        // Uses the same pattern for the SimpleUser list, so SimpleUser's own read and write order
        // must also stay in step for this to decode.
        mSimpleUsers = in.createTypedArrayList(SimpleUser.CREATOR);
        mShareUrl = in.readString();
        mShareImg = in.readString();
        mLotteryTime = in.readString();
        mRewardDes = in.readString();
        mIsNew = in.readInt();
        mRelateArticles = in.readString();
        // readParcelable reads the class name that writeParcelable stored and loads that class
        // with the given class loader. A null written on the other side comes back as null.
        mSponsor = in.readParcelable(SimpleUser.class.getClassLoader());
        mTopicShareData = in.readParcelable(TopicShareData.class.getClassLoader());
        mOrders = in.readString();
        mType = in.readInt();
    }

    /**
     * Android locates this static CREATOR by name whenever a Subject is unparceled, including when
     * it sits inside a Bundle or another Parcelable.
     */
    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };

    /**
     * Returns zero, which declares that there are no file descriptors in the flattened form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mCategoryId);
        dest.writeString(mUserId);
        dest.writeString(mSubject);
        dest.writeString(mSummary);
        dest.writeString(mBackground);
        dest.writeString(mButtonImg);
        dest.writeInt(mViews);
        dest.writeString(mComments);
        dest.writeString(mReward);
        dest.writeString(mLastPostUid);
        dest.writeString(mCreateTime);
        dest.writeString(mUpdateTime);
        dest.writeString(mStartTime);
        dest.writeString(mEndTime);
        dest.writeString(mPos);
        // writeTypedList writes the size and then each element through its own writeToParcel, with
        // no class names. That is why the reading side must name the element CREATOR explicitly.
        dest.writeTypedList(mRules);
        dest.writeInt(mIsDisplay);
        dest.writeString(mStatus);
        dest.writeInt(mCommentTotal);
        dest.writeTypedList(mSimpleUsers);
        dest.writeString(mShareUrl);
        dest.writeString(mShareImg);
        dest.writeString(mLotteryTime);
        dest.writeString(mRewardDes);
        dest.writeInt(mIsNew);
        dest.writeString(mRelateArticles);
        // Passes flags on, so the nested objects are written with the same flags as this one.
        dest.writeParcelable(mSponsor, flags);
        dest.writeParcelable(mTopicShareData, flags);
        dest.writeString(mOrders);
        // This is the last write, and a field appended after it must also be read last in the
        // Parcel constructor.
        dest.writeInt(mType);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public String getBackground() {
        return mBackground;
    }

    public void setBackground(String background) {
        mBackground = background;
    }

    public String getButtonImg() {
        return mButtonImg;
    }

    public void setButtonImg(String buttonImg) {
        mButtonImg = buttonImg;
    }

    public int getViews() {
        return mViews;
    }

    public void setViews(int views) {
        mViews = views;
    }

    public String getComments() {
        return mComments;
    }

    public void setComments(String comments) {
        mComments = comments;
    }

    public String getReward() {
        return mReward;
    }

    public void setReward(String reward) {
        mReward = reward;
    }

    public String getLastPostUid() {
        return mLastPostUid;
    }

    public void setLastPostUid(String lastPostUid) {
        mLastPostUid = lastPostUid;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        mUpdateTime = updateTime;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public String getPos() {
        return mPos;
    }

    public void setPos(String pos) {
        mPos = pos;
    }

    public List<SubjectRule> getRules() {
        return mRules;
    }

    public void setRules(List<SubjectRule> rules) {
        mRules = rules;
    }

    public int getIsDisplay() {
        return mIsDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        mIsDisplay = isDisplay;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public int getCommentTotal() {
        return mCommentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        mCommentTotal = commentTotal;
    }

    public List<SimpleUser> getSimpleUsers() {
        return mSimpleUsers;
    }

    public void setSimpleUsers(List<SimpleUser> simpleUsers) {
        mSimpleUsers = simpleUsers;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    public String getShareImg() {
        return mShareImg;
    }

    public void setShareImg(String shareImg) {
        mShareImg = shareImg;
    }

    public String getLotteryTime() {
        return mLotteryTime;
    }

    public void setLotteryTime(String lotteryTime) {
        mLotteryTime = lotteryTime;
    }

    public String getRewardDes() {
        return mRewardDes;
    }

    public void setRewardDes(String rewardDes) {
        mRewardDes = rewardDes;
    }

    public int getIsNew() {
        return mIsNew;
    }

    public void setIsNew(int isNew) {
        mIsNew = isNew;
    }

    public String getRelateArticles() {
        return mRelateArticles;
    }

    public void setRelateArticles(String relateArticles) {
        mRelateArticles = relateArticles;
    }

    public SimpleUser getSponsor() {
        return mSponsor;
    }

    public void setSponsor(SimpleUser sponsor) {
        mSponsor = sponsor;
    }

    public TopicShareData getTopicShareData() {
        return mTopicShareData;
    }

    public void setTopicShareData(TopicShareData topicShareData) {
        mTopicShareData = topicShareData;
    }

    public String getOrders() {
        return mOrders;
    }

    public void setOrders(String orders) {
        mOrders = orders;
    }

    /**
     * Within this class, only Gson and the Parcel constructor assign mType.
     */
    public int getType() {
        return mType;
    }

    /**
     * Builds a debug string with string values single-quoted and ints printed bare. Lists and
     * nested objects are printed through their own toString.
     */
    @Override
    public String toString() {
        return "Subject{" +
                "mId='" + mId + '\'' +
                ", mCategoryId='" + mCategoryId + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mSubject='" + mSubject + '\'' +
                ", mSummary='" + mSummary + '\'' +
                ", mBackground='" + mBackground + '\'' +
                ", mButtonImg='" + mButtonImg + '\'' +
                ", mViews=" + mViews +
                ", mComments='" + mComments + '\'' +
                ", mReward='" + mReward + '\'' +
                ", mLastPostUid='" + mLastPostUid + '\'' +
                ", mCreateTime='" + mCreateTime + '\'' +
                ", mUpdateTime='" + mUpdateTime + '\'' +
                ", mStartTime='" + mStartTime + '\'' +
                ", mEndTime='" + mEndTime + '\'' +
                ", mPos='" + mPos + '\'' +
                ", mRules=" + mRules +
                ", mIsDisplay=" + mIsDisplay +
                ", mStatus='" + mStatus + '\'' +
                ", mCommentTotal=" + mCommentTotal +
                ", mSimpleUsers=" + mSimpleUsers +
                ", mShareUrl='" + mShareUrl + '\'' +
                ", mShareImg='" + mShareImg + '\'' +
                ", mLotteryTime='" + mLotteryTime + '\'' +
                ", mRewardDes='" + mRewardDes + '\'' +
                ", mIsNew=" + mIsNew +
                ", mRelateArticles='" + mRelateArticles + '\'' +
                ", mSponsor=" + mSponsor +
                ", mTopicShareData=" + mTopicShareData +
                ", mOrders='" + mOrders + '\'' +
                '}';
    }
}
