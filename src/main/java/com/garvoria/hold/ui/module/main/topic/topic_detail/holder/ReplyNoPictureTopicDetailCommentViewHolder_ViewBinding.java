/*
 * Adds the quoted-comment text view to the base binding. After the super constructor binds the
 * shared views, this class binds the rich text view and routes its clicks to onOpenCommentDetail.
 * unbind clears that view and listener, then hands the rest to super.unbind.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyNoPictureTopicDetailCommentViewHolder_ViewBinding extends BaseTopicDetailCommentHolder_ViewBinding {
  private ReplyNoPictureTopicDetailCommentViewHolder target;

  /**
   * Held only so unbind can remove the click listener from the quote view.
   */
  private View view2131362720;

  public ReplyNoPictureTopicDetailCommentViewHolder_ViewBinding(
      final ReplyNoPictureTopicDetailCommentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rtv_reply_comment, "field 'mRtvReplyComment' and method 'onOpenCommentDetail'");
    target.mRtvReplyComment = Utils.castView(view, R.id.rtv_reply_comment, "field 'mRtvReplyComment'", EllipsizedRichTextView.class);
    view2131362720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenCommentDetail();
      }
    });
  }

  @Override
  public void unbind() {
    ReplyNoPictureTopicDetailCommentViewHolder target = this.target;
    // Throws on a second call because this class's target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRtvReplyComment = null;

    view2131362720.setOnClickListener(null);
    view2131362720 = null;

    // Runs after this class's own clearing; the base unbind then clears the shared views and
    // throws if they were already cleared.
    super.unbind();
  }
}
