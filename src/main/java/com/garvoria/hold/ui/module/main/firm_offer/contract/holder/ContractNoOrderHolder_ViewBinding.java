/*
 * Fills the holder's twelve view fields from its item view and sends subscribe-label taps, through
 * a debouncing listener, to follow(). The subscribe view is kept in a field so that unbind can
 * clear its click listener after the holder's fields are set to null.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ContractNoOrderHolder_ViewBinding implements Unbinder {
  private ContractNoOrderHolder target;

  /**
   * This is the only view that gets a listener, so it is the only one unbind has to remember.
   */
  private View tvSubscribeView;

  public ContractNoOrderHolder_ViewBinding(final ContractNoOrderHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // message names the field given here.
    target.mIvCoinIcon = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon, "field 'mIvCoinIcon'", ImageView.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'mTvCoinName'", TextView.class);
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // A single lookup serves both the mTvSubscribe field and the follow() click handler.
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'mTvSubscribe' and method 'follow'");
    target.mTvSubscribe = Utils.castView(view, R.id.tv_subscribe, "field 'mTvSubscribe'", TextView.class);
    tvSubscribeView = view;
    // The listener captures the holder, so it keeps the holder reachable until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvProfitRf = Utils.findRequiredViewAsType(source, R.id.tv_profit_rf, "field 'mTvProfitRf'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractNoOrderHolder target = this.target;
    // After the first call target is null, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCoinIcon = null;
    target.mTvCoinName = null;
    target.mIvUserAvatar = null;
    target.mIvVip = null;
    target.mTvName = null;
    target.mTvInfo = null;
    target.mTvSubscribe = null;
    target.mTvAmount = null;
    target.mTvProfitRf = null;
    target.mTvProfit = null;
    target.mTv1 = null;
    target.mTv2 = null;

    // Clearing the listener drops the anonymous listener's reference to the holder before the view
    // handle is released.
    tvSubscribeView.setOnClickListener(null);
    tvSubscribeView = null;
  }
}
