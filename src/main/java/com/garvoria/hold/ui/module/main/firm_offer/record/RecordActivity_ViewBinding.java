/*
 * Connects a RecordActivity to its views and click handlers, and later releases them. The
 * constructors find each required view by id and store it in the activity's fields. They also
 * attach a debouncing click listener to the right-hand title view and to the back button, and both
 * listeners forward to onViewClicked. unbind reverses this work by clearing the activity fields
 * and the listeners, and it may run only once for each binding.
 */
package com.garvoria.hold.ui.module.main.firm_offer.record;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null value marks the binding as released.
   */
  private RecordActivity target;

  /**
   * This view is kept only so that unbind can remove its click listener.
   */
  private View tvRightView;

  private View btnBackView;

  public RecordActivity_ViewBinding(RecordActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field when the id is missing or
    // the view has the wrong type. A layout that lacks any of these ids therefore fails at bind
    // time, not later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The view is found without a type first because it serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops rapid repeat clicks. onViewClicked receives the clicked view,
    // which lets it tell the two click sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvOpenAvg = Utils.findRequiredViewAsType(source, R.id.tv_open_averages, "field 'mTvOpenAvg'", TextView.class);
    target.mTvRf = Utils.findRequiredViewAsType(source, R.id.tv_rf, "field 'mTvRf'", TextView.class);
    target.mCloseAvg = Utils.findRequiredViewAsType(source, R.id.tv_close_averages, "field 'mCloseAvg'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mTvBigAmount = Utils.findRequiredViewAsType(source, R.id.tv_big_amount, "field 'mTvBigAmount'", TextView.class);
    target.mTvBigValue = Utils.findRequiredViewAsType(source, R.id.tv_big_value, "field 'mTvBigValue'", TextView.class);
    target.mTvBond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'mTvBond'", TextView.class);
    target.mTvBigTurnover = Utils.findRequiredViewAsType(source, R.id.tv_big_turnover, "field 'mTvBigTurnover'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    // The back button has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // A second call to unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvOpenAvg = null;
    target.mTvRf = null;
    target.mCloseAvg = null;
    target.mTvProfit = null;
    target.mTvBigAmount = null;
    target.mTvBigValue = null;
    target.mTvBond = null;
    target.mTvBigTurnover = null;
    target.mTvFee = null;
    target.mRvHistory = null;

    // Removing the listeners means the views no longer hold a reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
