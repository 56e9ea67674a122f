/*
 * Binds HisPositionListFragment's list, no-permission container and message TextView from the
 * source view by id, failing fast if any is missing, and nulls all three fields on unbind.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class HisPositionListFragment_ViewBinding implements Unbinder {
  private HisPositionListFragment target;

  public HisPositionListFragment_ViewBinding(HisPositionListFragment target, View source) {
    this.target = target;

    target.mRvPosition = Utils.findRequiredViewAsType(source, R.id.rv_position, "field 'mRvPosition'", RecyclerView.class);
    target.mViewNoPermission = Utils.findRequiredView(source, R.id.view_no_permission, "field 'mViewNoPermission'");
    target.mTvNoPermission = Utils.findRequiredViewAsType(source, R.id.tv_no_permission, "field 'mTvNoPermission'", TextView.class);
  }

  @Override
  public void unbind() {
    HisPositionListFragment target = this.target;
    // unbind is one-shot: the target is cleared before the views, so a second call throws instead
    // of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPosition = null;
    target.mViewNoPermission = null;
    target.mTvNoPermission = null;
  }
}
