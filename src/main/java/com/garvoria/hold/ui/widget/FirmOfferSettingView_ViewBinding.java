/*
 * Connects FirmOfferSettingView's six annotated fields to views found by id under a source view,
 * and sets them back to null on unbind.
 */
package com.garvoria.hold.ui.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class FirmOfferSettingView_ViewBinding implements Unbinder {
  private FirmOfferSettingView target;

  /**
   * Uses the target itself as the view tree to search, which matches ButterKnife.bind(this) in the
   * view's constructor.
   */
  public FirmOfferSettingView_ViewBinding(FirmOfferSettingView target) {
    this(target, target);
  }

  public FirmOfferSettingView_ViewBinding(FirmOfferSettingView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source tree or the view found is not of the
    // requested class.
    target.mRgPosition = Utils.findRequiredViewAsType(source, R.id.rg_position, "field 'mRgPosition'", RadioGroup.class);
    target.mRgOperation = Utils.findRequiredViewAsType(source, R.id.rg_operation, "field 'mRgOperation'", RadioGroup.class);
    target.mRgAssets = Utils.findRequiredViewAsType(source, R.id.rg_assets, "field 'mRgAssets'", RadioGroup.class);
    target.mRgMultiple = Utils.findRequiredViewAsType(source, R.id.rg_multiple, "field 'mRgMultiple'", RadioGroup.class);
    target.mRbOnline = Utils.findRequiredViewAsType(source, R.id.rb_online, "field 'mRbOnline'", RadioButton.class);
    target.mRbOffline = Utils.findRequiredViewAsType(source, R.id.rb_offline, "field 'mRbOffline'", RadioButton.class);
  }

  @Override
  public void unbind() {
    FirmOfferSettingView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgPosition = null;
    target.mRgOperation = null;
    target.mRgAssets = null;
    target.mRgMultiple = null;
    target.mRbOnline = null;
    target.mRbOffline = null;
  }
}
