/*
 * Binds the quote text view to mRtvReplyComment and routes its clicks to onOpenCommentDetail;
 * unbind reverses this. The base binding is set up before this class's view and torn down after
 * it. The kept view field exists so unbind can detach the listener.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyNoPicturePayForAnalysisCommentDetailViewHolder_ViewBinding extends BasePayForAnalysisCommentDetailHolder_ViewBinding {
  private ReplyNoPicturePayForAnalysisCommentDetailViewHolder target;

  private View view2131362720;

  public ReplyNoPicturePayForAnalysisCommentDetailViewHolder_ViewBinding(
      final ReplyNoPicturePayForAnalysisCommentDetailViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws with the quoted message if the inflated layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.rtv_reply_comment, "field 'mRtvReplyComment' and method 'onOpenCommentDetail'");
    target.mRtvReplyComment = Utils.castView(view, R.id.rtv_reply_comment, "field 'mRtvReplyComment'", EllipsizedRichTextView.class);
    view2131362720 = view;
    // Debouncing ignores a second tap that arrives before the listener re-arms, so one quick
    // double tap sends a single event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenCommentDetail();
      }
    });
  }

  @Override
  public void unbind() {
    ReplyNoPicturePayForAnalysisCommentDetailViewHolder target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRtvReplyComment = null;

    view2131362720.setOnClickListener(null);
    view2131362720 = null;

    super.unbind();
  }
}
