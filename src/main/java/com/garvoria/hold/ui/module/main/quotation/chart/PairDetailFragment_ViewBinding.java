/*
 * Binds the pair detail screen's layout to PairDetailFragment using ButterKnife. The constructor
 * looks up each view by id and stores it in a fragment field. Eight views also get click listeners
 * that call onViewClicked, or onExchangeClick for the two exchange views. The listener-bearing
 * views are also kept in this object's own fields, so that unbind can later clear both the
 * fragment's fields and those listeners. The constructor must run once per inflated view, and
 * unbind at most once after it.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.MonospacedFontTextView;

public class PairDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, and that null is how a second unbind call is
   * detected.
   */
  private PairDetailFragment target;

  /**
   * These eight fields hold only the views that got click listeners, so unbind can detach those
   * listeners; views that are only stored on the fragment are not kept here.
   */
  private View ivBackView;
  private View ivExchangeIconView;
  private View tvCoinExchangeView;
  private View tvAddToNotificationView;
  private View tvRefreshView;
  private View tvShareContainerView;
  private View llAddToWatchListContainerView;
  private View tvSetttingView;

  /**
   * source must be the inflated layout containing every id below; a missing id or a view of the
   * wrong type throws IllegalStateException right away, and the quoted description names the field
   * or method in that message.
   */
  public PairDetailFragment_ViewBinding(PairDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The back button calls the no-argument onViewClicked, while the other onViewClicked listeners
    // below pass the clicked view; each is wrapped in DebouncingOnClickListener so rapid repeat
    // taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mIvTokenIcon = Utils.findRequiredViewAsType(source, R.id.iv_token_icon, "field 'mIvTokenIcon'", ImageView.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'mTvCoinName'", TextView.class);
    // The exchange icon and the exchange name text both route to onExchangeClick(v), so the
    // handler receives the clicked view if it needs to tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_exchange_icon, "field 'mIvExchangeIcon' and method 'onExchangeClick'");
    target.mIvExchangeIcon = Utils.castView(view, R.id.iv_exchange_icon, "field 'mIvExchangeIcon'", ImageView.class);
    ivExchangeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExchangeClick(v);
      }
    });
    target.mIvTickerPriceException = Utils.findRequiredViewAsType(source, R.id.iv_ticker_price_exception, "field 'mIvTickerPriceException'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_coin_exchange, "field 'mTvCoinExchange' and method 'onExchangeClick'");
    target.mTvCoinExchange = Utils.castView(view, R.id.tv_coin_exchange, "field 'mTvCoinExchange'", TextView.class);
    tvCoinExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExchangeClick(v);
      }
    });
    target.mFlTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.fl_title_bar_container, "field 'mFlTitleBarContainer'", ConstraintLayout.class);
    target.mTvTokenPrice = Utils.findRequiredViewAsType(source, R.id.tv_token_price, "field 'mTvTokenPrice'", TextView.class);
    target.mTvTokenRf = Utils.findRequiredViewAsType(source, R.id.tv_token_rf, "field 'mTvTokenRf'", TextView.class);
    target.mTvTokenRfRate = Utils.findRequiredViewAsType(source, R.id.tv_token_rf_rate, "field 'mTvTokenRfRate'", TextView.class);
    target.mTvHighValue = Utils.findRequiredViewAsType(source, R.id.tv_high_value, "field 'mTvHighValue'", TextView.class);
    target.mTvLowValue = Utils.findRequiredViewAsType(source, R.id.tv_low_value, "field 'mTvLowValue'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    // The id is a container id but the view is cast to TextView, so that layout element must be a
    // TextView or this line throws.
    view = Utils.findRequiredView(source, R.id.tv_add_to_notification_container, "field 'mTvAddToNotification' and method 'onViewClicked'");
    target.mTvAddToNotification = Utils.castView(view, R.id.tv_add_to_notification_container, "field 'mTvAddToNotification'", TextView.class);
    tvAddToNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view type is accepted for the divider.
    target.mViewTitleBarDivider = Utils.findRequiredView(source, R.id.view_title_bar_divider, "field 'mViewTitleBarDivider'");
    target.mClCoinInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_token_detail_hold_coin_container, "field 'mClCoinInfoContainer'", ConstraintLayout.class);
    // These six value fields require MonospacedFontTextView in the layout; a plain TextView at
    // these ids fails the type check.
    target.tvValueHeight = Utils.findRequiredViewAsType(source, R.id.tv_value_height, "field 'tvValueHeight'", MonospacedFontTextView.class);
    target.tvHistoryHeight = Utils.findRequiredViewAsType(source, R.id.tv_history_height, "field 'tvHistoryHeight'", MonospacedFontTextView.class);
    target.tvHistoryLow = Utils.findRequiredViewAsType(source, R.id.tv_history_low, "field 'tvHistoryLow'", MonospacedFontTextView.class);
    target.tv24Count = Utils.findRequiredViewAsType(source, R.id.tv_24_count, "field 'tv24Count'", MonospacedFontTextView.class);
    target.tv24Price = Utils.findRequiredViewAsType(source, R.id.tv_24_price, "field 'tv24Price'", MonospacedFontTextView.class);
    target.tvTurnoverRate = Utils.findRequiredViewAsType(source, R.id.tv_turnover_rate, "field 'tvTurnoverRate'", MonospacedFontTextView.class);
    target.mIvFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", CoordinatorLayout.class);
    // Refresh, share, watch list and settings views have no fragment field; they are looked up
    // only to attach a listener, so their descriptions name just the method.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_container, "method 'onViewClicked'");
    tvShareContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_to_watch_list_container, "method 'onViewClicked'");
    llAddToWatchListContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settting, "method 'onViewClicked'");
    tvSetttingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the fragment's view references, typically when its view is destroyed; a second call
   * throws.
   */
  @Override
  public void unbind() {
    PairDetailFragment target = this.target;
    // The local copy is read before the field is cleared, so the rest of the method can still
    // reach the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvTokenIcon = null;
    target.mTvCoinName = null;
    target.mIvExchangeIcon = null;
    target.mIvTickerPriceException = null;
    target.mTvCoinExchange = null;
    target.mFlTitleBarContainer = null;
    target.mTvTokenPrice = null;
    target.mTvTokenRf = null;
    target.mTvTokenRfRate = null;
    target.mTvHighValue = null;
    target.mTvLowValue = null;
    target.mFlContainer = null;
    target.mTlTabs = null;
    target.mVpPager = null;
    target.mTvAddToNotification = null;
    target.mViewTitleBarDivider = null;
    target.mClCoinInfoContainer = null;
    target.tvValueHeight = null;
    target.tvHistoryHeight = null;
    target.tvHistoryLow = null;
    target.tv24Count = null;
    target.tv24Price = null;
    target.tvTurnoverRate = null;
    target.mIvFollow = null;
    target.mTvFollow = null;
    target.clContainer = null;

    // Each anonymous listener captured the constructor's target parameter, so only removing the
    // listeners stops these views from holding the fragment; nulling this.target alone would not.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivExchangeIconView.setOnClickListener(null);
    ivExchangeIconView = null;
    tvCoinExchangeView.setOnClickListener(null);
    tvCoinExchangeView = null;
    tvAddToNotificationView.setOnClickListener(null);
    tvAddToNotificationView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    tvShareContainerView.setOnClickListener(null);
    tvShareContainerView = null;
    llAddToWatchListContainerView.setOnClickListener(null);
    llAddToWatchListContainerView = null;
    tvSetttingView.setOnClickListener(null);
    tvSetttingView = null;
  }
}
