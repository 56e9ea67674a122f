/*
 * Binds HisFollowShareView's thirteen view fields, the eleven shared with FollowShareView plus the
 * start and end time views, and releases them again. The constructor looks up each id in a source
 * view and assigns the matching field; unbind nulls them all and drops the target, and it may run
 * only once per binding.
 */
package com.garvoria.hold.ui.module.main.follow.my_follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class HisFollowShareView_ViewBinding implements Unbinder {
  private HisFollowShareView target;

  /**
   * HisFollowShareView is a View, so it serves as its own root for the id lookups.
   */
  public HisFollowShareView_ViewBinding(HisFollowShareView target) {
    this(target, target);
  }

  public HisFollowShareView_ViewBinding(HisFollowShareView target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has another type; the
    // quoted field name appears in that error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvProfitT = Utils.findRequiredViewAsType(source, R.id.tv_profit_t, "field 'mTvProfitT'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mTvProfitTPct = Utils.findRequiredViewAsType(source, R.id.tv_profit_t_pct, "field 'mTvProfitTPct'", TextView.class);
    target.mTvLoadName = Utils.findRequiredViewAsType(source, R.id.tv_load_name, "field 'mTvLoadName'", TextView.class);
    target.mTvExchangeName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_name, "field 'mTvExchangeName'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // These two ids exist only in view_his_follow_share, which HisFollowShareView inflates.
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HisFollowShareView target = this.target;
    // A repeated unbind throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call trip the check above.
    this.target = null;

    target.mIvAvatar = null;
    target.mIvVip = null;
    target.mTvName = null;
    target.mTvTip = null;
    target.mTvProfitT = null;
    target.mTvProfit = null;
    target.mTvProfitTPct = null;
    target.mTvLoadName = null;
    target.mTvExchangeName = null;
    target.mTvDay = null;
    target.mTvType = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
  }
}
