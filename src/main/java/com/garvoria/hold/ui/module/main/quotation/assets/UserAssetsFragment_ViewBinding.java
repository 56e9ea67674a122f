/*
 * Binds a UserAssetsFragment's layout. Five required views are stored into the fragment's fields,
 * and the account-manage link gets a debounced click handler that calls
 * onJumpToAssetsAccountManage. unbind clears all of these once, and calling it a second time
 * throws.
 */
package com.garvoria.hold.ui.module.main.quotation.assets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;
import com.garvoria.hold.ui.widget.RefreshHeaderView;

public class UserAssetsFragment_ViewBinding implements Unbinder {
  private UserAssetsFragment target;

  /**
   * Kept so unbind can remove the listener, whose anonymous class references the fragment.
   */
  private View viewJumpToAssetsAccountManage;

  public UserAssetsFragment_ViewBinding(final UserAssetsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or the view is not of the expected
    // class.
    target.mFlAssets = Utils.findRequiredViewAsType(source, R.id.fl_assets, "field 'mFlAssets'", FrameLayout.class);
    target.mFlPosition = Utils.findRequiredViewAsType(source, R.id.fl_position, "field 'mFlPosition'", FrameLayout.class);
    target.mRhvLoading = Utils.findRequiredViewAsType(source, R.id.rhv_loading, "field 'mRhvLoading'", RefreshHeaderView.class);
    target.mSrlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'mSrlRoot'", HoldRefreshLayout.class);
    // This view serves both as a field and as a click target, so it is found once and then cast,
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.ll_jump_to_assets_account_manage, "field 'mLlJumpToAssetsAccountManage' and method 'onJumpToAssetsAccountManage'");
    target.mLlJumpToAssetsAccountManage = Utils.castView(view, R.id.ll_jump_to_assets_account_manage, "field 'mLlJumpToAssetsAccountManage'", LinearLayout.class);
    viewJumpToAssetsAccountManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpToAssetsAccountManage();
      }
    });
  }

  @Override
  public void unbind() {
    UserAssetsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlAssets = null;
    target.mFlPosition = null;
    target.mRhvLoading = null;
    target.mSrlRoot = null;
    // Nulling the fields stops the fragment from keeping the destroyed view tree reachable.
    target.mLlJumpToAssetsAccountManage = null;

    // The listener is removed after the fields are cleared. It holds the fragment, not the fields,
    // so this order is harmless.
    viewJumpToAssetsAccountManage.setOnClickListener(null);
    viewJumpToAssetsAccountManage = null;
  }
}
