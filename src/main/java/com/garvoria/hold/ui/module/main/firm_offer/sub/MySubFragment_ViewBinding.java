/*
 * Adds the show-positions switch to the base list fragment's binding. The switch is bound after
 * the parent's views and cleared before the parent unbinds.
 */
package com.garvoria.hold.ui.module.main.firm_offer.sub;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;

public class MySubFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
  private MySubFragment target;

  public MySubFragment_ViewBinding(MySubFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.compat_show_position, "field 'mSwitchCompat'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    MySubFragment target = this.target;
    // A second unbind throws instead of clearing twice. super.unbind runs last, after this class
    // has cleared its own field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchCompat = null;

    super.unbind();
  }
}
