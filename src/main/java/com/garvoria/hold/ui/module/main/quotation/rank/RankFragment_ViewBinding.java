/*
 * Binds the rank fragment's tab layout, view pager and reload view, and routes debounced clicks on
 * the reload view to reLoad. unbind clears those fields and the listener, and it throws if it is
 * called a second time.
 */
package com.garvoria.hold.ui.module.main.quotation.rank;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  private View reloadView;

  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    View view;
    // The same view serves as both the mViewReload field and the click target for reLoad.
    view = Utils.findRequiredView(source, R.id.ll_loading_failure, "field 'mViewReload' and method 'reLoad'");
    target.mViewReload = view;
    // The view is kept separately so unbind can remove the listener after the fragment's field is
    // nulled.
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLoad();
      }
    });
  }

  @Override
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before anything else, so a repeated unbind hits the guard above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
    target.mViewReload = null;

    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
