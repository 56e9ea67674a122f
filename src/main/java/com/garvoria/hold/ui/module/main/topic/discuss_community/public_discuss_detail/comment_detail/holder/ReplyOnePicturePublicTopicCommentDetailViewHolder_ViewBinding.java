/*
 * Extends the base binding with the quoted comment and the picture. Both are bound after the base
 * views, each with a debouncing listener that calls its handler. unbind clears both and then
 * passes control to the base unbind.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyOnePicturePublicTopicCommentDetailViewHolder_ViewBinding extends BasePublicTopicCommentDetailHolder_ViewBinding {
  private ReplyOnePicturePublicTopicCommentDetailViewHolder target;

  private View replyCommentView;

  private View pictureView;

  public ReplyOnePicturePublicTopicCommentDetailViewHolder_ViewBinding(
      final ReplyOnePicturePublicTopicCommentDetailViewHolder target, View source) {
    super(target, source);

    // The base binding has already filled the shared fields at this point. Only the two
    // reply-specific views are left to bind.
    this.target = target;

    replyCommentView = Utils.findRequiredView(source, R.id.rtv_reply_comment, "field 'mRtvReplyComment' and method 'onOpenCommentDetail'");
    target.mRtvReplyComment = Utils.castView(replyCommentView, R.id.rtv_reply_comment, "field 'mRtvReplyComment'", EllipsizedRichTextView.class);
    replyCommentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenCommentDetail();
      }
    });
    // Both required lookups throw if their id is missing. The reply-with-picture layout therefore
    // has to contain both views.
    pictureView = Utils.findRequiredView(source, R.id.iv_topic_comment_picture, "field 'mIvTopicCommentPicture' and method 'onOpenPicturePreview'");
    target.mIvTopicCommentPicture = Utils.castView(pictureView, R.id.iv_topic_comment_picture, "field 'mIvTopicCommentPicture'", ImageView.class);
    pictureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenPicturePreview();
      }
    });
  }

  @Override
  public void unbind() {
    ReplyOnePicturePublicTopicCommentDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRtvReplyComment = null;
    target.mIvTopicCommentPicture = null;

    // Removes both listeners before nulling the views, so neither listener keeps the holder
    // referenced.
    replyCommentView.setOnClickListener(null);
    replyCommentView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;

    // Called last, after this level's own double-unbind check and cleanup.
    super.unbind();
  }
}
