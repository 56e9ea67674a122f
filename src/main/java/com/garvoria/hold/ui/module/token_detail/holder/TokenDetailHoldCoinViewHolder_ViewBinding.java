/*
 * Connects the holder's view fields to the views of an inflated item layout and disconnects them
 * again. The constructor looks up each id in source with ButterKnife's required lookup, which
 * throws when a view is missing or has the wrong type, naming the field from the description
 * string. unbind is meant to be called at most once: it drops the target reference first, so a
 * second call throws IllegalStateException, then nulls every field so the holder stops referencing
 * the views.
 */
package com.garvoria.hold.ui.module.token_detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.MonospacedFontTextView;
import com.garvoria.hold.ui.widget.TickerAutoUpdateTextView;

public class TokenDetailHoldCoinViewHolder_ViewBinding implements Unbinder {
  private TokenDetailHoldCoinViewHolder target;

  public TokenDetailHoldCoinViewHolder_ViewBinding(TokenDetailHoldCoinViewHolder target,
      View source) {
    this.target = target;

    // The twelve lookups follow the holder's @BindView fields in declaration order; a new bound
    // field needs a matching line here and another in unbind.
    target.mTvTokenPrice = Utils.findRequiredViewAsType(source, R.id.tv_token_price, "field 'mTvTokenPrice'", TickerAutoUpdateTextView.class);
    target.mTvTokenRf = Utils.findRequiredViewAsType(source, R.id.tv_token_rf, "field 'mTvTokenRf'", MonospacedFontTextView.class);
    target.mTvTokenRfRate = Utils.findRequiredViewAsType(source, R.id.tv_token_rf_rate, "field 'mTvTokenRfRate'", MonospacedFontTextView.class);
    target.mIvTickerPriceException = Utils.findRequiredViewAsType(source, R.id.iv_ticker_price_exception, "field 'mIvTickerPriceException'", ImageView.class);
    target.mTvHighValue = Utils.findRequiredViewAsType(source, R.id.tv_high_value, "field 'mTvHighValue'", TextView.class);
    target.mTvLowValue = Utils.findRequiredViewAsType(source, R.id.tv_low_value, "field 'mTvLowValue'", TextView.class);
    target.tvValueHeight = Utils.findRequiredViewAsType(source, R.id.tv_value_height, "field 'tvValueHeight'", MonospacedFontTextView.class);
    target.tvHistoryHeight = Utils.findRequiredViewAsType(source, R.id.tv_history_height, "field 'tvHistoryHeight'", MonospacedFontTextView.class);
    target.tvHistoryLow = Utils.findRequiredViewAsType(source, R.id.tv_history_low, "field 'tvHistoryLow'", MonospacedFontTextView.class);
    target.tv24Count = Utils.findRequiredViewAsType(source, R.id.tv_24_count, "field 'tv24Count'", MonospacedFontTextView.class);
    target.tv24Price = Utils.findRequiredViewAsType(source, R.id.tv_24_price, "field 'tv24Price'", MonospacedFontTextView.class);
    target.tvTurnoverRate = Utils.findRequiredViewAsType(source, R.id.tv_turnover_rate, "field 'tvTurnoverRate'", MonospacedFontTextView.class);
  }

  @Override
  public void unbind() {
    TokenDetailHoldCoinViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any holder method that touches a view, such as a late ticker
    // update, would throw NullPointerException.
    target.mTvTokenPrice = null;
    target.mTvTokenRf = null;
    target.mTvTokenRfRate = null;
    target.mIvTickerPriceException = null;
    target.mTvHighValue = null;
    target.mTvLowValue = null;
    target.tvValueHeight = null;
    target.tvHistoryHeight = null;
    target.tvHistoryLow = null;
    target.tv24Count = null;
    target.tv24Price = null;
    target.tvTurnoverRate = null;
  }
}
