/*
 * Wires ContractFilterPopWin's two option TextViews. The constructor finds each required view by
 * id, casts it into the target field, and attaches a click listener that forwards to
 * onViewClicked. The views are kept so unbind() can detach the listeners, clear the fields, and
 * refuse a second call.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ContractFilterPopWin_ViewBinding implements Unbinder {
  private ContractFilterPopWin target;

  private View tvAllView;
  private View tvMonthView;

  public ContractFilterPopWin_ViewBinding(final ContractFilterPopWin target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, and the message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    tvAllView = view;
    // A debouncing listener, so a quick double tap reaches onViewClicked once rather than
    // reporting the filter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onViewClicked'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ContractFilterPopWin target = this.target;
    // Clearing target first makes any later unbind() throw here instead of touching fields already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAll = null;
    target.mTvMonth = null;

    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
  }
}
