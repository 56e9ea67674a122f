/*
 * Connects ManagerPairFragment to its layout. The constructor finds the setting text, tab layout
 * and view pager in the source view, casts them into the fragment's fields and routes setting
 * clicks to onViewClicked. unbind undoes all of this and can run only once.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.manager;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class ManagerPairFragment_ViewBinding implements Unbinder {
  private ManagerPairFragment target;

  private View view7f0a0587;

  public ManagerPairFragment_ViewBinding(final ManagerPairFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClicked'");
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    view7f0a0587 = view;
    // The debouncing listener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ManagerPairFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSetting = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops its reference to the fragment.
    view7f0a0587.setOnClickListener(null);
    view7f0a0587 = null;
  }
}
