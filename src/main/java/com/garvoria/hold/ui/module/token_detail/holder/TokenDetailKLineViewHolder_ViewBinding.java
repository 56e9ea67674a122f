/*
 * Connects and disconnects the K-line holder's seven view fields. The constructor resolves each id
 * in source through ButterKnife's required lookup, which throws if a view is absent or of another
 * type. unbind clears the target reference before nulling the fields, so calling it twice throws
 * IllegalStateException.
 */
package com.garvoria.hold.ui.module.token_detail.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.NonScrolledViewPager;

public class TokenDetailKLineViewHolder_ViewBinding implements Unbinder {
  private TokenDetailKLineViewHolder target;

  public TokenDetailKLineViewHolder_ViewBinding(TokenDetailKLineViewHolder target,
      View source) {
    this.target = target;

    target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_k_line_tabs, "field 'mTlTabs'", TabLayout.class);
    target.mNsvpPager = Utils.findRequiredViewAsType(source, R.id.nsvp_pager, "field 'mNsvpPager'", NonScrolledViewPager.class);
    target.mIvSwitchChart = Utils.findRequiredViewAsType(source, R.id.iv_switch_chart, "field 'mIvSwitchChart'", ImageView.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
    target.mFlKlineChart = Utils.findRequiredViewAsType(source, R.id.fl_kline_chart, "field 'mFlKlineChart'", FrameLayout.class);
    target.mLlPathChart = Utils.findRequiredViewAsType(source, R.id.ll_path_chart, "field 'mLlPathChart'", LinearLayout.class);
    target.mLlSwitchChart = Utils.findRequiredViewAsType(source, R.id.ll_switch_chart, "field 'mLlSwitchChart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TokenDetailKLineViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The switch button's click listener reads these fields, so a tap handled after this point
    // would hit null views.
    target.mTlTabs = null;
    target.mNsvpPager = null;
    target.mIvSwitchChart = null;
    target.mTvExplain = null;
    target.mFlKlineChart = null;
    target.mLlPathChart = null;
    target.mLlSwitchChart = null;
  }
}
