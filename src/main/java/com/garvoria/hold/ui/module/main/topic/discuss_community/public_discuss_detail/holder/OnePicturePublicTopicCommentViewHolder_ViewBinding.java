/*
 * Binds the extra picture view of OnePicturePublicTopicCommentViewHolder on top of the base
 * binding. The super constructor binds all shared views and listeners first, and then this class
 * adds mPvCommentPicture.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.holder;

import android.view.View;

import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.PicturesView;

public class OnePicturePublicTopicCommentViewHolder_ViewBinding extends BasePublicTopicCommentViewHolder_ViewBinding {
  /**
   * This class keeps its own target, apart from the base class's private one, so it can clear its
   * own field. Both refer to the same holder.
   */
  private OnePicturePublicTopicCommentViewHolder target;

  public OnePicturePublicTopicCommentViewHolder_ViewBinding(OnePicturePublicTopicCommentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mPvCommentPicture = Utils.findRequiredViewAsType(source, R.id.pv_comment_picture, "field 'mPvCommentPicture'", PicturesView.class);
  }

  @Override
  public void unbind() {
    OnePicturePublicTopicCommentViewHolder target = this.target;
    // This check runs before super.unbind, so a repeated unbind throws here without touching the
    // base binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPvCommentPicture = null;

    // The subclass field is cleared first, and then the base class clears its own fields and
    // listeners.
    super.unbind();
  }
}
