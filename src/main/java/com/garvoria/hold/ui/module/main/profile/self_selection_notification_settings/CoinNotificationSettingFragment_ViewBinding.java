/*
 * Wires the notification fragment's seven view fields to their views by id and attaches debouncing
 * click listeners to the two switch icons, which call onNewsSwitch and onPriceAnomalySwitch. The
 * two switch views are kept in fields so unbind can remove their listeners after clearing the
 * fragment's references.
 */
package com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class CoinNotificationSettingFragment_ViewBinding implements Unbinder {
  private CoinNotificationSettingFragment target;

  /**
   * The news switch view, kept only so unbind can detach its click listener.
   */
  private View view2131362236;

  /**
   * The price-anomaly switch view, kept for the same reason.
   */
  private View view2131362251;

  public CoinNotificationSettingFragment_ViewBinding(final CoinNotificationSettingFragment target,
      View source) {
    this.target = target;

    target.mIvCoinIcon = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon, "field 'mIvCoinIcon'", ImageView.class);
    target.mTvCoinSymbol = Utils.findRequiredViewAsType(source, R.id.tv_coin_symbol, "field 'mTvCoinSymbol'", TextView.class);
    target.mTvCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_coin_price, "field 'mTvCoinPrice'", TextView.class);
    View view;
    // One lookup serves as both the field and the click target; the description names both uses,
    // so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.iv_news_switch, "field 'mIvNewsSwitch' and method 'onNewsSwitch'");
    target.mIvNewsSwitch = Utils.castView(view, R.id.iv_news_switch, "field 'mIvNewsSwitch'", ImageView.class);
    view2131362236 = view;
    // DebouncingOnClickListener drops a click that follows too soon after one already handled, so
    // a fast double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_price_anomaly_switch, "field 'mIvPriceAnomalySwitch' and method 'onPriceAnomalySwitch'");
    target.mIvPriceAnomalySwitch = Utils.castView(view, R.id.iv_price_anomaly_switch, "field 'mIvPriceAnomalySwitch'", ImageView.class);
    view2131362251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceAnomalySwitch();
      }
    });
    target.mTvNewsNoticeLabel = Utils.findRequiredViewAsType(source, R.id.tv_news_notice_label, "field 'mTvNewsNoticeLabel'", TextView.class);
    target.mTvPriceChangeNotify = Utils.findRequiredViewAsType(source, R.id.tv_price_change_notify, "field 'mTvPriceChangeNotify'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinNotificationSettingFragment target = this.target;
    // A second call throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCoinIcon = null;
    target.mTvCoinSymbol = null;
    target.mTvCoinPrice = null;
    target.mIvNewsSwitch = null;
    target.mIvPriceAnomalySwitch = null;
    target.mTvNewsNoticeLabel = null;
    target.mTvPriceChangeNotify = null;

    view2131362236.setOnClickListener(null);
    view2131362236 = null;
    view2131362251.setOnClickListener(null);
    view2131362251 = null;
  }
}
