/*
 * Connects RecommendCoinsFragment's two sort buttons to views in its layout, on top of the base
 * list bindings, and clears them again on unbind.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.recommend_coins;

import android.view.View;

import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

public class RecommendCoinsFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
  private RecommendCoinsFragment target;

  public RecommendCoinsFragment_ViewBinding(RecommendCoinsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required, so a layout without either id fails at bind time. Their order fixes
    // which sort option each button receives.
    target.mFilters = Utils.listFilteringNull(Utils.<ChangeCoinSortTypeView>findRequiredViewAsType(source, R.id.ccstv_sort_2, "field 'mFilters'", ChangeCoinSortTypeView.class), 
        Utils.<ChangeCoinSortTypeView>findRequiredViewAsType(source, R.id.ccstv_sort_3, "field 'mFilters'", ChangeCoinSortTypeView.class));
  }

  @Override
  public void unbind() {
    RecommendCoinsFragment target = this.target;
    // A second unbind throws. The target is cleared before the field so this check holds, and the
    // base bindings are released last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilters = null;

    super.unbind();
  }
}
