/*
 * Adds the picture view binding on top of the base comment binding; the base constructor runs
 * first, so all shared views are bound before the picture view.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.holder;

import android.view.View;

import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.PicturesView;

public class OnePicturePayForAnalysisCommentViewHolder_ViewBinding extends BasePayForAnalysisCommentViewHolder_ViewBinding {
  private OnePicturePayForAnalysisCommentViewHolder target;

  public OnePicturePayForAnalysisCommentViewHolder_ViewBinding(
      OnePicturePayForAnalysisCommentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mPvCommentPicture = Utils.findRequiredViewAsType(source, R.id.pv_comment_picture, "field 'mPvCommentPicture'", PicturesView.class);
  }

  @Override
  public void unbind() {
    // Keeps its own copy of target and clears its own field first, then lets the base unbind clear
    // the rest; a second call throws here before reaching the base.
    OnePicturePayForAnalysisCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPvCommentPicture = null;

    super.unbind();
  }
}
