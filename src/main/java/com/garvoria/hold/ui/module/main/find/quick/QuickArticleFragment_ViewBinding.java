/*
 * Binds QuickArticleFragment's tab strip and pager from the inflated layout and releases them on
 * unbind. Each lookup fails at once if its view id is missing or has another type. unbind clears
 * its target before nulling the fields, so a second call throws instead of running again.
 */
package com.garvoria.hold.ui.module.main.find.quick;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class QuickArticleFragment_ViewBinding implements Unbinder {
  private QuickArticleFragment target;

  @UiThread
  public QuickArticleFragment_ViewBinding(QuickArticleFragment target, View source) {
    this.target = target;

    target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTabs = null;
    target.mVpPager = null;
  }
}
