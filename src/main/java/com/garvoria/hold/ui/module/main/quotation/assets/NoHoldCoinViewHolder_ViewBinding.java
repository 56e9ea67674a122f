/*
 * Connects a NoHoldCoinViewHolder's add button to its onAddHoldCoin handler and removes that link
 * again in unbind. A second unbind throws.
 */
package com.garvoria.hold.ui.module.main.quotation.assets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class NoHoldCoinViewHolder_ViewBinding implements Unbinder {
  private NoHoldCoinViewHolder target;

  /**
   * The only view kept, so unbind can clear its listener. The holder has no bound fields.
   */
  private View viewAddHoldCoin;

  public NoHoldCoinViewHolder_ViewBinding(final NoHoldCoinViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if the layout lacks btn_add_hold_coin.
    view = Utils.findRequiredView(source, R.id.btn_add_hold_coin, "method 'onAddHoldCoin'");
    viewAddHoldCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddHoldCoin();
      }
    });
  }

  @Override
  public void unbind() {
    NoHoldCoinViewHolder target = this.target;
    // Guards against a repeat unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewAddHoldCoin.setOnClickListener(null);
    viewAddHoldCoin = null;
  }
}
