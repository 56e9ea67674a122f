/*
 * Holds start-up settings from one JSON object: an Audit block, polling intervals for ticker and
 * ohlcv updates, switches stored as ints, prompt texts, an invite page link, the ranking tab title
 * and a default TopicTag for publishing. Gson fills the fields through the annotated keys, and the
 * rest of the program reads them through the getters. The whole object is Parcelable so it can be
 * handed between screens; its two nested objects travel with it through writeParcelable and
 * readParcelable, which requires Audit and TopicTag to be Parcelable themselves.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppInit implements Parcelable {

    /**
     * Nested object that is null when the key is absent from the JSON; that null survives
     * parceling because writeParcelable and readParcelable both accept null.
     */
    @SerializedName("audit")
    private Audit mAudit;
    /**
     * Like the other int switches it is stored raw; which values mean what is decided where it is
     * read.
     */
    @SerializedName("new_user_guide_show_condition")
    private int mNewUserGuideShowCondition;
    /**
     * Stored unchanged from JSON; no unit conversion or range check happens here, so 0 or a
     * negative value reaches callers as it is.
     */
    @SerializedName("polling_update_ticker_interval")
    private int mPollingUpdateTickerInterval;
    @SerializedName("polling_update_ohlcv_interval")
    private int mPollingUpdateOhlcvInterval;
    /**
     * Flag-style fields are ints, not booleans; an absent key leaves the Java default 0.
     */
    @SerializedName("user_self_selection_exposed_in_news_timeline")
    private int mUserSelfSelectionExposedInNewsTimeline;
    //是否显示小程序分享
    @SerializedName("topicUseMiniProgramShare")
    private int topicUseMiniProgramShare;
    //资讯评论的分享图标
    @SerializedName("DiscussTopicCommentShareIcon")
    private String mDiscussTopicCommentShareIcon;
    //新用户身份引导类型
    @SerializedName("new_user_guide_type_v2")
    private int mNewUserGuideType;
    //讨论广场发表评论的提示语
    @SerializedName("discuss_post_comment_title")
    private String mDiscussPostCommentTitle;
    //付费分析的提示语
    @SerializedName("payment_analysis_post_comment_title")
    private String mPaymentAnalysisPostCommentTitle;
    //付费分析邀请的h5链接地址
    @SerializedName("pay_for_analysis_invite_h5_url")
    private String mPayForAnalysisInviteH5Url;
    //在首页讨论广场里是否显示付费服务入口
    @SerializedName("show_pay_for_analysis_portal_in_discuss_topic")
    private int mShowPayForAnalysisPortalInDiscussTopic;
    //行情排行tab的名字
    @SerializedName("exchange_rank_title")
    private String mExchangeRankTitle;
    //发表时取默认的话题
    @SerializedName("community_publish_default_topic")
    private TopicTag mTopicTag;

    public Audit getAudit() {
        return mAudit;
    }

    public void setAudit(Audit audit) {
        mAudit = audit;
    }

    public int getNewUserGuideShowCondition() {
        return mNewUserGuideShowCondition;
    }

    public void setNewUserGuideShowCondition(int newUserGuideShowCondition) {
        mNewUserGuideShowCondition = newUserGuideShowCondition;
    }

    public int getPollingUpdateTickerInterval() {
        return mPollingUpdateTickerInterval;
    }

    public void setPollingUpdateTickerInterval(int pollingUpdateTickerInterval) {
        mPollingUpdateTickerInterval = pollingUpdateTickerInterval;
    }

    public int getPollingUpdateOhlcvInterval() {
        return mPollingUpdateOhlcvInterval;
    }

    public void setPollingUpdateOhlcvInterval(int pollingUpdateOhlcvInterval) {
        mPollingUpdateOhlcvInterval = pollingUpdateOhlcvInterval;
    }

    public int getUserSelfSelectionExposedInNewsTimeline() {
        return mUserSelfSelectionExposedInNewsTimeline;
    }

    public void setUserSelfSelectionExposedInNewsTimeline(int userSelfSelectionExposedInNewsTimeline) {
        mUserSelfSelectionExposedInNewsTimeline = userSelfSelectionExposedInNewsTimeline;
    }

    public int getTopicUseMiniProgramShare() {
        return topicUseMiniProgramShare;
    }

    public void setTopicUseMiniProgramShare(int topicUseMiniProgramShare) {
        this.topicUseMiniProgramShare = topicUseMiniProgramShare;
    }

    public String getDiscussTopicCommentShareIcon() {
        return mDiscussTopicCommentShareIcon;
    }

    public void setDiscussTopicCommentShareIcon(String discussTopicCommentShareIcon) {
        mDiscussTopicCommentShareIcon = discussTopicCommentShareIcon;
    }

    public int getNewUserGuideType() {
        return mNewUserGuideType;
    }

    public void setNewUserGuideType(int newUserGuideType) {
        mNewUserGuideType = newUserGuideType;
    }

    public String getDiscussPostCommentTitle() {
        return mDiscussPostCommentTitle;
    }

    public void setDiscussPostCommentTitle(String discussPostCommentTitle) {
        mDiscussPostCommentTitle = discussPostCommentTitle;
    }

    public String getPaymentAnalysisPostCommentTitle() {
        return mPaymentAnalysisPostCommentTitle;
    }

    public void setPaymentAnalysisPostCommentTitle(String paymentAnalysisPostCommentTitle) {
        mPaymentAnalysisPostCommentTitle = paymentAnalysisPostCommentTitle;
    }

    public String getPayForAnalysisInviteH5Url() {
        return mPayForAnalysisInviteH5Url;
    }

    public void setPayForAnalysisInviteH5Url(String payForAnalysisInviteH5Url) {
        mPayForAnalysisInviteH5Url = payForAnalysisInviteH5Url;
    }

    public int getShowPayForAnalysisPortalInDiscussTopic() {
        return mShowPayForAnalysisPortalInDiscussTopic;
    }

    public void setShowPayForAnalysisPortalInDiscussTopic(int showPayForAnalysisPortalInDiscussTopic) {
        mShowPayForAnalysisPortalInDiscussTopic = showPayForAnalysisPortalInDiscussTopic;
    }

    public String getExchangeRankTitle() {
        return mExchangeRankTitle;
    }

    public void setExchangeRankTitle(String exchangeRankTitle) {
        mExchangeRankTitle = exchangeRankTitle;
    }

    public TopicTag getTopicTag() {
        return mTopicTag;
    }

    public void setTopicTag(TopicTag topicTag) {
        mTopicTag = topicTag;
    }

    /**
     * Reads fourteen values in the exact order of writeToParcel: Audit, five ints, the share icon
     * string, the guide type int, three strings, one int, the ranking title, then TopicTag. The
     * class loaders of Audit and TopicTag are passed so the parcel can locate those classes. If a
     * field is added on one side only, every later read shifts; for example, an extra writeInt
     * right after the Audit would give mNewUserGuideShowCondition that new value and push each
     * later int down one slot.
     */
    protected AppInit(Parcel in) {
        mAudit = in.readParcelable(Audit.class.getClassLoader());
        mNewUserGuideShowCondition = in.readInt();
        mPollingUpdateTickerInterval = in.readInt();
        mPollingUpdateOhlcvInterval = in.readInt();
        mUserSelfSelectionExposedInNewsTimeline = in.readInt();
        topicUseMiniProgramShare = in.readInt();
        mDiscussTopicCommentShareIcon = in.readString();
        mNewUserGuideType = in.readInt();
        mDiscussPostCommentTitle = in.readString();
        mPaymentAnalysisPostCommentTitle = in.readString();
        mPayForAnalysisInviteH5Url = in.readString();
        mShowPayForAnalysisPortalInDiscussTopic = in.readInt();
        mExchangeRankTitle = in.readString();
        mTopicTag = in.readParcelable(TopicTag.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is forwarded so Audit and TopicTag write themselves with the same flags this
        // object received.
        dest.writeParcelable(mAudit, flags);
        dest.writeInt(mNewUserGuideShowCondition);
        dest.writeInt(mPollingUpdateTickerInterval);
        dest.writeInt(mPollingUpdateOhlcvInterval);
        dest.writeInt(mUserSelfSelectionExposedInNewsTimeline);
        dest.writeInt(topicUseMiniProgramShare);
        dest.writeString(mDiscussTopicCommentShareIcon);
        dest.writeInt(mNewUserGuideType);
        dest.writeString(mDiscussPostCommentTitle);
        dest.writeString(mPaymentAnalysisPostCommentTitle);
        dest.writeString(mPayForAnalysisInviteH5Url);
        dest.writeInt(mShowPayForAnalysisPortalInDiscussTopic);
        dest.writeString(mExchangeRankTitle);
        dest.writeParcelable(mTopicTag, flags);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel, only ints, strings and
     * nested parcelables.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel, and by readParcelable in any outer parcelable, to rebuild an AppInit through
     * the protected constructor, the only constructor this class declares.
     */
    public static final Creator<AppInit> CREATOR = new Creator<AppInit>() {
        @Override
        public AppInit createFromParcel(Parcel in) {
            return new AppInit(in);
        }

        @Override
        public AppInit[] newArray(int size) {
            return new AppInit[size];
        }
    };
}
