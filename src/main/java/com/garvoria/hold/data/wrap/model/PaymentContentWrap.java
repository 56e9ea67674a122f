package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.PaymentContent;

import java.util.List;

/**
 * Pairs a comment with its subject. Every getter reads through getComment() or getSubject().
 */
public class PaymentContentWrap extends BaseWrap<PaymentContent> {
    public PaymentContentWrap(PaymentContent object) {
        super(object);
    }

    public String getComment() {
        return getOriginalObject().getComment().getMessage();
    }

    public int getBrowse(){
        // The view count arrives as a string and is parsed here. Integer.parseInt throws
        // NumberFormatException when the value is not a whole number.
        return Integer.parseInt(getOriginalObject().getComment().getBrowse());
    }

    public List<String> getImageList(){
        return getOriginalObject().getComment().getImgList();
    }

    public String getPublishTime() {
        // Uses the comment's create time.
        return getOriginalObject().getComment().getCreateTime();
    }

    public String getSubjectTitle() {
        return getOriginalObject().getSubject().getSubject();
    }

    public String getSubjectId() {
        return getOriginalObject().getSubject().getId();
    }

    public String getCommentId() {
        return getOriginalObject().getComment().getId();
    }

}
