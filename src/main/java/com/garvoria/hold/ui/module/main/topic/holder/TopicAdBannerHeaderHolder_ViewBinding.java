/*
 * Binds the banner holder's three views and wires the close button to onCloseAdBanner and the
 * banner frame to onJump through debouncing click listeners. The two clickable views are kept in
 * fields so that unbind can remove their listeners as well as null the target's fields.
 */
package com.garvoria.hold.ui.module.main.topic.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TopicAdBannerHeaderHolder_ViewBinding implements Unbinder {
  private TopicAdBannerHeaderHolder target;

  /**
   * Kept so that unbind can detach the close button's listener.
   */
  private View closeAdBannerView;

  private View rootContainerView;

  public TopicAdBannerHeaderHolder_ViewBinding(TopicAdBannerHeaderHolder target, View source) {
    this.target = target;

    target.mIvAdBanner = Utils.findRequiredViewAsType(source, R.id.iv_ad_banner, "field 'mIvAdBanner'", RoundedImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close_ad, "field 'mIvCloseAd' and method 'onCloseAdBanner'");
    target.mIvCloseAd = Utils.castView(view, R.id.iv_close_ad, "field 'mIvCloseAd'", ImageView.class);
    closeAdBannerView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps leads to one
    // close or one jump.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAdBanner();
      }
    });
    // The banner frame is both a bound field and the click target for onJump.
    view = Utils.findRequiredView(source, R.id.fl_root_container, "field 'mFlRootContainer' and method 'onJump'");
    target.mFlRootContainer = Utils.castView(view, R.id.fl_root_container, "field 'mFlRootContainer'", FrameLayout.class);
    rootContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJump();
      }
    });
  }

  @Override
  public void unbind() {
    TopicAdBannerHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdBanner = null;
    target.mIvCloseAd = null;
    target.mFlRootContainer = null;

    // The listeners are removed so that a late click cannot call into the holder after its fields
    // are null.
    closeAdBannerView.setOnClickListener(null);
    closeAdBannerView = null;
    rootContainerView.setOnClickListener(null);
    rootContainerView = null;
  }
}
