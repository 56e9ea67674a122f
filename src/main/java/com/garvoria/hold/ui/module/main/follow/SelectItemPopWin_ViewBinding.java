/*
 * Connects SelectItemPopWin to its inflated layout. It fills the title and list fields and routes
 * clicks on rl_root and ll_bottom to the popup's onClick. References to both clicked views are
 * kept, so unbind can detach their listeners and clear every field.
 */
package com.garvoria.hold.ui.module.main.follow;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class SelectItemPopWin_ViewBinding implements Unbinder {
  private SelectItemPopWin target;

  private View rlRootView;
  private View llBottomView;

  public SelectItemPopWin_ViewBinding(final SelectItemPopWin target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onClick'");
    rlRootView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers only one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onClick'");
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectItemPopWin target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvData = null;

    rlRootView.setOnClickListener(null);
    rlRootView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
  }
}
