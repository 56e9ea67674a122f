/*
 * Binds TokenDetailActivity's fields to the views in its layout and attaches click handlers for
 * watch list, notification, back, refresh, settings and share. Each clickable view is also stored
 * in its own field so unbind can remove the listener later. Lookups use the required forms, so a
 * missing id throws during construction. unbind nulls every field assigned here, drops the six
 * listeners, and rejects a second call.
 */
package com.garvoria.hold.ui.module.token_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class TokenDetailActivity_ViewBinding implements Unbinder {
  private TokenDetailActivity target;

  /**
   * Each of these six fields holds a clicked view only so that unbind can detach its listener.
   * None of them is exposed to the activity.
   */
  private View addToWatchListContainerView;

  private View addToNotificationContainerView;

  private View backView;

  private View refreshView;

  private View settingView;

  private View shareContainerView;

  public TokenDetailActivity_ViewBinding(TokenDetailActivity target) {
    // Looks up every id below under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TokenDetailActivity_ViewBinding(final TokenDetailActivity target, View source) {
    this.target = target;

    target.mAblAppBar = Utils.findRequiredViewAsType(source, R.id.abl_app_bar, "field 'mAblAppBar'", AppBarLayout.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'mTvCoinName'", TextView.class);
    // One lookup serves both the container field and the onAddToMyWatchList handler, so the view
    // is found once, cast, and then given a listener.
    View view = Utils.findRequiredView(source, R.id.ll_add_to_watch_list_container, "field 'mIlAddToWatchListContainer' and method 'onAddToMyWatchList'");
    target.mIlAddToWatchListContainer = Utils.castView(view, R.id.ll_add_to_watch_list_container, "field 'mIlAddToWatchListContainer'", LinearLayout.class);
    addToWatchListContainerView = view;
    // All handlers use a debouncing listener, so a quick second tap is ignored rather than running
    // the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddToMyWatchList();
      }
    });
    target.mIvFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    // The notification entry is cast to TextView, so the layout element with this id must be a
    // TextView or TextView subclass, or the cast throws.
    view = Utils.findRequiredView(source, R.id.tv_add_to_notification_container, "field 'mLlAddToNotificationContainer' and method 'onAddToNotification'");
    target.mLlAddToNotificationContainer = Utils.castView(view, R.id.tv_add_to_notification_container, "field 'mLlAddToNotificationContainer'", TextView.class);
    addToNotificationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddToNotification();
      }
    });
    target.mIvTokenIcon = Utils.findRequiredViewAsType(source, R.id.iv_token_icon, "field 'mIvTokenIcon'", ImageView.class);
    target.mFlTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.fl_title_bar_container, "field 'mFlTitleBarContainer'", ConstraintLayout.class);
    target.mClTokenDetailHoldCoinContainer = Utils.findRequiredViewAsType(source, R.id.cl_token_detail_hold_coin_container, "field 'mClTokenDetailHoldCoinContainer'", ConstraintLayout.class);
    target.mLlTokenDetailKLineRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_token_detail_k_line_root_container, "field 'mLlTokenDetailKLineRootContainer'", LinearLayout.class);
    target.mClTokenDetailPairsContainer = Utils.findRequiredViewAsType(source, R.id.cl_token_detail_pairs_container, "field 'mClTokenDetailPairsContainer'", ConstraintLayout.class);
    target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    target.mLlRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'mLlRootContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // These two views are bound as plain View with no type check, so any view type in the layout
    // is accepted.
    target.mViewTitleBarDivider = Utils.findRequiredView(source, R.id.view_title_bar_divider, "field 'mViewTitleBarDivider'");
    target.mTopView = Utils.findRequiredView(source, R.id.view_top, "field 'mTopView'");
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
    // refresh, settings and share have no field on the activity. Their views are held here only
    // for the listener and its later removal.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refresh'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settting, "method 'onSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_container, "method 'onShare'");
    shareContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
  }

  @Override
  public void unbind() {
    TokenDetailActivity target = this.target;
    // A repeated unbind throws here, because the target is cleared before any field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity holds no references to
    // views after unbinding.
    target.mAblAppBar = null;
    target.mTvCoinName = null;
    target.mIlAddToWatchListContainer = null;
    target.mIvFollow = null;
    target.mTvFollow = null;
    target.mLlAddToNotificationContainer = null;
    target.mIvTokenIcon = null;
    target.mFlTitleBarContainer = null;
    target.mClTokenDetailHoldCoinContainer = null;
    target.mLlTokenDetailKLineRootContainer = null;
    target.mClTokenDetailPairsContainer = null;
    target.mTlTabs = null;
    target.mVpPager = null;
    target.mLlRootContainer = null;
    target.mIvBack = null;
    target.mViewTitleBarDivider = null;
    target.mTopView = null;
    target.clContent = null;

    // Listeners are removed through the stored views, since the views themselves may outlive the
    // binding.
    addToWatchListContainerView.setOnClickListener(null);
    addToWatchListContainerView = null;
    addToNotificationContainerView.setOnClickListener(null);
    addToNotificationContainerView = null;
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    shareContainerView.setOnClickListener(null);
    shareContainerView = null;
  }
}
