/*
 * Extends the base binding with the picture view. The constructor binds the base fields through
 * super and then the extra view. unbind clears the extra field and then passes control to the base
 * unbind.
 */
package com.garvoria.hold.ui.module.main.topic.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class OnePictureTopicViewHolder_ViewBinding extends BaseTopicViewHolder_ViewBinding {
  /**
   * This field is separate from the base class's private target, so each level tracks its own
   * cleared state.
   */
  private OnePictureTopicViewHolder target;

  public OnePictureTopicViewHolder_ViewBinding(OnePictureTopicViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mIvLastReplyContentPic = Utils.findRequiredViewAsType(source, R.id.iv_last_reply_content_pic, "field 'mIvLastReplyContentPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnePictureTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLastReplyContentPic = null;

    // The base unbind clears the shared fields and its own target.
    super.unbind();
  }
}
