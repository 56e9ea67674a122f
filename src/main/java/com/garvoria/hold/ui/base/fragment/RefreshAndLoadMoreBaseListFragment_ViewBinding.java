/*
 * Binds the four view fields of RefreshAndLoadMoreBaseListFragment from the inflated view and
 * clears them on unbind. rv_list is looked up as required; srl_root, rhv_loading and fl_container
 * are optional and are left null when missing, which is why the fragment null-checks them.
 */
package com.garvoria.hold.ui.base.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;
import com.garvoria.hold.ui.widget.RefreshHeaderView;

public class RefreshAndLoadMoreBaseListFragment_ViewBinding implements Unbinder {
  private RefreshAndLoadMoreBaseListFragment target;

  public RefreshAndLoadMoreBaseListFragment_ViewBinding(RefreshAndLoadMoreBaseListFragment target,
      View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findOptionalViewAsType(source, R.id.srl_root, "field 'mSmartRefreshLayout'", HoldRefreshLayout.class);
    target.mRhvLoading = Utils.findOptionalViewAsType(source, R.id.rhv_loading, "field 'mRhvLoading'", RefreshHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlContainer = Utils.findOptionalViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RefreshAndLoadMoreBaseListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views after unbinding.
    target.mSmartRefreshLayout = null;
    target.mRhvLoading = null;
    target.mRecyclerView = null;
    target.mFlContainer = null;
  }
}
