/*
 * Connects SettingDetailPopWin to its inflated layout. The constructor looks up each view by id,
 * assigns it to the popup's package-private fields, and sends taps on the two rows to
 * onViewClicked. unbind clears the fields and click listeners, and it may run only once per
 * binding.
 */
package com.garvoria.hold.ui.module.basic.popup_window;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class SettingDetailPopWin_ViewBinding implements Unbinder {
  private SettingDetailPopWin target;

  /**
   * The row views are kept here so unbind can remove their listeners after the target's fields are
   * nulled.
   */
  private View viewBg1View;
  private View viewBg2View;

  public SettingDetailPopWin_ViewBinding(final SettingDetailPopWin target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field it was meant
    // for.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    view = Utils.findRequiredView(source, R.id.view_bg1, "field 'viewBg1' and method 'onViewClicked'");
    target.viewBg1 = view;
    viewBg1View = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg2, "field 'viewBg2' and method 'onViewClicked'");
    target.viewBg2 = view;
    viewBg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUsd = Utils.findRequiredViewAsType(source, R.id.iv_usd, "field 'ivUsd'", ImageView.class);
    target.ivCny = Utils.findRequiredViewAsType(source, R.id.iv_cny, "field 'ivCny'", ImageView.class);
    // The array order is title, CNY name, then USD name; because every view is required, no
    // entries are filtered out.
    target.mTvEngLishNames = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvEngLishNames'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_english_name_cny, "field 'mTvEngLishNames'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_english_name_usd, "field 'mTvEngLishNames'", TextView.class));
    target.mTvNames = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_name_usd, "field 'mTvNames'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_name_cny, "field 'mTvNames'", TextView.class));
  }

  @Override
  public void unbind() {
    SettingDetailPopWin target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.viewBg = null;
    target.viewBg1 = null;
    target.viewBg2 = null;
    target.ivUsd = null;
    target.ivCny = null;
    target.mTvEngLishNames = null;
    target.mTvNames = null;

    viewBg1View.setOnClickListener(null);
    viewBg1View = null;
    viewBg2View.setOnClickListener(null);
    viewBg2View = null;
  }
}
