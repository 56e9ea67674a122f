/*
 * Connects the fragment's three sort toggles to their layout views and releases them again.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.all;

import android.view.View;

import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

public class AllCoinFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
  private AllCoinFragment target;

  public AllCoinFragment_ViewBinding(AllCoinFragment target, View source) {
    super(target, source);
    this.target = target;

    // The three toggles are looked up in the order sort_1, sort_3, sort_4, which is the index
    // order initOtherViews relies on. A missing view fails here, since each lookup is required.
    target.mFilters = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ccstv_sort_1, "field 'mFilters'", ChangeCoinSortTypeView.class)
        , Utils.findRequiredViewAsType(source, R.id.ccstv_sort_3, "field 'mFilters'", ChangeCoinSortTypeView.class)
        , Utils.findRequiredViewAsType(source, R.id.ccstv_sort_4, "field 'mFilters'", ChangeCoinSortTypeView.class)
    );
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because the first call nulls target.
    AllCoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's own field is cleared before the base binding releases the fields it owns.
    target.mFilters = null;

    super.unbind();
  }
}
