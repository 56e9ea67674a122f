/*
 * Binds the tab layout, pager, retry panel and sort button into SelectionCoinFragment fields and
 * sends clicks on the last two to its click method, which tells them apart by view id. unbind
 * nulls the fields and removes both listeners, and throws if called twice.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class SelectionCoinFragment_ViewBinding implements Unbinder {
  private SelectionCoinFragment target;

  private View view2131362450;

  private View view2131361932;

  public SelectionCoinFragment_ViewBinding(final SelectionCoinFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // The retry panel is bound as a plain View, since the fragment only changes its visibility and
    // reads its id.
    view = Utils.findRequiredView(source, R.id.ll_loading_failure, "field 'mViewReload' and method 'click'");
    target.mViewReload = view;
    view2131362450 = view;
    // Both listeners pass the clicked view so click can compare its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_sort, "field 'btnMoreSort' and method 'click'");
    // castView throws if the sort button in the layout is not an ImageView.
    target.btnMoreSort = Utils.castView(view, R.id.btn_more_sort, "field 'btnMoreSort'", ImageView.class);
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectionCoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
    target.mViewReload = null;
    target.btnMoreSort = null;

    // Removing the listeners drops the views' references to the fragment through the listener
    // objects.
    view2131362450.setOnClickListener(null);
    view2131362450 = null;
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
  }
}
