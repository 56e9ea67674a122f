/*
 * Connects ContractOrderHolder's annotated fields and click handlers to views found in an item
 * layout, and undoes that in unbind. The constructor looks up each id under source and assigns the
 * view to the holder field. It installs debounced listeners on the subscribe view and the three
 * order slot views, and keeps those four views here so unbind can remove their listeners. unbind
 * clears every field and listener and can run only once per binding.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

/**
 * Holds the target and the clickable views until unbind; a null target marks the binding as
 * cleared.
 */
public class ContractOrderHolder_ViewBinding implements Unbinder {
  private ContractOrderHolder target;

  private View viewTvSubscribe;

  private View viewTvWith1;

  private View viewTvWith2;

  private View viewTvWith3;

  /**
   * Each required lookup throws when the id is missing from source or has the wrong type, and the
   * message names the field or method given in the description. A layout lacking any of these ids
   * therefore fails at bind time.
   */
  public ContractOrderHolder_ViewBinding(final ContractOrderHolder target, View source) {
    this.target = target;

    View view;
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // The subscribe view is looked up once and serves both as the field and as the click source
    // for follow.
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'mTvSubscribe' and method 'follow'");
    target.mTvSubscribe = Utils.castView(view, R.id.tv_subscribe, "field 'mTvSubscribe'", TextView.class);
    viewTvSubscribe = view;
    // The debouncing listener drops taps that come in quick succession after the first one, so
    // rapid repeats reach follow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    target.mTvProfitRf = Utils.findRequiredViewAsType(source, R.id.tv_profit_rf, "field 'mTvProfitRf'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvWinning = Utils.findRequiredViewAsType(source, R.id.tv_winning, "field 'mTvWinning'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
    // Slot views are not assigned to fields here. Each gets a listener that passes the tapped view
    // on, and toFollow uses that view to pick the order index.
    view = Utils.findRequiredView(source, R.id.tv_with1, "method 'toFollow'");
    viewTvWith1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_with2, "method 'toFollow'");
    viewTvWith2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_with3, "method 'toFollow'");
    viewTvWith3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollow(p0);
      }
    });
    // The array entries follow the id order, so index i matches slot i in onBind and toFollow. For
    // mTvWiths, the slot views given click listeners above are looked up again.
    target.mIvLogos = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_logo1, "field 'mIvLogos'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_logo2, "field 'mIvLogos'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_logo3, "field 'mIvLogos'", ImageView.class));
    target.mTvNames = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'mTvNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'mTvNames'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'mTvNames'", TextView.class));
    target.mTvCoins = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_coin1, "field 'mTvCoins'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_coin2, "field 'mTvCoins'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_coin3, "field 'mTvCoins'", TextView.class));
    target.mTvTypes = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'mTvTypes'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'mTvTypes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'mTvTypes'", TextView.class));
    target.mTvWiths = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_with1, "field 'mTvWiths'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_with2, "field 'mTvWiths'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_with3, "field 'mTvWiths'", TextView.class));
  }

  @Override
  public void unbind() {
    ContractOrderHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.mIvUserAvatar = null;
    target.mIvVip = null;
    target.mTvName = null;
    target.mTvInfo = null;
    target.mTvSubscribe = null;
    target.mTvProfitRf = null;
    target.mTvProfit = null;
    target.mTvAmount = null;
    target.mTvWinning = null;
    target.mTvNumber = null;
    target.mTvDay = null;
    target.mTvMore = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mIvLogos = null;
    target.mTvNames = null;
    target.mTvCoins = null;
    target.mTvTypes = null;
    target.mTvWiths = null;

    // Removes the listeners from the kept views so they no longer call back into the holder after
    // unbind.
    viewTvSubscribe.setOnClickListener(null);
    viewTvSubscribe = null;
    viewTvWith1.setOnClickListener(null);
    viewTvWith1 = null;
    viewTvWith2.setOnClickListener(null);
    viewTvWith2 = null;
    viewTvWith3.setOnClickListener(null);
    viewTvWith3 = null;
  }
}
