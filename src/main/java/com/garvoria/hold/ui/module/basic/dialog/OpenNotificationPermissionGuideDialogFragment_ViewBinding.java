/*
 * ButterKnife binding for OpenNotificationPermissionGuideDialogFragment. The constructor finds the
 * three views in the given root and stores them in the fragment's annotated fields. It also
 * attaches click listeners that call onClose and onGoToSettingsNotificationPermission. unbind
 * reverses all of this exactly once, and the two clickable views are kept here only so their
 * listeners can be removed.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class OpenNotificationPermissionGuideDialogFragment_ViewBinding implements Unbinder {
  private OpenNotificationPermissionGuideDialogFragment target;

  /**
   * Holds the settings button so unbind can clear its listener.
   */
  private View view2131361920;

  /**
   * Holds the close icon so unbind can clear its listener.
   */
  private View view2131362203;

  @UiThread
  public OpenNotificationPermissionGuideDialogFragment_ViewBinding(
      final OpenNotificationPermissionGuideDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException with this field and method description if
    // the id is absent from the layout. A missing or renamed id therefore fails at bind time
    // rather than on click.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClose'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view2131362203 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.mIvNotificationSettingsThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_notification_settings_thumbnail, "field 'mIvNotificationSettingsThumbnail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_to_settings_notification_permission, "field 'mBtnGoToSettingsNotificationPermission' and method 'onGoToSettingsNotificationPermission'");
    target.mBtnGoToSettingsNotificationPermission = Utils.castView(view, R.id.btn_go_to_settings_notification_permission, "field 'mBtnGoToSettingsNotificationPermission'", Button.class);
    view2131361920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToSettingsNotificationPermission();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenNotificationPermissionGuideDialogFragment target = this.target;
    // target is cleared right below, so a second unbind call always lands on this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mIvNotificationSettingsThumbnail = null;
    target.mBtnGoToSettingsNotificationPermission = null;

    view2131362203.setOnClickListener(null);
    view2131362203 = null;
    view2131361920.setOnClickListener(null);
    view2131361920 = null;
  }
}
