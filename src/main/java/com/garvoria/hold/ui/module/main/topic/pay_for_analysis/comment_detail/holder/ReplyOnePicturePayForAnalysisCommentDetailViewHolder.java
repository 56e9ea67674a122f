/*
 * Shows a comment-detail reply row that carries its own picture along with a quote of the original
 * comment. onBind lets the base class bind the shared parts, renders the quote's HTML in the rich
 * text view, and loads the reply picture. The two click handlers act independently: the picture
 * opens the full viewer, and the quote reports a ReplyCommentOperation event rather than
 * navigating. It combines the picture handling of the single-picture holder with the quote
 * handling of the no-picture reply holder.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentDetailReplyWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyOnePicturePayForAnalysisCommentDetailViewHolder extends BasePayForAnalysisCommentDetailHolder {
    @BindView(R.id.iv_topic_comment_picture) ImageView mIvTopicCommentPicture;
    @BindView(R.id.rtv_reply_comment)
    EllipsizedRichTextView mRtvReplyComment;

    public static BaseViewHolder create(ViewGroup parent) {
        return new ReplyOnePicturePayForAnalysisCommentDetailViewHolder(createItemView(parent, R.layout.item_reply_one_picture_pay_for_analysis_comment_detail));
    }

    public ReplyOnePicturePayForAnalysisCommentDetailViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(PayForAnalysisCommentDetailReplyWrap data) {
        super.onBind(data);
        // This uses the data parameter, while the click handlers read the picture and comment from
        // mData instead.
        mRtvReplyComment.setTextForHtmlContent(data.getOriginalCommentWrap().getHasLinkMessage());
        ImageLoader.load(mIvTopicCommentPicture, data.getCommentPicture());
    }

    @OnClick(R.id.iv_topic_comment_picture)
    public void onOpenPicturePreview() {
        // Opens the viewer with the same picture that onBind loaded.
        PictureViewerActivity.launch(itemView.getContext(), mData.getCommentPicture());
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
