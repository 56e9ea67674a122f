/*
 * Binds SplashActivity's four view fields from a view tree and wires the ad image and skip label
 * to onJump and onSkip through debouncing click listeners. The two clickable views are kept in
 * fields so unbind can detach their listeners along with the target's references.
 */
package com.garvoria.hold.ui.module.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View mPicView;

  private View mSkipView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_activity_pic, "field 'mIvActivityPic' and method 'onJump'");
    target.mIvActivityPic = Utils.castView(view, R.id.iv_activity_pic, "field 'mIvActivityPic'", ImageView.class);
    mPicView = view;
    // Debouncing drops rapid repeat taps, so onJump is not fired twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onJump(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onSkip'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    mSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSkip(clicked);
      }
    });
    // The two containers need no click handling, so they are found and cast in one call.
    target.mFlActivityContainer = Utils.findRequiredViewAsType(source, R.id.fl_activity_container, "field 'mFlActivityContainer'", RelativeLayout.class);
    target.mClDefaultSplashContainer = Utils.findRequiredViewAsType(source, R.id.cl_default_splash_container, "field 'mClDefaultSplashContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvActivityPic = null;
    target.mTvSkip = null;
    target.mFlActivityContainer = null;
    target.mClDefaultSplashContainer = null;

    // Listeners are removed so the views no longer hold this binding or the activity.
    mPicView.setOnClickListener(null);
    mPicView = null;
    mSkipView.setOnClickListener(null);
    mSkipView = null;
  }
}
