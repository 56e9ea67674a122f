/*
 * Looks up the chart screen's views in a root view, stores them in ChartActivity's fields and
 * wires click handlers, then undoes all of it in unbind. The constructor resolves each id with the
 * ButterKnife helpers, which fail with the quoted description when a required view is missing or
 * has the wrong type. Six clickable views get debounced listeners that forward to the activity:
 * the back button to onBackClick, and five menu views to onMenuClicked. Those views are also kept
 * in this object's own fields so that unbind can detach the listeners, and unbind may run only
 * once per binding.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ChartActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private ChartActivity target;

  /**
   * References to every view given a click listener, held only so unbind can clear those
   * listeners; the last four have no matching field on the activity.
   */
  private View btnBackView;
  private View llAddToWatchListContainerView;
  private View tvRefreshView;
  private View tvAddToNotificationContainerView;
  private View tvShareContainerView;
  private View tvSettingView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the required lookups fail.
   */
  public ChartActivity_ViewBinding(ChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChartActivity_ViewBinding(final ChartActivity target, View source) {
    this.target = target;

    View view;
    target.mLlTieleBar = Utils.findRequiredViewAsType(source, R.id.ll_titleb_bar, "field 'mLlTieleBar'", LinearLayout.class);
    // One lookup serves both the field and the listener, and the description names both so a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onBackClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, and the
    // anonymous class keeps a reference to target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'mTvLast'", TextView.class);
    target.mTvConvertLegalTender = Utils.findRequiredViewAsType(source, R.id.tv_convert_legal_tender, "field 'mTvConvertLegalTender'", TextView.class);
    target.mTvRfRate = Utils.findRequiredViewAsType(source, R.id.tv_rf_rate, "field 'mTvRfRate'", TextView.class);
    target.mTvHighValue = Utils.findRequiredViewAsType(source, R.id.tv_high_value, "field 'mTvHighValue'", TextView.class);
    target.mTvLowValue = Utils.findRequiredViewAsType(source, R.id.tv_low_value, "field 'mTvLowValue'", TextView.class);
    target.mTvVolumeValue = Utils.findRequiredViewAsType(source, R.id.tv_volume_value, "field 'mTvVolumeValue'", TextView.class);
    target.mIvTickerPriceException = Utils.findRequiredViewAsType(source, R.id.iv_ticker_price_exception, "field 'mIvTickerPriceException'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_to_watch_list_container, "field 'mLlAddToWatchListContainer' and method 'onMenuClicked'");
    target.mLlAddToWatchListContainer = Utils.castView(view, R.id.ll_add_to_watch_list_container, "field 'mLlAddToWatchListContainer'", LinearLayout.class);
    llAddToWatchListContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    target.mIvFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // This view and the three below have no activity field and are bound only for clicks; all five
    // menu views share onMenuClicked, which receives the tapped view as its only argument.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onMenuClicked'");
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_notification_container, "method 'onMenuClicked'");
    tvAddToNotificationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_container, "method 'onMenuClicked'");
    tvShareContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settting, "method 'onMenuClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChartActivity target = this.target;
    // A second call fails fast instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the views be collected even while the activity
    // object lives on.
    target.mLlTieleBar = null;
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mTvLast = null;
    target.mTvConvertLegalTender = null;
    target.mTvRfRate = null;
    target.mTvHighValue = null;
    target.mTvLowValue = null;
    target.mTvVolumeValue = null;
    target.mIvTickerPriceException = null;
    target.mLlAddToWatchListContainer = null;
    target.mIvFollow = null;
    target.mTvFollow = null;
    target.llContent = null;

    // Removing the listeners breaks the link from each view back to the activity, which the
    // anonymous listeners hold.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llAddToWatchListContainerView.setOnClickListener(null);
    llAddToWatchListContainerView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    tvAddToNotificationContainerView.setOnClickListener(null);
    tvAddToNotificationContainerView = null;
    tvShareContainerView.setOnClickListener(null);
    tvShareContainerView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}
