/*
 * Connects RankListFragment's annotated fields to views in the inflated layout. The constructor
 * requires each view by id and casts the groups and sort headers to their types. It gathers the
 * three headers into mFilters with nulls dropped, and routes taps on tv_rd through a debouncing
 * listener to showTips. unbind clears those fields, detaches the click listener and then runs the
 * parent unbind.
 */
package com.garvoria.hold.ui.module.main.quotation.rank.list;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

public class RankListFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
  private RankListFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View tvRdView;

  public RankListFragment_ViewBinding(final RankListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.groupCcstv = Utils.findRequiredViewAsType(source, R.id.group_ccstv, "field 'groupCcstv'", Group.class);
    target.groupHot = Utils.findRequiredViewAsType(source, R.id.group_hot, "field 'groupHot'", Group.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // The description string names the target method and appears in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_rd, "method 'showTips'");
    tvRdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTips();
      }
    });
    target.mFilters = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ccstv_sort_1, "field 'mFilters'", ChangeCoinSortTypeView.class), Utils.findRequiredViewAsType(source, R.id.ccstv_sort_2, "field 'mFilters'", ChangeCoinSortTypeView.class), Utils.findRequiredViewAsType(source, R.id.ccstv_sort_3, "field 'mFilters'", ChangeCoinSortTypeView.class));
  }

  @Override
  public void unbind() {
    RankListFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupCcstv = null;
    target.groupHot = null;
    target.mViewLine = null;
    target.mFilters = null;

    tvRdView.setOnClickListener(null);
    tvRdView = null;

    super.unbind();
  }
}
