/*
 * Connects RefreshHeaderView's annotated fields to views from its inflated layouts. The
 * constructor finds each view by id in the source view and assigns it to the target's field.
 * unbind nulls those fields and can succeed only once.
 */
package com.garvoria.hold.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class RefreshHeaderView_ViewBinding implements Unbinder {
  private RefreshHeaderView target;

  /**
   * Uses the header itself as the root where the views are searched.
   */
  public RefreshHeaderView_ViewBinding(RefreshHeaderView target) {
    this(target, target);
  }

  public RefreshHeaderView_ViewBinding(RefreshHeaderView target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from source or the view has another type.
    target.mIvStateArrowIcon = Utils.findRequiredViewAsType(source, R.id.iv_state_arrow_icon, "field 'mIvStateArrowIcon'", ImageView.class);
    target.mIvStateProgressIcon = Utils.findRequiredViewAsType(source, R.id.iv_state_progress_icon, "field 'mIvStateProgressIcon'", ImageView.class);
    target.mTvStateContent = Utils.findRequiredViewAsType(source, R.id.tv_state_content, "field 'mTvStateContent'", TextView.class);
    target.mLlRefreshingHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_refreshing_header_container, "field 'mLlRefreshingHeaderContainer'", LinearLayout.class);
    target.mTvRefreshedAfterHeader = Utils.findRequiredViewAsType(source, R.id.tv_refreshed_after_header, "field 'mTvRefreshedAfterHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    RefreshHeaderView target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStateArrowIcon = null;
    target.mIvStateProgressIcon = null;
    target.mTvStateContent = null;
    target.mLlRefreshingHeaderContainer = null;
    target.mTvRefreshedAfterHeader = null;
  }
}
