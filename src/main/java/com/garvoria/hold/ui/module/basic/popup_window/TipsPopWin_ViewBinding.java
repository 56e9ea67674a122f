/*
 * Binds the tips text view of TipsPopWin and sends taps on the root layout to onViewClicked, which
 * closes the popup. unbind may run only once.
 */
package com.garvoria.hold.ui.module.basic.popup_window;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class TipsPopWin_ViewBinding implements Unbinder {
  private TipsPopWin target;

  private View llRootView;

  public TipsPopWin_ViewBinding(final TipsPopWin target, View source) {
    this.target = target;

    View view;
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // Only the click is bound here; the root view is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    llRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TipsPopWin target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mTvTips = null;

    llRootView.setOnClickListener(null);
    llRootView = null;
  }
}
