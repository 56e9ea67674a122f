/*
 * Attaches the fragment's tab layout and view pager fields to views found in its inflated layout,
 * and sets both fields back to null on unbind.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.quotation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class PlatformQuotationViewpagerFragment_ViewBinding implements Unbinder {
  private PlatformQuotationViewpagerFragment target;

  public PlatformQuotationViewpagerFragment_ViewBinding(PlatformQuotationViewpagerFragment target,
      View source) {
    this.target = target;

    // A missing view, or a view of the wrong type, fails here with an exception naming the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_total_pair_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.platform_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PlatformQuotationViewpagerFragment target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
