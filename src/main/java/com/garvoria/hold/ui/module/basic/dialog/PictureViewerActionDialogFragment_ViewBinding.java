/*
 * ButterKnife binding for PictureViewerActionDialogFragment. The constructor finds the save and
 * cancel text views in the root view and assigns them to the fragment's fields. It routes their
 * debounced clicks to onSavePictureClicked and onCancelClicked. unbind clears the fields and
 * listeners once and throws if it is called again.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class PictureViewerActionDialogFragment_ViewBinding implements Unbinder {
  private PictureViewerActionDialogFragment target;

  /**
   * Holds the save entry so unbind can remove its listener.
   */
  private View view2131362851;

  /**
   * Holds the cancel entry so unbind can remove its listener.
   */
  private View view2131362684;

  @UiThread
  public PictureViewerActionDialogFragment_ViewBinding(
      final PictureViewerActionDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and method in the IllegalStateException thrown when
    // tv_save_picture is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_save_picture, "field 'mTvSavePicture' and method 'onSavePictureClicked'");
    target.mTvSavePicture = Utils.castView(view, R.id.tv_save_picture, "field 'mTvSavePicture'", TextView.class);
    view2131362851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePictureClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131362684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureViewerActionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before its fields are nulled, so the guard above rejects
    // any later call.
    this.target = null;

    target.mTvSavePicture = null;
    target.mTvCancel = null;

    view2131362851.setOnClickListener(null);
    view2131362851 = null;
    view2131362684.setOnClickListener(null);
    view2131362684 = null;
  }
}
