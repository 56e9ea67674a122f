/*
 * Shows a comment-detail reply row with no picture of its own, where a rich text view renders the
 * quoted original comment as HTML. onBind lets the base class bind the shared row first, then
 * fills the quote from the original comment's wrap. Tapping the quote reports an event named
 * ReplyCommentOperation, built from base-class fields, the reply's comment and the adapter
 * position.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.holder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentDetailReplyWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyNoPicturePayForAnalysisCommentDetailViewHolder extends BasePayForAnalysisCommentDetailHolder {
    @BindView(R.id.rtv_reply_comment) EllipsizedRichTextView mRtvReplyComment;

    /**
     * Returns the general BaseViewHolder type rather than this class, so callers see only the
     * adapter's holder type.
     */
    public static BaseViewHolder create(ViewGroup parent) {
        return new ReplyNoPicturePayForAnalysisCommentDetailViewHolder(createItemView(parent, R.layout.item_reply_no_picture_pay_for_analysis_comment_detail));
    }

    public ReplyNoPicturePayForAnalysisCommentDetailViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(PayForAnalysisCommentDetailReplyWrap data) {
        super.onBind(data);
        mRtvReplyComment.setTextForHtmlContent(mData.getOriginalCommentWrap().getHasLinkMessage());
    }

    @OnClick(R.id.rtv_reply_comment)
    public void onOpenCommentDetail() {
        event("ReplyCommentOperation",
                createEventParamsBuilder()
                .put("operationType", "quoteClick")
                .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                .put("ReplyID", mId)
                .put("ReplyTitle", mTitle)
                .put("replyCommentContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "paid")
                .build());
    }
}
