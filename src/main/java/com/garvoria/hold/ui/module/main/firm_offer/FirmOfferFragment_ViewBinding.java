/*
 * Binds FirmOfferFragment's tab row and pager fields by view id and routes clicks on the help icon
 * to toQa through a debouncing listener. unbind reverses every assignment and can run once; a
 * second call throws IllegalStateException.
 */
package com.garvoria.hold.ui.module.main.firm_offer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class FirmOfferFragment_ViewBinding implements Unbinder {
  private FirmOfferFragment target;

  private View viewIvQa;

  public FirmOfferFragment_ViewBinding(final FirmOfferFragment target, View source) {
    this.target = target;

    target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    // Only the click view is kept, not a fragment field, so unbind can detach its listener later.
    viewIvQa = Utils.findRequiredView(source, R.id.iv_qa, "method 'toQa'");
    viewIvQa.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQa();
      }
    });
  }

  @Override
  public void unbind() {
    FirmOfferFragment target = this.target;
    // Clearing target first marks the binding as spent, so a repeated unbind fails fast instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTabs = null;
    target.mViewPager = null;

    viewIvQa.setOnClickListener(null);
    viewIvQa = null;
  }
}
