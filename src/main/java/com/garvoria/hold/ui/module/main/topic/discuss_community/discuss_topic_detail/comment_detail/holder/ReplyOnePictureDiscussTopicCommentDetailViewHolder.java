/*
 * Comment-detail holder for a reply with one picture, combining the quote of the reply holder with
 * the picture of the one-picture holder. onBind fills the base views, renders the original
 * comment's link message as HTML and loads the comment picture. Tapping the picture opens the
 * viewer, and tapping the quote sends a ReplyCommentOperation event.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailReplyWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyOnePictureDiscussTopicCommentDetailViewHolder extends BaseDiscussTopicCommentDetailHolder {
    @BindView(R.id.rtv_reply_comment)
    EllipsizedRichTextView mRtvReplyComment;
    @BindView(R.id.iv_topic_comment_picture)
    ImageView mIvTopicCommentPicture;

    public static BaseViewHolder create(ViewGroup parent) {
        return new ReplyOnePictureDiscussTopicCommentDetailViewHolder(createItemView(parent, R.layout.item_reply_one_picture_discuss_topic_comment_detail));
    }

    public ReplyOnePictureDiscussTopicCommentDetailViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(DiscussTopicCommentDetailReplyWrap commentReplyWrap) {
        super.onBind(commentReplyWrap);
        mRtvReplyComment.setTextForHtmlContent(commentReplyWrap.getOriginalCommentWrap().getHasLinkMessage());
        ImageLoader.load(mIvTopicCommentPicture, commentReplyWrap.getCommentPicture());
    }

    @OnClick(R.id.iv_topic_comment_picture)
    public void onOpenPicturePreview() {
        // Uses mData at tap time, so the picture opened belongs to the item the holder is
        // currently bound to.
        PictureViewerActivity.launch(itemView.getContext(), mData.getCommentPicture());
    }

    @OnClick(R.id.rtv_reply_comment)
    public void onOpenCommentDetail() {
        // This handler only logs an event. Casting the context to BaseActivity throws if the item
        // view sits in another kind of context. sortId is -1 when getAdapterPosition finds no
        // position.
        event("ReplyCommentOperation",
                createEventParamsBuilder()
                        .put("operationType", "quoteClick")
                        .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                        .put("ReplyID", mTopicId)
                        .put("ReplyTitle", mTopicTitle)
                        .put("replyCommentContent", mData.getComment())
                        .put("sortId", getAdapterPosition())
                        .put("topicType", "fenxibao")
                        .build());
    }

}
