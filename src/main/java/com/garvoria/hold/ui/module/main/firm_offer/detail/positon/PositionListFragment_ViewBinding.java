/*
 * Fills the position fragment's list, no-permission container and no-permission text fields from
 * an inflated view, and nulls them again on unbind so the fragment no longer holds those views.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class PositionListFragment_ViewBinding implements Unbinder {
  private PositionListFragment target;

  public PositionListFragment_ViewBinding(PositionListFragment target, View source) {
    this.target = target;

    target.mRvPosition = Utils.findRequiredViewAsType(source, R.id.rv_position, "field 'mRvPosition'", RecyclerView.class);
    target.mViewNoPermission = Utils.findRequiredView(source, R.id.view_no_permission, "field 'mViewNoPermission'");
    target.mTvNoPermission = Utils.findRequiredViewAsType(source, R.id.tv_no_permission, "field 'mTvNoPermission'", TextView.class);
  }

  @Override
  public void unbind() {
    PositionListFragment target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPosition = null;
    target.mViewNoPermission = null;
    target.mTvNoPermission = null;
  }
}
