/*
 * Extends the base binding with the one picture view. The constructor calls super first, so every
 * base field and listener is bound before the picture view is looked up. This class keeps its own
 * target reference, separate from the superclass's private one, so each level detects a second
 * unbind on its own. unbind clears the picture field and then calls the base unbind.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.holder;

import android.view.View;

import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.PicturesView;

public class OnePictureDiscussTopicCommentViewHolder_ViewBinding extends BaseDiscussTopicCommentViewHolder_ViewBinding {
  private OnePictureDiscussTopicCommentViewHolder target;

  public OnePictureDiscussTopicCommentViewHolder_ViewBinding(
      OnePictureDiscussTopicCommentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mPvCommentPicture = Utils.findRequiredViewAsType(source, R.id.pv_comment_picture, "field 'mPvCommentPicture'", PicturesView.class);
  }

  @Override
  public void unbind() {
    OnePictureDiscussTopicCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPvCommentPicture = null;

    // Called last, so the base check and field clearing run only after this level has cleared its
    // own field.
    super.unbind();
  }
}
