/*
 * Finds the tag screen's title, save button and two grids, and routes save and back clicks to
 * onViewClicked. unbind clears these fields and removes both click listeners.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.edit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class SelectTagActivity_ViewBinding implements Unbinder {
  private SelectTagActivity target;

  private View tvRightClickView;
  private View btnBackClickView;

  /**
   * With no source view given, lookups search the activity's whole window.
   */
  public SelectTagActivity_ViewBinding(SelectTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectTagActivity_ViewBinding(final SelectTagActivity target, View source) {
    this.target = target;

    View view;
    // tv_right is both a field and a click target, so one lookup serves both and the view is kept
    // to clear its listener later.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    // Clicks go through the debouncing listener before reaching onViewClicked, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    target.rvUnSelect = Utils.findRequiredViewAsType(source, R.id.rv_unselect, "field 'rvUnSelect'", RecyclerView.class);
    // btn_back is only a click target, so no field is set for it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTagActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.tvTitle = null;
    target.rvSelect = null;
    target.rvUnSelect = null;

    // Listeners are removed so the released views no longer call into the activity.
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
  }
}
