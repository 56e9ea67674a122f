/*
 * Reads app start-up settings from an AppInit that may be null and supplies fixed fallbacks. With
 * no AppInit every getter returns its fallback; some getters also fall back when the field is zero
 * or empty, while others return the stored value as is.
 */
package com.garvoria.hold.data.wrap.model;

import android.text.TextUtils;

import com.garvoria.hold.data.source.model.AppInit;
import com.garvoria.hold.data.source.model.TopicTag;

public class AppInitWrap {
    private AppInit mAppInit;

    public AppInitWrap(AppInit appInit) {
        mAppInit = appInit;
    }

    /**
     * 获取新手引导展示的条件
     *
     * @return
     */
    public int newUserGuideShowCondition() {
        // Zero counts as unset, so both a missing AppInit and a stored 0 give 3, while a stored 5
        // stays 5.
        return mAppInit != null && mAppInit.getNewUserGuideShowCondition() != 0 ?
                mAppInit.getNewUserGuideShowCondition() : 3;
    }

    /**
     * 获取使用轮询进行最新价格更新时的时间间隔
     *
     * @return
     */
    public int getPollingUpdateTickerInterval() {
        // Only a missing AppInit falls back to 3; a stored 0 is returned as 0, unlike
        // newUserGuideShowCondition.
        return mAppInit == null ? 3 : mAppInit.getPollingUpdateTickerInterval();
    }

    /**
     * 获取使用轮询进行今日OHLCV更新的时间间隔
     *
     * @return
     */
    public int getPollingUpdateOhlcvInterval() {
        return mAppInit == null ? 3 : mAppInit.getPollingUpdateOhlcvInterval();
    }

    /**
     * 获取话题详情是否使用分享小程序
     *
     * @return
     */
    public boolean topicUseMiniProgramShare() {
        // True when AppInit is missing; otherwise only the stored value 1 gives true, so 0 or 2
        // gives false.
        return mAppInit == null || mAppInit.getTopicUseMiniProgramShare() == 1;
    }

    /**
     * 获取讨论话题Tab中的评论的分享图标
     *
     * @return
     */
    public String getDiscussTopicCommentShareIcon() {
        return mAppInit == null ? "" : mAppInit.getDiscussTopicCommentShareIcon();
    }

    /**
     * 获取新手引导类型
     *
     * @return
     */
    public int getNewUserGuideType() {
        // Like newUserGuideShowCondition, both null and 0 give the fallback 1.
        return mAppInit != null && mAppInit.getNewUserGuideType() != 0 ?
                mAppInit.getNewUserGuideType() : 1;
    }

    /**
     * 获取发布讨论话题时的Title
     *
     * @return
     */
    public String getDiscussPostCommentTitle() {
        // A null or empty stored title falls back to the built-in text.
        return mAppInit != null && !TextUtils.isEmpty(mAppInit.getDiscussPostCommentTitle()) ?
                mAppInit.getDiscussPostCommentTitle() : "行情分析";
    }

    /**
     * 获取付费观点发布时的Title
     *
     * @return
     */
    public String getPaymentAnalysisPostCommentTitle() {
        return mAppInit != null && !TextUtils.isEmpty(mAppInit.getPaymentAnalysisPostCommentTitle()) ?
                mAppInit.getPaymentAnalysisPostCommentTitle() : "付费观点";
    }

    /**
     * 获取付费观点邀请H5页的URL
     *
     * @return
     */
    public String getPayForAnalysisInviteH5Url() {
        // Only a missing AppInit uses the built-in URL; an empty stored URL is returned unchanged.
        return mAppInit == null ?
                "https://h5.app.example/vip_introduce.html" : mAppInit.getPayForAnalysisInviteH5Url();
    }

    /**
     * 获取是否在讨论话题帖子Item中展示
     *
     * @return
     */
    public boolean isShowPayForAnalysisPortalInDiscussTopic() {
        return mAppInit == null || mAppInit.getShowPayForAnalysisPortalInDiscussTopic() == 1;
    }

    /**
     * 获取交易所热度排行榜的标题
     *
     * @return
     */
    public String getExchangeRankTitle() {
        return mAppInit != null && !TextUtils.isEmpty(mAppInit.getExchangeRankTitle()) ?
                mAppInit.getExchangeRankTitle() : "交易所热度排行榜";
    }

    /**
     * 获取发布动态时默认的话题
     *
     * @return
     */
    public TopicTagWrap getDefaultTopicInCreatePost() {
        // Falls back to a tag with id "29" when either AppInit or its topic tag is missing, and
        // builds a new wrap on each call.
        return mAppInit == null || mAppInit.getTopicTag() == null ? new TopicTagWrap(
                new TopicTag("29", "HOLD广场")) : new TopicTagWrap(mAppInit.getTopicTag());
    }
}
