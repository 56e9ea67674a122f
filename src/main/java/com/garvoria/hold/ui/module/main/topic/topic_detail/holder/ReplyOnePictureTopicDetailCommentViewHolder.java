/*
 * A comment row holder for a comment that both quotes another comment and carries one picture.
 * onBind runs the shared binding, sets the quoted comment's HTML text and loads the single
 * picture. Tapping the picture opens the picture viewer; tapping the quote logs an event and opens
 * the quoted comment's detail. Unlike the no-picture reply holder, the quote tap logs
 * TopicReplyOperation with topic keys whatever mLocation holds.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.module.main.topic.topic_detail.comment_detail.TopicCommentDetailFragment;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyOnePictureTopicDetailCommentViewHolder extends BaseTopicDetailCommentHolder {
    @BindView(R.id.iv_topic_comment_picture)
    ImageView mIvTopicCommentPicture;
    @BindView(R.id.rtv_reply_comment)
    EllipsizedRichTextView mRtvReplyComment;

    public static BaseViewHolder create(ViewGroup parent) {
        return new ReplyOnePictureTopicDetailCommentViewHolder(createItemView(parent, R.layout.item_reply_one_picture_topic_comment));
    }

    public ReplyOnePictureTopicDetailCommentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(SubjectCommentWrap data) {
        super.onBind(data);
        mRtvReplyComment.setTextForHtmlContent(data.getReplyCommentWrap().getHasLinkMessage());
        ImageLoader.load(mIvTopicCommentPicture, data.getTopicCommentSinglePicture());
    }

    @OnClick(R.id.iv_topic_comment_picture)
    public void onOpenPicturePreview() {
        PictureViewerActivity.launch(itemView.getContext(), mData.getTopicCommentSinglePicture());
    }

    @OnClick(R.id.rtv_reply_comment)
    public void onOpenCommentDetail() {
        // Taps on a deleted quoted comment are ignored, so neither the event nor the detail screen
        // follows.
        if (mData.getReplyCommentWrap().isDeletedComment()) {
            return;
        }
        // The screenID lookup casts the item view's context to BaseActivity, so it throws for any
        // other context.
        event("TopicReplyOperation", createEventParamsBuilder()
                .put("operationType", "quoteClick")
                .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                .put("topicID", mSubjectId)
                .put("topicTitle", mSubjectTitle)
                .put("replyContent", mData.getComment())
                .put("sortId", getAdapterPosition())
                .put("topicType", "ordinary")
                .build());
        // The detail opened is the quoted comment's, found by its reply id.
        TopicCommentDetailFragment.launch(itemView.getContext(), mData.getReplyCommentWrap().getReplyId());
    }
}
