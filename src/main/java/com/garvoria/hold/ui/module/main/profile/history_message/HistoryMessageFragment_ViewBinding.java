/*
 * Connects HistoryMessageFragment to its layout. It finds the back icon, tab layout and pager by
 * id, assigns them to the fragment's fields, and routes back-icon clicks to onBack. unbind clears
 * those fields and the click listener, and can run only once.
 */
package com.garvoria.hold.ui.module.main.profile.history_message;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class HistoryMessageFragment_ViewBinding implements Unbinder {
  private HistoryMessageFragment target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View ivBackView;

  public HistoryMessageFragment_ViewBinding(final HistoryMessageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores extra clicks that follow in quick succession, so rapid
    // taps call onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    HistoryMessageFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTlTabs = null;
    target.mVpPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
