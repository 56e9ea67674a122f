/*
 * Binds the detail screen's views by id into the activity's fields and attaches debounced click
 * listeners to four header views, all of which call the activity's single onViewClicked handler.
 * The constructor fills every field before any listener can fire. unbind reverses the work: it
 * nulls each field, detaches the four listeners it kept, and refuses a second call.
 */
package com.garvoria.hold.ui.module.main.quotation.dex.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.MonospacedFontTextView;
import com.garvoria.hold.ui.widget.NonScrolledViewPager;
import com.garvoria.hold.ui.widget.TickerAutoUpdateTextView;

/**
 * Binds DexDetailActivity's views and routes the four header taps to onViewClicked.
 */
public class DexDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private DexDetailActivity target;
  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;
  private View tvAddToNotificationContainerView;
  private View tvRefreshView;
  private View tvShareContainerView;

  public DexDetailActivity_ViewBinding(DexDetailActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup uses the required helpers, which throw if the id is absent or the view has
   * another class; the quoted text names the field in that error.
   */
  public DexDetailActivity_ViewBinding(final DexDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mFlTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.fl_title_bar_container, "field 'mFlTitleBarContainer'", ConstraintLayout.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'mTvCoinName'", TextView.class);
    target.mTvCoinExchange = Utils.findRequiredViewAsType(source, R.id.tv_coin_exchange, "field 'mTvCoinExchange'", TextView.class);
    target.mIvExchangeIcon = Utils.findRequiredViewAsType(source, R.id.iv_exchange_icon, "field 'mIvExchangeIcon'", ImageView.class);
    target.mIvLlquiditylow = Utils.findRequiredViewAsType(source, R.id.iv_llquiditylow, "field 'mIvLlquiditylow'", ImageView.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
    target.mTvPairName = Utils.findRequiredViewAsType(source, R.id.tv_pair_name, "field 'mTvPairName'", TextView.class);
    target.mTlKLineTabs = Utils.findRequiredViewAsType(source, R.id.tl_k_line_tabs, "field 'mTlKLineTabs'", TabLayout.class);
    target.mNsvpPager = Utils.findRequiredViewAsType(source, R.id.nsvp_pager, "field 'mNsvpPager'", NonScrolledViewPager.class);
    target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager2.class);
    target.mTvTokenPrice = Utils.findRequiredViewAsType(source, R.id.tv_token_price, "field 'mTvTokenPrice'", TickerAutoUpdateTextView.class);
    target.mTvTokenRf = Utils.findRequiredViewAsType(source, R.id.tv_token_rf, "field 'mTvTokenRf'", MonospacedFontTextView.class);
    target.mTvTokenRfRate = Utils.findRequiredViewAsType(source, R.id.tv_token_rf_rate, "field 'mTvTokenRfRate'", MonospacedFontTextView.class);
    target.mTvNotAudited = Utils.findRequiredViewAsType(source, R.id.tv_not_audited, "field 'mTvNotAudited'", TextView.class);
    target.mTvValueCount = Utils.findRequiredViewAsType(source, R.id.tv_value_count, "field 'mTvValueCount'", MonospacedFontTextView.class);
    target.mTvHistoryHeight = Utils.findRequiredViewAsType(source, R.id.tv_history_height, "field 'mTvHistoryHeight'", MonospacedFontTextView.class);
    target.mTvHistoryLow = Utils.findRequiredViewAsType(source, R.id.tv_history_low, "field 'mTvHistoryLow'", MonospacedFontTextView.class);
    target.mTv24Count = Utils.findRequiredViewAsType(source, R.id.tv_24_count, "field 'mTv24Count'", MonospacedFontTextView.class);
    target.mTv24Price = Utils.findRequiredViewAsType(source, R.id.tv_24_price, "field 'mTv24Price'", MonospacedFontTextView.class);
    target.mTvLlquiditylowValue = Utils.findRequiredViewAsType(source, R.id.tv_llquiditylow_value, "field 'mTvLlquiditylowValue'", MonospacedFontTextView.class);
    target.mTvHighValue = Utils.findRequiredViewAsType(source, R.id.tv_high_value, "field 'mTvHighValue'", MonospacedFontTextView.class);
    target.mTvLowValue = Utils.findRequiredViewAsType(source, R.id.tv_low_value, "field 'mTvLowValue'", MonospacedFontTextView.class);
    target.mTvAddressNum = Utils.findRequiredViewAsType(source, R.id.tv_address_num, "field 'mTvAddressNum'", MonospacedFontTextView.class);
    target.mTvTokenName = Utils.findRequiredViewAsType(source, R.id.tv_token_name, "field 'mTvTokenName'", TextView.class);
    // The back button is both a field and a click target, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a tap that comes right after another, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all four views and gets the tapped view, so the activity must
        // branch on its id.
        target.onViewClicked(p0);
      }
    });
    // Unlike the back button, this view has no field; it is looked up only to receive a click.
    view = Utils.findRequiredView(source, R.id.tv_add_to_notification_container, "method 'onViewClicked'");
    tvAddToNotificationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_container, "method 'onViewClicked'");
    tvShareContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the rest of the method can still
    // null the activity's fields.
    DexDetailActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding its views after unbinding.
    target.mFlTitleBarContainer = null;
    target.mIvBack = null;
    target.mTvCoinName = null;
    target.mTvCoinExchange = null;
    target.mIvExchangeIcon = null;
    target.mIvLlquiditylow = null;
    target.mClContent = null;
    target.mTvPairName = null;
    target.mTlKLineTabs = null;
    target.mNsvpPager = null;
    target.mTlTabs = null;
    target.mVpPager = null;
    target.mTvTokenPrice = null;
    target.mTvTokenRf = null;
    target.mTvTokenRfRate = null;
    target.mTvNotAudited = null;
    target.mTvValueCount = null;
    target.mTvHistoryHeight = null;
    target.mTvHistoryLow = null;
    target.mTv24Count = null;
    target.mTv24Price = null;
    target.mTvLlquiditylowValue = null;
    target.mTvHighValue = null;
    target.mTvLowValue = null;
    target.mTvAddressNum = null;
    target.mTvTokenName = null;

    // Removes each listener, since the anonymous listeners capture the activity, then drops the
    // view reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddToNotificationContainerView.setOnClickListener(null);
    tvAddToNotificationContainerView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    tvShareContainerView.setOnClickListener(null);
    tvShareContainerView = null;
  }
}
