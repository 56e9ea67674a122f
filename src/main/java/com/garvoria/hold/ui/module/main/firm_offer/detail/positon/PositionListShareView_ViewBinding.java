/*
 * Binds the share view's eleven avatar, badge and text fields from its layout and nulls them on
 * unbind. Each lookup is required, so a layout missing any of these ids fails at bind time with
 * the field name in the message.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class PositionListShareView_ViewBinding implements Unbinder {
  private PositionListShareView target;

  /**
   * The view is its own search root, so the single-argument form passes the target as both target
   * and source.
   */
  public PositionListShareView_ViewBinding(PositionListShareView target) {
    this(target, target);
  }

  public PositionListShareView_ViewBinding(PositionListShareView target, View source) {
    this.target = target;

    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvExchangeName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_name, "field 'mTvExchangeName'", TextView.class);
    target.mTvStr = Utils.findRequiredViewAsType(source, R.id.tv_str, "field 'mTvStr'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // The field mTvProfitPct is found through the id tv_profit_t_pct, and mTvLastPrice further
    // down through tv_last_pric; field and id names differ here.
    target.mTvProfitPct = Utils.findRequiredViewAsType(source, R.id.tv_profit_t_pct, "field 'mTvProfitPct'", TextView.class);
    target.mTvPairName = Utils.findRequiredViewAsType(source, R.id.tv_pair_name, "field 'mTvPairName'", TextView.class);
    target.mTvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'mTvContractName'", TextView.class);
    target.mTvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'mTvAvg'", TextView.class);
    target.mTvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_pric, "field 'mTvLastPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PositionListShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes a repeated unbind hit the exception
    // above rather than nulling twice.
    this.target = null;

    target.mIvUserAvatar = null;
    target.mIvVip = null;
    target.mTvName = null;
    target.mTvExchangeName = null;
    target.mTvStr = null;
    target.mTvStatus = null;
    target.mTvProfitPct = null;
    target.mTvPairName = null;
    target.mTvContractName = null;
    target.mTvAvg = null;
    target.mTvLastPrice = null;
  }
}
