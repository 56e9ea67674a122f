/*
 * Adds the quoted-comment view to the base binding. The view is bound after the base views, and
 * its taps go to onOpenCommentDetail. unbind clears it and then calls the base unbind.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyNoPicturePublicTopicCommentDetailViewHolder_ViewBinding extends BasePublicTopicCommentDetailHolder_ViewBinding {
  private ReplyNoPicturePublicTopicCommentDetailViewHolder target;

  private View replyCommentView;

  public ReplyNoPicturePublicTopicCommentDetailViewHolder_ViewBinding(
      final ReplyNoPicturePublicTopicCommentDetailViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the reply layout has no rtv_reply_comment view. For that reason, this binding must
    // only be used with layouts that include the quote.
    replyCommentView = Utils.findRequiredView(source, R.id.rtv_reply_comment, "field 'mRtvReplyComment' and method 'onOpenCommentDetail'");
    target.mRtvReplyComment = Utils.castView(replyCommentView, R.id.rtv_reply_comment, "field 'mRtvReplyComment'", EllipsizedRichTextView.class);
    replyCommentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenCommentDetail();
      }
    });
  }

  @Override
  public void unbind() {
    ReplyNoPicturePublicTopicCommentDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRtvReplyComment = null;

    replyCommentView.setOnClickListener(null);
    replyCommentView = null;

    // Called after this level has nulled its target. A repeat call therefore fails at this class's
    // own check.
    super.unbind();
  }
}
