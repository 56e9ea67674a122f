/*
 * Butter Knife binder for OrderFragment: the constructor looks up the required RecyclerView under
 * R.id.rv_order in the source view and stores it on the fragment, and unbind() drops that
 * reference again.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A null target means unbind already ran; target is cleared before the view field, so a second
    // call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOrder = null;
  }
}
