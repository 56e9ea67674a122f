/*
 * Wraps the top-level comment of a paid-analysis comment detail, giving its author, text, time,
 * views, images, like state and the topic it belongs to. The author and topic are wrapped on first
 * request and cached. Like toggling and count changes write straight into the model. The label
 * follows the same rule as in the reply wrapper: the count in parentheses appears only when it is
 * non-zero.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.PayForAnalysisCommentDetail;

import java.util.List;
import java.util.Locale;

/**
 * Description: 付费分析评论详情
 */

public class PayForAnalysisCommentDetailWrap extends BaseWrap<PayForAnalysisCommentDetail> {
    private SimpleUserWrap mUser;
    private SimpleDiscussTopicInfoWrap mTopicInfo;

    public PayForAnalysisCommentDetailWrap(PayForAnalysisCommentDetail originalObject) {
        super(originalObject);
    }

    public SimpleUserWrap getUser() {
        if (mUser == null) {
            mUser = new SimpleUserWrap(getOriginalObject().getUser());
        }
        return mUser;
    }

    public String getComment() {
        return getOriginalObject().getMessage();
    }

    public String getPublishTime() {
        return getOriginalObject().getCreateTime();
    }

    public boolean isLike() {
        return 1 == getOriginalObject().getIsLike();
    }

    /**
     * Stores 1 for liked and -1 for not liked; isLike is true only for 1.
     */
    public void setLikeState(boolean likeState) {
        getOriginalObject().setIsLike(likeState ? 1 : -1);
    }

    /**
     * Increments the model's rates and returns the new label; for example, 0 becomes 1 and the
     * label gains "(1)".
     */
    public String likeCountIncreaseAndGet(Context context) {
        getOriginalObject().setRates(getOriginalObject().getRates() + 1);
        return getLikeCount(context);
    }

    /**
     * Returns the plain like string at 0 rates and appends "(n)" for any other value, formatted
     * with the default locale.
     */
    public String getLikeCount(Context context) {
        String likeCountDuffix = context.getString(R.string.text_empty_comment_like);
        if (0 != getOriginalObject().getRates()) {
            return String.format(Locale.getDefault(), "%s(%d)", likeCountDuffix, getOriginalObject().getRates());
        } else {
            return likeCountDuffix;
        }
    }

    /**
     * Decrements rates and rebuilds the label; going from 1 to 0 returns the plain string.
     */
    public String likeCountDecreaseAndGet(Context context) {
        getOriginalObject().setRates(getOriginalObject().getRates() - 1);
        return getLikeCount(context);
    }

    public String getId() {
        return getOriginalObject().getId();
    }

    /**
     * 是否通过评论审核
     */
    public boolean isPassVerification() {
        // Counts as passed only when invisible equals 1.
        return getOriginalObject().getInvisible() == 1;
    }

    /**
     * 获取话题的币种id
     */
    public int getCoinId() {
        // Reads the coin id from the model's subject on each call, not through the cached topic
        // wrapper.
        return getOriginalObject().getSubject().getCoinId();
    }

    public String getViews() {
        return getOriginalObject().getBrowse();
    }

    /**
     * Returns whatever list the model gives, unfiltered; getFirstCommentPicture is the variant
     * that handles an empty list.
     */
    public List<String> getCommentPictures() {
        return getOriginalObject().getImgList();
    }

    /**
     * 获取评论中的第一张图的url
     */
    public String getFirstCommentPicture() {
        // Returns an empty string when CollectionUtil reports no images; otherwise it returns only
        // the first URL.
        if (CollectionUtil.isEmpty(getOriginalObject().getImgList())) {
            return "";
        } else {
            return getOriginalObject().getImgList().get(0);
        }
    }

    /**
     * Built once from the model's subject; later calls return the same wrapper even if the model's
     * subject is replaced.
     */
    public SimpleDiscussTopicInfoWrap getTopicInfo() {
        if (mTopicInfo == null) {
            mTopicInfo = new SimpleDiscussTopicInfoWrap(getOriginalObject().getSubject());
        }
        return mTopicInfo;
    }
}
