/*
 * Fills the six annotated view fields of MyFollowFragment from the inflated root, and clears them
 * again on unbind. The constructor looks up each id and casts it to the field's type.
 * findRequiredViewAsType throws an exception naming the field if the view is missing or has
 * another type. Because unbind nulls target first, a second call throws IllegalStateException.
 */
package com.garvoria.hold.ui.module.main.follow.my_follow;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;

public class MyFollowFragment_ViewBinding implements Unbinder {
  private MyFollowFragment target;

  public MyFollowFragment_ViewBinding(MyFollowFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'mRefreshLayout'", HoldRefreshLayout.class);
    target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mTvProfitTotal = Utils.findRequiredViewAsType(source, R.id.tv_profit_total, "field 'mTvProfitTotal'", TextView.class);
    target.mTvProfitTotalPct = Utils.findRequiredViewAsType(source, R.id.tv_profit_total_pct, "field 'mTvProfitTotalPct'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks this binder as used up. The fields are then nulled so the fragment no
    // longer holds views after teardown.
    this.target = null;

    target.mRefreshLayout = null;
    target.mTlTabs = null;
    target.mRvData = null;
    target.mTvProfit = null;
    target.mTvProfitTotal = null;
    target.mTvProfitTotalPct = null;
  }
}
