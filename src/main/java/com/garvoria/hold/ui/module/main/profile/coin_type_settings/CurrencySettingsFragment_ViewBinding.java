/*
 * Binds the currency container LinearLayout of CurrencySettingsFragment from the root view and
 * nulls it on unbind. A missing or mistyped view id fails at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.garvoria.hold.ui.module.main.profile.coin_type_settings;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class CurrencySettingsFragment_ViewBinding implements Unbinder {
  private CurrencySettingsFragment target;

  public CurrencySettingsFragment_ViewBinding(CurrencySettingsFragment target, View source) {
    this.target = target;

    target.mLlCurrencyContainer = Utils.findRequiredViewAsType(source, R.id.ll_currency_container, "field 'mLlCurrencyContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CurrencySettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCurrencyContainer = null;
  }
}
