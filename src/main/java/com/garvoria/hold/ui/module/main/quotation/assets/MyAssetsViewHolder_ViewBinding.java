/*
 * Connects MyAssetsViewHolder's fields to views in the inflated layout and routes taps on four of
 * them to the holder's handlers. The constructor looks up every view by id and fails if any is
 * missing or of the wrong type. unbind reverses this by clearing the fields and click listeners; a
 * second call is rejected. Binding must happen before the holder touches any of its view fields.
 */
package com.garvoria.hold.ui.module.main.quotation.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class MyAssetsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyAssetsViewHolder target;

  /**
   * These four views are kept only so that unbind can detach their click listeners.
   */
  private View view2131362475;

  private View view2131362411;

  private View view2131362104;

  private View view2131362407;

  public MyAssetsViewHolder_ViewBinding(final MyAssetsViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent. The description string names the field and the method so the
    // error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot' and method 'onShowAndHideSensitiveData'");
    target.mLlRoot = Utils.castView(view, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    view2131362475 = view;
    // The debouncing listener ignores clicks that follow too closely, so a quick double tap on the
    // root calls the hide toggle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAndHideSensitiveData();
      }
    });
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mIvAssetsHideFlag = Utils.findRequiredViewAsType(source, R.id.iv_assets_hide_flag, "field 'mIvAssetsHideFlag'", ImageView.class);
    target.mTvMyAssets = Utils.findRequiredViewAsType(source, R.id.tv_my_assets, "field 'mTvMyAssets'", TextView.class);
    target.mTvFundsCount = Utils.findRequiredViewAsType(source, R.id.tv_funds_count, "field 'mTvFundsCount'", TextView.class);
    target.mTvConvertBtc = Utils.findRequiredViewAsType(source, R.id.tv_convert_btc, "field 'mTvConvertBtc'", TextView.class);
    target.mTv24H = Utils.findRequiredViewAsType(source, R.id.tv_24h, "field 'mTv24H'", TextView.class);
    target.mTv24hIncomeFund = Utils.findRequiredViewAsType(source, R.id.tv_24h_income_fund, "field 'mTv24hIncomeFund'", TextView.class);
    target.mTv24hPercentageGains = Utils.findRequiredViewAsType(source, R.id.tv_24h_percentage_gains, "field 'mTv24hPercentageGains'", TextView.class);
    target.mTvMyTotalInput = Utils.findRequiredViewAsType(source, R.id.tv_my_total_input, "field 'mTvMyTotalInput'", TextView.class);
    target.mIvEditTotalInvestment = Utils.findRequiredViewAsType(source, R.id.iv_edit_total_investment, "field 'mIvEditTotalInvestment'", ImageView.class);
    target.mTvTotalInputValue = Utils.findRequiredViewAsType(source, R.id.tv_total_input_value, "field 'mTvTotalInputValue'", TextView.class);
    target.mTvTotalInputUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_input_unit, "field 'mTvTotalInputUnit'", TextView.class);
    target.mTvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'mTvTotalIncome'", TextView.class);
    target.mTvTotalIncomeValue = Utils.findRequiredViewAsType(source, R.id.tv_total_income_value, "field 'mTvTotalIncomeValue'", TextView.class);
    target.mTvTotalIncomeUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_income_unit, "field 'mTvTotalIncomeUnit'", TextView.class);
    target.mTvTotalYield = Utils.findRequiredViewAsType(source, R.id.tv_total_yield, "field 'mTvTotalYield'", TextView.class);
    target.mTvTotalYieldValue = Utils.findRequiredViewAsType(source, R.id.tv_total_yield_value, "field 'mTvTotalYieldValue'", TextView.class);
    target.mTvTotalYieldUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_yield_unit, "field 'mTvTotalYieldUnit'", TextView.class);
    // The share strip is both a bound field and a click target, so it is looked up once and cast,
    // rather than fetched twice.
    view = Utils.findRequiredView(source, R.id.ll_assets_share_container, "field 'mLlAssetsShareContainer' and method 'onAssetsShare'");
    target.mLlAssetsShareContainer = Utils.castView(view, R.id.ll_assets_share_container, "field 'mLlAssetsShareContainer'", LinearLayout.class);
    view2131362411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssetsShare();
      }
    });
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mTvTodayShowMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_show_money, "field 'mTvTodayShowMoney'", TextView.class);
    // fl_edit_total_invest and ll_add_assets have no matching field; they are looked up only to
    // attach their listeners.
    view = Utils.findRequiredView(source, R.id.fl_edit_total_invest, "method 'onEditTotalInputInvestment'");
    view2131362104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditTotalInputInvestment();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_assets, "method 'onAddHoldCoin'");
    view2131362407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddHoldCoin();
      }
    });
  }

  @Override
  public void unbind() {
    MyAssetsViewHolder target = this.target;
    // A repeated unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so any later unbind sees null and throws.
    this.target = null;

    target.mLlRoot = null;
    target.mClRoot = null;
    target.mIvAssetsHideFlag = null;
    target.mTvMyAssets = null;
    target.mTvFundsCount = null;
    target.mTvConvertBtc = null;
    target.mTv24H = null;
    target.mTv24hIncomeFund = null;
    target.mTv24hPercentageGains = null;
    target.mTvMyTotalInput = null;
    target.mIvEditTotalInvestment = null;
    target.mTvTotalInputValue = null;
    target.mTvTotalInputUnit = null;
    target.mTvTotalIncome = null;
    target.mTvTotalIncomeValue = null;
    target.mTvTotalIncomeUnit = null;
    target.mTvTotalYield = null;
    target.mTvTotalYieldValue = null;
    target.mTvTotalYieldUnit = null;
    target.mLlAssetsShareContainer = null;
    target.mIvShare = null;
    target.mTvTodayShowMoney = null;

    // The anonymous listeners hold the holder, so detaching them stops these views from keeping it
    // reachable.
    view2131362475.setOnClickListener(null);
    view2131362475 = null;
    view2131362411.setOnClickListener(null);
    view2131362411 = null;
    view2131362104.setOnClickListener(null);
    view2131362104 = null;
    view2131362407.setOnClickListener(null);
    view2131362407 = null;
  }
}
