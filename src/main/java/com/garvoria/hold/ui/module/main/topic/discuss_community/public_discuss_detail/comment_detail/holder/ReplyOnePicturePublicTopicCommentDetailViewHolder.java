/*
 * Row holder for a reply that quotes the comment it answers and also shows one picture. onBind
 * fills the base views, renders the quoted message as HTML and loads the picture. Tapping the
 * picture opens the viewer, and tapping the quote calls event.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.holder;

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

public class ReplyOnePicturePublicTopicCommentDetailViewHolder extends BasePublicTopicCommentDetailHolder{
  @BindView(R.id.rtv_reply_comment) EllipsizedRichTextView mRtvReplyComment;
  /**
   * Bound to the same id as in the one-picture holder, so its layout must also contain that
   * picture view.
   */
  @BindView(R.id.iv_topic_comment_picture) ImageView mIvTopicCommentPicture;

  public ReplyOnePicturePublicTopicCommentDetailViewHolder(View final_view) {
    super(final_view);
  }

  public static BaseViewHolder create(ViewGroup parent) {
    return new ReplyOnePicturePublicTopicCommentDetailViewHolder(createItemView(parent,
        R.layout.item_reply_one_picture_discuss_topic_comment_detail));
  }

  @Override
  public void onBind(DiscussTopicCommentDetailReplyWrap data) {
    super.onBind(data);

    // Uses the data argument directly for both the quote and the picture.
    mRtvReplyComment.setTextForHtmlContent(data.getOriginalCommentWrap().getHasLinkMessage());
    ImageLoader.load(mIvTopicCommentPicture, data.getCommentPicture());
  }

  @OnClick(R.id.iv_topic_comment_picture)
  public void onOpenPicturePreview() {
    PictureViewerActivity.launch(itemView.getContext(), mData.getCommentPicture());
  }

  @OnClick(R.id.rtv_reply_comment)
  public void onOpenCommentDetail() {
    // Builds the same parameters as the no-picture reply holder. The context must be a
    // BaseActivity for the cast to succeed, and sortId can be -1 when the holder has no adapter
    // position.
    event("ReplyCommentOperation",  createEventParamsBuilder()
            .put("operationType", "quoteClick")
            .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
            .put("ReplyID", mTopicId)
            .put("ReplyTitle", mTopicTitle)
            .put("replyCommentContent", mData.getComment())
            .put("sortId", getAdapterPosition())
            .put("topicType", "fenxibaoHot").build());
  }
}
