package com.garvoria.hold.ui.module.news_feed.holders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Binding root of the feed holders. BaseNewsHolder binds no views itself; the subclass bindings
 * call this constructor first and this unbind last.
 */
public class BaseNewsHolder_ViewBinding implements Unbinder {
  private BaseNewsHolder target;

  @UiThread
  public BaseNewsHolder_ViewBinding(BaseNewsHolder target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, as in the other bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
