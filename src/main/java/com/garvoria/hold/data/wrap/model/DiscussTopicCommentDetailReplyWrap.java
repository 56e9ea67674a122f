/*
 * Adapts a comment-detail reply model for display. It exposes display-ready strings and flags read
 * from the wrapped DiscussTopicCommentDetailReply, and lets the view change like state and like
 * count in place. Instances come either from the constructor or from create, which copies a
 * SubjectCommentWrap field by field and converts its chain of replied-to comments recursively. The
 * user wrapper and the replied-to comment wrapper are built lazily on first request and then
 * cached. Like and count changes are written straight into the model, so anything else holding
 * that model sees them too.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.DiscussTopicCommentDetailReply;
import com.garvoria.hold.data.source.model.SubjectComment;

public class DiscussTopicCommentDetailReplyWrap extends BaseWrap<DiscussTopicCommentDetailReply> {
    private DiscussTopicCommentDetailReplyWrap mOriginalComment;
    // 这个字段表示当前评论是否需要展示省略号
    private boolean mShowEllipsisState;
    private SimpleUserWrap mUser;

    /**
     * Copies each field of the SubjectComment, then recurses on the reply wrap while it holds a
     * non-null model. A chain where A replies to B and B replies to C therefore becomes nested
     * DiscussTopicCommentDetailReply objects. The intermediate wraps are dropped once their model
     * has been taken.
     */
    public static DiscussTopicCommentDetailReplyWrap create(SubjectCommentWrap data) {
        DiscussTopicCommentDetailReply detailReply = new DiscussTopicCommentDetailReply();
        SubjectComment originalObject = data.getOriginalObject();
        detailReply.setId(originalObject.getId());
        detailReply.setPid(originalObject.getPid());
        detailReply.setMessage(originalObject.getMessage());
        detailReply.setRates(originalObject.getRates());
        detailReply.setComments(originalObject.getComments());
        detailReply.setUser(originalObject.getSimpleUser());
        detailReply.setImgList(originalObject.getImgList());
        detailReply.setIsDelete(originalObject.getIsDelete());
        detailReply.setIsLike(originalObject.getIsLike());
        detailReply.setCreateTime(originalObject.getCreateTime());
        detailReply.setInvisible(originalObject.getInvisible());
        detailReply.setMessageText(originalObject.getMessageText());
        detailReply.setType(originalObject.getType());
        SubjectCommentWrap replyCommentWrap = data.getReplyCommentWrap();
        if (replyCommentWrap.isOriginalObjectNonNull()) {
            DiscussTopicCommentDetailReplyWrap wrap = create(replyCommentWrap);
            DiscussTopicCommentDetailReply replyComment = wrap.getOriginalObject();
            detailReply.setReplyComment(replyComment);
        }
        return new DiscussTopicCommentDetailReplyWrap(detailReply);
    }

    public DiscussTopicCommentDetailReplyWrap(DiscussTopicCommentDetailReply original) {
        super(original);
    }

    public int getViewType() {
        return getOriginalObject().getType();
    }

    public boolean isPassVerification() {
        // Only invisible == 1 counts as passed; any other value, including 0, reads as not passed.
        return getOriginalObject().getInvisible() == 1;
    }

    public SimpleUserWrap getUser() {
        if (mUser == null) {
            mUser = new SimpleUserWrap(getOriginalObject().getUser());
        }
        return mUser;
    }

    public String getCommentPicture() {
        // Only the first image is used. An empty list yields "" so callers can test for the
        // no-picture case.
        if (CollectionUtil.isEmpty(getOriginalObject().getImgList())) {
            return "";
        }
        return getOriginalObject().getImgList().get(0);
    }

    public String getId() {
        return getOriginalObject().getId();
    }

    public String getComment() {
        return getOriginalObject().getMessage();
    }

    public String getPublishTime() {
        return getOriginalObject().getCreateTime();
    }

    public boolean isCanDelete() {
        return 1 == getOriginalObject().getIsDelete();
    }

    public boolean isShowEllipsisState() {
        return mShowEllipsisState;
    }

    public void setEllipsisState(boolean showEllipsisState) {
        mShowEllipsisState = showEllipsisState;
    }

    public void setLikeState(boolean like) {
        // Stores 1 for liked and -1 for not liked; isLike matches only 1.
        getOriginalObject().setIsLike(like ? 1 : -1);
    }

    public String likeCountIncreaseAndGet(Context context) {
        getOriginalObject().setRates(getOriginalObject().getRates() + 1);
        return getLikeCount(context);
    }

    public String getLikeCount(Context context) {
        // A count of 0 renders as "" rather than "0". For example, rates 4 after
        // likeCountIncreaseAndGet becomes 5 and returns "5", while rates 1 after
        // likeCountDecreaseAndGet becomes 0 and returns "".
        if (getOriginalObject().getRates() == 0) {
            return "";
        }
        return String.valueOf(getOriginalObject().getRates());
    }

    public String likeCountDecreaseAndGet(Context context) {
        getOriginalObject().setRates(getOriginalObject().getRates() - 1);
        return getLikeCount(context);
    }

    public boolean isLike() {
        return 1 == getOriginalObject().getIsLike();
    }

    public String getCommentReplyCount() {
        int replyCount = getOriginalObject().getComments();
        if (replyCount == 0) {
            return "";
        }
        return String.valueOf(replyCount);
    }

    public DiscussTopicCommentDetailReplyWrap getOriginalCommentWrap() {
        // Built once from the model's current reply comment and reused afterwards. If the model's
        // reply comment is replaced later, this wrapper does not reflect the change.
        if (mOriginalComment == null) {
            mOriginalComment = new DiscussTopicCommentDetailReplyWrap(
                    getOriginalObject().getReplyComment());
        }
        return mOriginalComment;
    }

    public String getHasLinkMessage() {
        return getOriginalObject().getMessageText();
    }

    public int getCommentReplayCountNumber() {
        return getOriginalObject().getComments();
    }

}
