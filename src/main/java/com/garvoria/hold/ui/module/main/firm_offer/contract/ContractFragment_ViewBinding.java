/*
 * Connects ContractFragment's annotated fields and click handler to its inflated layout, adding
 * tv_more and the three sort filters on top of the parent binding. The constructor looks up the
 * views and wires a debounced click to onViewClicked, and unbind undoes this; a second unbind
 * throws IllegalStateException.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

public class ContractFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
  private ContractFragment target;

  private View tvMoreView;

  public ContractFragment_ViewBinding(final ContractFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the layout lacks tv_more, findRequiredView fails with this description, naming the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The list order month, all, profit is the order ContractFragment relies on when it pairs
    // filters with ContractSortType values.
    target.mFilters = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.sort_month, "field 'mFilters'", ChangeCoinSortTypeView.class), Utils.findRequiredViewAsType(source, R.id.sort_all, "field 'mFilters'", ChangeCoinSortTypeView.class), Utils.findRequiredViewAsType(source, R.id.sort_profit, "field 'mFilters'", ChangeCoinSortTypeView.class));
  }

  @Override
  public void unbind() {
    ContractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMore = null;
    target.mFilters = null;

    // Removing the listener stops the view from calling the fragment after unbinding, and
    // super.unbind then clears the parent's bindings.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;

    super.unbind();
  }
}
