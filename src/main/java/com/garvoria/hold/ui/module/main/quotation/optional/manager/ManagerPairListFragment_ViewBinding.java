/*
 * Fills ManagerPairListFragment's mRvPairs from the rv_pairs view of the given layout and clears
 * it again in unbind, which throws if called twice.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ManagerPairListFragment_ViewBinding implements Unbinder {
  private ManagerPairListFragment target;

  public ManagerPairListFragment_ViewBinding(ManagerPairListFragment target, View source) {
    this.target = target;

    // Throws if rv_pairs is missing or is not a RecyclerView.
    target.mRvPairs = Utils.findRequiredViewAsType(source, R.id.rv_pairs, "field 'mRvPairs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ManagerPairListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPairs = null;
  }
}
