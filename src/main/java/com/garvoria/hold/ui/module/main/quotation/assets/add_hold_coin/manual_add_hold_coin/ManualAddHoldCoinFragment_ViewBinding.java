/*
 * Finds the fragment's four views in the inflated layout, assigns them to its fields, and puts
 * click listeners on the coin text and the add button. unbind reverses this by clearing the fields
 * and listeners.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.manual_add_hold_coin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ManualAddHoldCoinFragment_ViewBinding implements Unbinder {
  private ManualAddHoldCoinFragment target;

  private View tvChooseCoinView;
  private View btnAddHoldCoinView;

  public ManualAddHoldCoinFragment_ViewBinding(final ManualAddHoldCoinFragment target,
      View source) {
    this.target = target;

    // "Required" lookups fail at bind time if the layout lacks the id, and the description string
    // names the field in that error.
    target.mIvCoinIcon = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon, "field 'mIvCoinIcon'", ImageView.class);
    View view;
    // The same view serves as the mTvChooseCoin field and as the click target for onChooseCoin, so
    // it is kept in tvChooseCoinView to be unhooked later.
    view = Utils.findRequiredView(source, R.id.tv_choose_coin, "field 'mTvChooseCoin' and method 'onChooseCoin'");
    target.mTvChooseCoin = Utils.castView(view, R.id.tv_choose_coin, "field 'mTvChooseCoin'", TextView.class);
    tvChooseCoinView = view;
    // A DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
    // double tap does not open the chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCoin();
      }
    });
    target.mEtCoinCount = Utils.findRequiredViewAsType(source, R.id.et_coin_count, "field 'mEtCoinCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_hold_coin, "field 'mBtnAddHoldCoin' and method 'onAddHoldCoin'");
    target.mBtnAddHoldCoin = Utils.castView(view, R.id.btn_add_hold_coin, "field 'mBtnAddHoldCoin'", Button.class);
    btnAddHoldCoinView = view;
    // Debouncing here keeps a double tap from sending two add-holding requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddHoldCoin();
      }
    });
  }

  @Override
  public void unbind() {
    ManualAddHoldCoinFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCoinIcon = null;
    target.mTvChooseCoin = null;
    target.mEtCoinCount = null;
    target.mBtnAddHoldCoin = null;

    // Clearing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the fragment.
    tvChooseCoinView.setOnClickListener(null);
    tvChooseCoinView = null;
    btnAddHoldCoinView.setOnClickListener(null);
    btnAddHoldCoinView = null;
  }
}
