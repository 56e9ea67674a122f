/*
 * Connects AddSelfSelectionViewHolder to its inflated layout. The constructor finds the add-button
 * view and routes its clicks to toAddSelfSelection, and unbind undoes that exactly once.
 */
package com.garvoria.hold.ui.module.main.news.timeline.header;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class AddSelfSelectionViewHolder_ViewBinding implements Unbinder {
  private AddSelfSelectionViewHolder target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View viewAddSelfSelection;

  public AddSelfSelectionViewHolder_ViewBinding(final AddSelfSelectionViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, and the quoted description names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_add_self_selection, "method 'toAddSelfSelection'");
    viewAddSelfSelection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddSelfSelection();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAddSelfSelection.setOnClickListener(null);
    viewAddSelfSelection = null;
  }
}
