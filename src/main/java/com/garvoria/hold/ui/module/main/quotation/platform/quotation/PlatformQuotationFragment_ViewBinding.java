/*
 * Binds the quotation fragment's views on top of the base list fragment's bindings and releases
 * them again. The constructor looks up each required view by id, stores it in the matching field
 * of the target, and wires the back-to-top button's clicks to ToTop. unbind clears those fields,
 * removes the click listener, and then lets the base class release its own bindings. unbind may be
 * called only once per instance.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.quotation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

public class PlatformQuotationFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
  private PlatformQuotationFragment target;

  /**
   * Holds the button so unbind can remove its click listener.
   */
  private View view7f0a0092;

  public PlatformQuotationFragment_ViewBinding(final PlatformQuotationFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mListNumView = Utils.findRequiredView(source, R.id.view_list_number, "field 'mListNumView'");
    // One lookup serves both the mBtnToTop field and the ToTop click handler.
    View view = Utils.findRequiredView(source, R.id.btn_to_top, "field 'mBtnToTop' and method 'ToTop'");
    target.mBtnToTop = Utils.castView(view, R.id.btn_to_top, "field 'mBtnToTop'", ImageView.class);
    view7f0a0092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ToTop();
      }
    });
    target.mLinearPosition = Utils.findRequiredViewAsType(source, R.id.linear_position, "field 'mLinearPosition'", LinearLayout.class);
    target.mTextPosition = Utils.findRequiredViewAsType(source, R.id.text_position, "field 'mTextPosition'", TextView.class);
    target.mTextSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'mTextSize'", TextView.class);
    // The two sort views are listed price first, then change, the order that
    // PlatformQuotationFragment's @BindViews declares.
    target.mFilters = Utils.listFilteringNull(Utils.<ChangeCoinSortTypeView>findRequiredViewAsType(source, R.id.ccstv_sort_last, "field 'mFilters'", ChangeCoinSortTypeView.class), Utils.<ChangeCoinSortTypeView>findRequiredViewAsType(source, R.id.ccstv_sort_change, "field 'mFilters'", ChangeCoinSortTypeView.class));
  }

  @Override
  public void unbind() {
    PlatformQuotationFragment target = this.target;
    // A second unbind, or any call after target is cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListNumView = null;
    target.mBtnToTop = null;
    target.mLinearPosition = null;
    target.mTextPosition = null;
    target.mTextSize = null;
    target.mFilters = null;

    view7f0a0092.setOnClickListener(null);
    view7f0a0092 = null;

    super.unbind();
  }
}
