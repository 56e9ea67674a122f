/*
 * Binds FollowShareView's eleven view fields and releases them again. The constructor looks up
 * each id in a source view and assigns the matching field; unbind nulls every field and drops the
 * target. Each binding can be unbound only once.
 */
package com.garvoria.hold.ui.module.main.follow.my_follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class FollowShareView_ViewBinding implements Unbinder {
  private FollowShareView target;

  /**
   * FollowShareView is itself a View, so it serves as the root to search.
   */
  public FollowShareView_ViewBinding(FollowShareView target) {
    this(target, target);
  }

  public FollowShareView_ViewBinding(FollowShareView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // string names the field in that error.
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
  }

  @Override
  public void unbind() {
    FollowShareView target = this.target;
    // A second unbind call ends here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call trips the check above.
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
  }
}
