/*
 * Wraps the content of a reply notification by turning the model's reply comment and its original
 * comment into two SubjectCommentWrap objects. Each wrapper is created on first use and then
 * reused. All reply getters share the reply wrapper, and all original-comment getters share the
 * other one.
 */
package com.garvoria.hold.data.wrap.model;

import android.content.Context;

import com.garvoria.hold.data.source.model.NotifyMessageContent;

public class NotifyMessageContentWrap extends BaseWrap<NotifyMessageContent> {
    private SubjectCommentWrap mReplyCommentWrap;
    private SubjectCommentWrap mOriginalCommentWrap;

    public NotifyMessageContentWrap(NotifyMessageContent originalObject) {
        super(originalObject);
    }

    public String getReplyContent() {
        return getReplyCommentWrap().getComment();
    }

    /**
     * Built once from the model's reply comment; if the model later holds a different comment,
     * this wrapper does not pick it up.
     */
    public SubjectCommentWrap getReplyCommentWrap() {
        if (mReplyCommentWrap == null) {
            mReplyCommentWrap = new SubjectCommentWrap(getOriginalObject().getReplyComment());
        }
        return mReplyCommentWrap;
    }

    public String getActionType() {
        return getOriginalObject().getContent();
    }

    public String getReplyPicture() {
        return getReplyCommentWrap().getTopicCommentSinglePicture();
    }

    public String getOriginalComment(Context context) {
        SubjectCommentWrap wrap = getOriginalCommentWrap();
        // Returns the original comment's text as produced by getHasLinkMessage, not its plain
        // comment field.
        return wrap.getHasLinkMessage();
    }

    public SubjectCommentWrap getOriginalCommentWrap() {
        if (mOriginalCommentWrap == null) {
            mOriginalCommentWrap = new SubjectCommentWrap(getOriginalObject().getComment());
        }
        return mOriginalCommentWrap;
    }

    public String getOriginalCommentId() {
        return getOriginalCommentWrap().getReplyId();
    }

    public String getReplyCommentId() {
        return getReplyCommentWrap().getReplyId();
    }
}
