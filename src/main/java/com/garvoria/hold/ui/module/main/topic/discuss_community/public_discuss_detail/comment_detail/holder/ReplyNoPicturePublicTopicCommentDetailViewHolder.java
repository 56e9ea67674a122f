/*
 * Row holder for a reply that quotes the comment it answers. onBind renders the original comment's
 * link-bearing message as HTML in a rich text view. Tapping the quote only calls event with a
 * ReplyCommentOperation parameter set.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.holder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailReplyWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyNoPicturePublicTopicCommentDetailViewHolder extends BasePublicTopicCommentDetailHolder{
  @BindView(R.id.rtv_reply_comment) EllipsizedRichTextView mRtvReplyComment;

  public ReplyNoPicturePublicTopicCommentDetailViewHolder(View final_view) {
    super(final_view);
  }

  /**
   * Declared to return BaseViewHolder, not the concrete type that the non-reply create methods
   * return.
   */
  public static BaseViewHolder create(ViewGroup parent) {
    return new ReplyNoPicturePublicTopicCommentDetailViewHolder(createItemView(parent,
        R.layout.item_reply_no_picture_discuss_topic_comment_detail));
  }

  @Override
  public void onBind(DiscussTopicCommentDetailReplyWrap data) {
    super.onBind(data);

    // Takes the quoted text from the original comment wrapped in the stored data, not from the
    // reply's own text.
    mRtvReplyComment.setTextForHtmlContent(mData.getOriginalCommentWrap().getHasLinkMessage());
  }

  @OnClick(R.id.rtv_reply_comment)
  public void onOpenCommentDetail() {
    // The cast needs the item view's context to be a BaseActivity; otherwise it throws
    // ClassCastException. sortId comes from getAdapterPosition, which is -1 while the holder has
    // no adapter position.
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
