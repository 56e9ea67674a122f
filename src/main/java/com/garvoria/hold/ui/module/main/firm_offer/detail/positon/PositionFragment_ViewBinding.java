/*
 * Binds PositionFragment's radio group, ViewPager2, constraint Group and error RelativeLayout from
 * the source view by id, each lookup failing fast if the view is absent or of the wrong type, and
 * clears all four on unbind.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class PositionFragment_ViewBinding implements Unbinder {
  private PositionFragment target;

  public PositionFragment_ViewBinding(PositionFragment target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PositionFragment target = this.target;
    // unbind is one-shot: the target is nulled before the views, so a second call throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mViewPager = null;
    target.mGroup = null;
    target.mRlError = null;
  }
}
