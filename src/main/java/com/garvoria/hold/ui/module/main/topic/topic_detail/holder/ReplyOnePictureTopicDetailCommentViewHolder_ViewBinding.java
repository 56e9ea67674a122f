/*
 * Extends the base binding with the two extra views of the reply-with-picture row. The
 * quoted-comment text sends its clicks to onOpenCommentDetail, and the single picture sends its
 * clicks to onOpenPicturePreview. Both lookups are required, so the layout must contain both ids
 * as well as the shared ones. unbind clears both fields and listeners before super.unbind.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyOnePictureTopicDetailCommentViewHolder_ViewBinding extends BaseTopicDetailCommentHolder_ViewBinding {
  private ReplyOnePictureTopicDetailCommentViewHolder target;

  /**
   * This field and the next hold the two clickable views so unbind can detach their listeners.
   */
  private View view2131362720;

  private View view2131362379;

  public ReplyOnePictureTopicDetailCommentViewHolder_ViewBinding(
      final ReplyOnePictureTopicDetailCommentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Runs after super(target, source), so the shared views are already bound when these two are
    // looked up.
    view = Utils.findRequiredView(source, R.id.rtv_reply_comment, "field 'mRtvReplyComment' and method 'onOpenCommentDetail'");
    target.mRtvReplyComment = Utils.castView(view, R.id.rtv_reply_comment, "field 'mRtvReplyComment'", EllipsizedRichTextView.class);
    view2131362720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenCommentDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topic_comment_picture, "field 'mIvTopicCommentPicture' and method 'onOpenPicturePreview'");
    target.mIvTopicCommentPicture = Utils.castView(view, R.id.iv_topic_comment_picture, "field 'mIvTopicCommentPicture'", ImageView.class);
    view2131362379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenPicturePreview();
      }
    });
  }

  @Override
  public void unbind() {
    ReplyOnePictureTopicDetailCommentViewHolder target = this.target;
    // A second unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRtvReplyComment = null;
    target.mIvTopicCommentPicture = null;

    view2131362720.setOnClickListener(null);
    view2131362720 = null;
    view2131362379.setOnClickListener(null);
    view2131362379 = null;

    // Kept last, so the subclass fields and listeners are cleared before the base binding clears
    // the shared views.
    super.unbind();
  }
}
