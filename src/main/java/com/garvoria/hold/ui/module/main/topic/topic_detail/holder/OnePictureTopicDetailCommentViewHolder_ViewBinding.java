/*
 * Extends the base binding with the single-picture image view. The super constructor binds the
 * shared views first; this class then binds the image and routes its clicks to
 * onOpenPicturePreview. unbind releases this class's view and listener before super.unbind clears
 * the shared ones.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class OnePictureTopicDetailCommentViewHolder_ViewBinding extends BaseTopicDetailCommentHolder_ViewBinding {
  /**
   * Hides the base class's target field with a narrower type; each class clears its own copy in
   * its own unbind.
   */
  private OnePictureTopicDetailCommentViewHolder target;

  private View view2131362379;

  public OnePictureTopicDetailCommentViewHolder_ViewBinding(final OnePictureTopicDetailCommentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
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
    OnePictureTopicDetailCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopicCommentPicture = null;

    view2131362379.setOnClickListener(null);
    view2131362379 = null;

    // Called last, so the base class's check for an already cleared binding still sees its own
    // target.
    super.unbind();
  }
}
