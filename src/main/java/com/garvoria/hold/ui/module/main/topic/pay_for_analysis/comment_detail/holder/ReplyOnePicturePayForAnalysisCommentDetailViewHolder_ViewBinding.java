/*
 * Wires both clickable views of the reply-with-picture holder: the quote text goes to
 * onOpenCommentDetail and the picture goes to onOpenPicturePreview. The constructor first runs the
 * base binding, then handles each view in turn. It reuses one local variable and keeps each view
 * in its own field so unbind can detach that view's listener. unbind clears the holder fields,
 * removes both listeners, and calls the base unbind last; it refuses to run twice.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyOnePicturePayForAnalysisCommentDetailViewHolder_ViewBinding extends BasePayForAnalysisCommentDetailHolder_ViewBinding {
  private ReplyOnePicturePayForAnalysisCommentDetailViewHolder target;

  private View view2131362720;

  private View view2131362379;

  public ReplyOnePicturePayForAnalysisCommentDetailViewHolder_ViewBinding(
      final ReplyOnePicturePayForAnalysisCommentDetailViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // view is reused for both lookups; each listener captures target, not view, so reassigning
    // view does not affect the first listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rtv_reply_comment, "field 'mRtvReplyComment' and method 'onOpenCommentDetail'");
    target.mRtvReplyComment = Utils.castView(view, R.id.rtv_reply_comment, "field 'mRtvReplyComment'", EllipsizedRichTextView.class);
    view2131362720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenCommentDetail();
      }
    });
    // If this id is missing from the layout, construction throws here, after the quote view has
    // already been wired.
    view = Utils.findRequiredView(source, R.id.iv_topic_comment_picture, "field 'mIvTopicCommentPicture' and method 'onOpenPicturePreview'");
    target.mIvTopicCommentPicture = Utils.castView(view, R.id.iv_topic_comment_picture, "field 'mIvTopicCommentPicture'", ImageView.class);
    view2131362379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenPicturePreview();
      }
    });
  }

  @Override
  public void unbind() {
    ReplyOnePicturePayForAnalysisCommentDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRtvReplyComment = null;
    target.mIvTopicCommentPicture = null;

    // Removing the listeners means the views no longer reach the holder through the captured
    // target after unbind.
    view2131362720.setOnClickListener(null);
    view2131362720 = null;
    view2131362379.setOnClickListener(null);
    view2131362379 = null;

    super.unbind();
  }
}
