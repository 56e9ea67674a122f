/*
 * Binds ActivityShareView's four image fields to views found by id and reads the card width from
 * dimen_335 in pixels; unbind drops the view references and may run only once.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ActivityShareView_ViewBinding implements Unbinder {
  private ActivityShareView target;

  /**
   * The card is its own lookup source, so its layout must be inflated first.
   */
  public ActivityShareView_ViewBinding(ActivityShareView target) {
    this(target, target);
  }

  public ActivityShareView_ViewBinding(ActivityShareView target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not an ImageView.
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
    target.mIvBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'mIvBody'", ImageView.class);
    target.mIvFooter = Utils.findRequiredViewAsType(source, R.id.iv_footer, "field 'mIvFooter'", ImageView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);

    Context context = source.getContext();
    target.mViewWidth = context.getResources().getDimensionPixelSize(
      R.dimen.dimen_335);
  }

  @Override
  public void unbind() {
    ActivityShareView target = this.target;
    // Guards against a repeated unbind, which finds target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBackground = null;
    target.mIvBody = null;
    target.mIvFooter = null;
    target.mIvQrCode = null;
  }
}
