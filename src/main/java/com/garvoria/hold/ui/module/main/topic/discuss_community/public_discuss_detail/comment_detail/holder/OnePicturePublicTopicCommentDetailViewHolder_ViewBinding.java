/*
 * Adds the comment picture to the base binding. The constructor runs the base binding first, then
 * binds the picture and sends its taps to onOpenPicturePreview. unbind clears the picture first
 * and then passes control to the base unbind.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class OnePicturePublicTopicCommentDetailViewHolder_ViewBinding extends BasePublicTopicCommentDetailHolder_ViewBinding {
  /**
   * A separate typed reference, apart from the base binding's private target. Each level checks
   * and clears its own reference.
   */
  private OnePicturePublicTopicCommentDetailViewHolder target;

  private View pictureView;

  public OnePicturePublicTopicCommentDetailViewHolder_ViewBinding(
      final OnePicturePublicTopicCommentDetailViewHolder target, View source) {
    super(target, source);

    this.target = target;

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
    OnePicturePublicTopicCommentDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopicCommentPicture = null;

    pictureView.setOnClickListener(null);
    pictureView = null;

    // Runs last. On a second call, this class's own check has already thrown before the base is
    // reached.
    super.unbind();
  }
}
