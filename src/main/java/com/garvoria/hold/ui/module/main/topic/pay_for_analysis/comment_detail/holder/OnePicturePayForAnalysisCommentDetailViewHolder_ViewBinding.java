/*
 * Connects the holder's image view to its field and routes clicks on it to onOpenPicturePreview;
 * unbind undoes both. The constructor chains to the base binding first, then finds the required
 * view, casts it and keeps it so unbind can remove the listener. unbind clears this class's
 * references before calling the base unbind.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class OnePicturePayForAnalysisCommentDetailViewHolder_ViewBinding extends BasePayForAnalysisCommentDetailHolder_ViewBinding {
  private OnePicturePayForAnalysisCommentDetailViewHolder target;

  private View view2131362379;

  public OnePicturePayForAnalysisCommentDetailViewHolder_ViewBinding(
      final OnePicturePayForAnalysisCommentDetailViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout has no view with this id,
    // so the layout must match the holder's annotated ids.
    view = Utils.findRequiredView(source, R.id.iv_topic_comment_picture, "field 'mIvTopicCommentPicture' and method 'onOpenPicturePreview'");
    target.mIvTopicCommentPicture = Utils.castView(view, R.id.iv_topic_comment_picture, "field 'mIvTopicCommentPicture'", ImageView.class);
    view2131362379 = view;
    // The debouncing listener ignores a repeat tap that arrives before it re-arms, so a quick
    // double tap does not launch the viewer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenPicturePreview();
      }
    });
  }

  @Override
  public void unbind() {
    OnePicturePayForAnalysisCommentDetailViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopicCommentPicture = null;

    view2131362379.setOnClickListener(null);
    view2131362379 = null;

    super.unbind();
  }
}
