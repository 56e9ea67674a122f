/*
 * Connects an AssetsAccountHolder to its row views. The constructor looks up each required view by
 * id, casts it into the holder's field, and hooks the state and more-action icons to onUpdateState
 * and onMoreAction. unbind reverses this by clearing the fields and click listeners, and it may be
 * called only once.
 */
package com.garvoria.hold.ui.module.main.profile.assets_account_manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class AssetsAccountHolder_ViewBinding implements Unbinder {
  private AssetsAccountHolder target;

  public AssetsAccountHolder_ViewBinding(AssetsAccountHolder target, View source) {
    this.target = target;

    View view;
    target.mIvAssetsIcon = Utils.findRequiredViewAsType(source, R.id.iv_assets_icon, "field 'mIvAssetsIcon'", ImageView.class);
    target.mTvAssetsName = Utils.findRequiredViewAsType(source, R.id.tv_assets_name, "field 'mTvAssetsName'", TextView.class);
    target.mTvAssetsType = Utils.findRequiredViewAsType(source, R.id.tv_assets_type, "field 'mTvAssetsType'", TextView.class);
    target.mTvLastUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_last_update_time, "field 'mTvLastUpdateTime'", TextView.class);
    // The state icon is looked up once and serves both the field and the click listener. It is
    // also kept in stateIconView so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.iv_state, "field 'mIvState' and method 'onUpdateState'");
    target.mIvState = Utils.castView(view, R.id.iv_state, "field 'mIvState'", ImageView.class);
    stateIconView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has already
    // accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateState();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_action, "field 'mIvMoreAction' and method 'onMoreAction'");
    target.mIvMoreAction = Utils.castView(view, R.id.iv_more_action, "field 'mIvMoreAction'", ImageView.class);
    moreActionIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreAction();
      }
    });
  }

  @Override
  public void unbind() {
    AssetsAccountHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAssetsIcon = null;
    target.mTvAssetsName = null;
    target.mTvAssetsType = null;
    target.mTvLastUpdateTime = null;
    target.mIvState = null;
    target.mIvMoreAction = null;

    // Listeners are removed through the kept views, because the holder's fields were already set
    // to null above.
    stateIconView.setOnClickListener(null);
    stateIconView = null;
    moreActionIconView.setOnClickListener(null);
    moreActionIconView = null;
  }

  private View stateIconView;
  private View moreActionIconView;
}
