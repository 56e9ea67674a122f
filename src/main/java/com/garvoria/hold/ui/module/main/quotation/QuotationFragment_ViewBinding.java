/*
 * Binds QuotationFragment's views. The constructor looks up the tab layout, search button and
 * pager by id, stores them in the target's fields, and routes search button clicks through a
 * debouncing listener to onSearchCoinCategory. unbind clears those fields and the click listener,
 * and it may run only once per binding.
 */
package com.garvoria.hold.ui.module.main.quotation;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class QuotationFragment_ViewBinding implements Unbinder {
  private QuotationFragment target;

  private View btnSearchView;

  public QuotationFragment_ViewBinding(final QuotationFragment target, View source) {
    this.target = target;

    target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onSearchCoinCategory'");
    target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    // The button view is kept so unbind can detach its click listener.
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCoinCategory();
      }
    });
    target.mVpQuotationPager = Utils.findRequiredViewAsType(source, R.id.vp_quotation_pager, "field 'mVpQuotationPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    QuotationFragment target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTabs = null;
    target.mBtnSearch = null;
    target.mVpQuotationPager = null;

    // Detaching the listener stops it from holding the fragment after unbinding.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
