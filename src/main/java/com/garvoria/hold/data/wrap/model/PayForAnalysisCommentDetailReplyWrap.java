/*
 * Wraps one reply in a paid-analysis comment thread, for display and for in-place changes to its
 * like state and like count. A static factory copies a SubjectCommentWrap's comment into a new
 * reply model field by field, and recurses through the chain of replied-to comments. The author
 * and the replied-to comment are wrapped on first request and cached. The ellipsis flag lives only
 * in this wrapper, but like changes write into the model, so any other holder of it sees the new
 * values.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.PayForAnalysisCommentDetailReply;
import com.garvoria.hold.data.source.model.SubjectComment;

import java.util.Locale;

/**
 * Description: 付费分析评论详情回复Wrap
 */

public class PayForAnalysisCommentDetailReplyWrap extends BaseWrap<PayForAnalysisCommentDetailReply> {
    /**
     * Cached wrapper for the reply's author, built on the first call to getUser.
     */
    private SimpleUserWrap mUser;
    /**
     * Expand or collapse state for the view only; it starts false and is never written to the
     * model.
     */
    private boolean mShowEllipsisState;
    /**
     * Cached wrapper for the comment this reply answers, built on the first call to
     * getOriginalCommentWrap.
     */
    private PayForAnalysisCommentDetailReplyWrap mOriginalComment;

    /**
     * Copies thirteen fields from the subject comment into a new reply model. If the comment
     * answers another one, create runs on that one too and its model becomes the replyComment. A
     * chain where A replies to B and B replies to C therefore yields A, then B, then C, and
     * recursion stops at the first comment whose reply wrapper holds null.
     */
    public static PayForAnalysisCommentDetailReplyWrap create(SubjectCommentWrap subjectCommentWrap) {
        PayForAnalysisCommentDetailReply payForAnalysisCommentDetailReply = new PayForAnalysisCommentDetailReply();
        SubjectComment subjectComment = subjectCommentWrap.getOriginalObject();
        payForAnalysisCommentDetailReply.setId(subjectComment.getId());
        payForAnalysisCommentDetailReply.setPid(subjectComment.getPid());
        payForAnalysisCommentDetailReply.setMessage(subjectComment.getMessage());
        payForAnalysisCommentDetailReply.setRates(subjectComment.getRates());
        payForAnalysisCommentDetailReply.setComments(subjectComment.getComments());
        payForAnalysisCommentDetailReply.setUser(subjectComment.getSimpleUser());
        payForAnalysisCommentDetailReply.setImgList(subjectComment.getImgList());
        payForAnalysisCommentDetailReply.setIsDelete(subjectComment.getIsDelete());
        payForAnalysisCommentDetailReply.setIsLike(subjectComment.getIsLike());
        payForAnalysisCommentDetailReply.setCreateTime(subjectComment.getCreateTime());
        payForAnalysisCommentDetailReply.setInvisible(subjectComment.getInvisible());
        payForAnalysisCommentDetailReply.setMessageText(subjectComment.getMessageText());
        payForAnalysisCommentDetailReply.setType(subjectComment.getType());
        // Only the model from the recursive call is kept; the wrapper it returns is not stored.
        if (subjectCommentWrap.getReplyCommentWrap().isOriginalObjectNonNull()) {
            payForAnalysisCommentDetailReply.setReplyComment(create(subjectCommentWrap.getReplyCommentWrap()).getOriginalObject());
        }
        return new PayForAnalysisCommentDetailReplyWrap(payForAnalysisCommentDetailReply);
    }

    public PayForAnalysisCommentDetailReplyWrap(PayForAnalysisCommentDetailReply originalObject) {
        super(originalObject);
    }

    public int getViewType() {
        return getOriginalObject().getType();
    }

    public String getId() {
        return getOriginalObject().getId();
    }

    public String getComment() {
        return getOriginalObject().getMessage();
    }

    public SimpleUserWrap getUser() {
        if (mUser == null) {
            mUser = new SimpleUserWrap(getOriginalObject().getUser());
        }
        return mUser;
    }

    public String getPublishTime() {
        return getOriginalObject().getCreateTime();
    }

    /**
     * An isDelete value of 1 allows deletion; any other value does not.
     */
    public boolean isCanDelete() {
        return 1 == getOriginalObject().getIsDelete();
    }

    public boolean isShowEllipsisState() {
        return mShowEllipsisState;
    }

    public void setEllipsisState(boolean showEllipsisState) {
        this.mShowEllipsisState = showEllipsisState;
    }

    /**
     * Stores 1 for liked and -1 for not liked; isLike is true only for 1.
     */
    public void setLikeState(boolean likeState) {
        getOriginalObject().setIsLike(likeState ? 1 : -1);
    }

    /**
     * Adds one to the model's rates and returns the refreshed label; for example, rates 4 becomes
     * 5 and the label ends in "(5)".
     */
    public String likeCountIncreaseAndGet(Context context) {
        getOriginalObject().setRates(getOriginalObject().getRates() + 1);
        return getLikeCount(context);
    }

    /**
     * At 0 rates the label is the like string alone; any other value, negative included, gets the
     * count in parentheses, so rates 3 gives the string followed by "(3)".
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
     * Subtracts one from rates and returns the refreshed label; starting from 0 this gives -1,
     * which getLikeCount shows with a "(-1)" suffix.
     */
    public String likeCountDecreaseAndGet(Context context) {
        getOriginalObject().setRates(getOriginalObject().getRates() - 1);
        return getLikeCount(context);
    }

    public boolean isLike() {
        return 1 == getOriginalObject().getIsLike();
    }

    /**
     * 获取评论回复的条数
     */
    public String getCommentReplyCount() {
        // Zero replies give an empty string, so no count is shown; 7 replies give "7".
        int replyCount = getOriginalObject().getComments();
        return replyCount == 0 ? "" : String.valueOf(replyCount);
    }

    /**
     * 获取评论中的第一张图的url
     */
    public String getCommentPicture() {
        // Returns an empty string when CollectionUtil reports the image list empty; otherwise it
        // returns only the first URL.
        if (CollectionUtil.isEmpty(getOriginalObject().getImgList())) {
            return "";
        } else {
            return getOriginalObject().getImgList().get(0);
        }
    }

    public PayForAnalysisCommentDetailReplyWrap getOriginalCommentWrap() {
        // Wraps the model's replyComment, which create leaves unset when the comment answered
        // nothing; the wrapper is cached after the first call.
        if (mOriginalComment == null) {
            mOriginalComment = new PayForAnalysisCommentDetailReplyWrap(getOriginalObject().getReplyComment());
        }
        return mOriginalComment;
    }

    public String getHasLinkMessage() {
        return getOriginalObject().getMessageText();
    }

    /**
     * The same reply count as getCommentReplyCount, but as an int, with 0 kept as 0.
     */
    public int getCommentReplayCountNumber() {
        return getOriginalObject().getComments();
    }

    /**
     * 是否通过评论审核
     */
    public boolean isPassVerification() {
        // Counts as passed only when invisible equals 1.
        return getOriginalObject().getInvisible() == 1;
    }

}
