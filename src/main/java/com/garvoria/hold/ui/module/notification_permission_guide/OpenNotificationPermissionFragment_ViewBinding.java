/*
 * Connects OpenNotificationPermissionFragment to its layout. The constructor looks up the later
 * text, the thumbnail and the settings button in the given root view, stores them in the
 * fragment's fields, and wires the two clickable views to the fragment's handlers. unbind reverses
 * this and may be called only once per binding.
 */
package com.garvoria.hold.ui.module.notification_permission_guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class OpenNotificationPermissionFragment_ViewBinding implements Unbinder {
  private OpenNotificationPermissionFragment target;

  private View tvLaterView;

  private View btnGoToSettingsView;

  public OpenNotificationPermissionFragment_ViewBinding(
      final OpenNotificationPermissionFragment target, View source) {
    this.target = target;

    View view;
    // The message names the field and handler, so a view missing from the layout gives a readable
    // error; castView does the same for a wrong view type.
    view = Utils.findRequiredView(source, R.id.tv_later, "field 'mTvLater' and method 'onLaterSettingNotificationPermission'");
    target.mTvLater = Utils.castView(view, R.id.tv_later, "field 'mTvLater'", TextView.class);
    tvLaterView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterSettingNotificationPermission();
      }
    });
    target.mIvNotificationSettingsThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_notification_settings_thumbnail, "field 'mIvNotificationSettingsThumbnail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_to_settings_notification_permission, "field 'mBtnGoToSettingsNotificationPermission' and method 'onGoToSettingsNotificationPermission'");
    target.mBtnGoToSettingsNotificationPermission = Utils.castView(view, R.id.btn_go_to_settings_notification_permission, "field 'mBtnGoToSettingsNotificationPermission'", Button.class);
    btnGoToSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToSettingsNotificationPermission();
      }
    });
  }

  @Override
  public void unbind() {
    OpenNotificationPermissionFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLater = null;
    target.mIvNotificationSettingsThumbnail = null;
    target.mBtnGoToSettingsNotificationPermission = null;

    // The clicked views are kept only so their listeners, which reference the fragment, can be
    // removed here.
    tvLaterView.setOnClickListener(null);
    tvLaterView = null;
    btnGoToSettingsView.setOnClickListener(null);
    btnGoToSettingsView = null;
  }
}
