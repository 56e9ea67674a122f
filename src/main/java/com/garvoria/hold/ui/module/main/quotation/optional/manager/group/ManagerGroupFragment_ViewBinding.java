/*
 * Binds the mRvGroup field of ManagerGroupFragment to the rv_group view in the given layout,
 * failing if that view is absent, and unbind clears the field again.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.manager.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ManagerGroupFragment_ViewBinding implements Unbinder {
  private ManagerGroupFragment target;

  public ManagerGroupFragment_ViewBinding(ManagerGroupFragment target, View source) {
    this.target = target;

    target.mRvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'mRvGroup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ManagerGroupFragment target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGroup = null;
  }
}
