/*
 * Links HistoryFragment's twelve TextView fields to views in the inflated layout, looking each one
 * up by id. findRequiredViewAsType throws when a view is missing or has the wrong type. unbind
 * releases the fields and may be called only once.
 */
package com.garvoria.hold.ui.module.token_detail.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value means the bindings have already been cleared.
   */
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the lookup fails.
    target.mTvYesterdayLow = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_low, "field 'mTvYesterdayLow'", TextView.class);
    target.mTvYesterdayHign = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_hign, "field 'mTvYesterdayHign'", TextView.class);
    target.mTv7dayLow = Utils.findRequiredViewAsType(source, R.id.tv_7day_low, "field 'mTv7dayLow'", TextView.class);
    target.mTv7dayHign = Utils.findRequiredViewAsType(source, R.id.tv_7day_hign, "field 'mTv7dayHign'", TextView.class);
    target.mTv30dayLow = Utils.findRequiredViewAsType(source, R.id.tv_30day_low, "field 'mTv30dayLow'", TextView.class);
    target.mTv30dayHign = Utils.findRequiredViewAsType(source, R.id.tv_30day_hign, "field 'mTv30dayHign'", TextView.class);
    target.mTv90dayLow = Utils.findRequiredViewAsType(source, R.id.tv_90day_low, "field 'mTv90dayLow'", TextView.class);
    target.mTv90dayHign = Utils.findRequiredViewAsType(source, R.id.tv_90day_hign, "field 'mTv90dayHign'", TextView.class);
    target.mTvHistoryLow = Utils.findRequiredViewAsType(source, R.id.tv_history_low, "field 'mTvHistoryLow'", TextView.class);
    target.mTvHistoryHign = Utils.findRequiredViewAsType(source, R.id.tv_history_hign, "field 'mTvHistoryHign'", TextView.class);
    target.mTvLowTime = Utils.findRequiredViewAsType(source, R.id.tv_low_time, "field 'mTvLowTime'", TextView.class);
    target.mTvHignTime = Utils.findRequiredViewAsType(source, R.id.tv_hign_time, "field 'mTvHignTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call is always detected.
    this.target = null;

    // Setting each field to null drops the fragment's references to views from a layout that is
    // being torn down.
    target.mTvYesterdayLow = null;
    target.mTvYesterdayHign = null;
    target.mTv7dayLow = null;
    target.mTv7dayHign = null;
    target.mTv30dayLow = null;
    target.mTv30dayHign = null;
    target.mTv90dayLow = null;
    target.mTv90dayHign = null;
    target.mTvHistoryLow = null;
    target.mTvHistoryHign = null;
    target.mTvLowTime = null;
    target.mTvHignTime = null;
  }
}
