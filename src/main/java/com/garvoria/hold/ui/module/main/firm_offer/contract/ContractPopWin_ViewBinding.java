/*
 * Binds ContractPopWin's two option views from the popup layout. Each view's debounced click is
 * routed to onViewClicked with the tapped view, which that method tells apart by id. unbind clears
 * the fields and listeners, and calling it twice throws IllegalStateException.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ContractPopWin_ViewBinding implements Unbinder {
  private ContractPopWin target;

  private View tvMaxView;

  private View tvHeightView;

  public ContractPopWin_ViewBinding(final ContractPopWin target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_max, "field 'mTvMax' and method 'onViewClicked'");
    target.mTvMax = Utils.castView(view, R.id.tv_max, "field 'mTvMax'", TextView.class);
    tvMaxView = view;
    // The debounced listener turns a fast double tap into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'mTvHeight' and method 'onViewClicked'");
    target.mTvHeight = Utils.castView(view, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    tvHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractPopWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMax = null;
    target.mTvHeight = null;

    // Removing both listeners means the option views no longer call into the popup object after
    // unbinding.
    tvMaxView.setOnClickListener(null);
    tvMaxView = null;
    tvHeightView.setOnClickListener(null);
    tvHeightView = null;
  }
}
