/*
 * Binds the activity's annotated fields to views found by id and sends back-button clicks to
 * onBack through a debouncing listener, which ignores rapid repeat taps. unbind nulls those fields
 * and removes the listener. A second unbind call throws IllegalStateException because target is
 * already null.
 */
package com.garvoria.hold.ui.module.main.follow.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;
import com.garvoria.hold.ui.widget.RefreshHeaderView;

public class FollowDetailActivity_ViewBinding implements Unbinder {
  private FollowDetailActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131361914;

  public FollowDetailActivity_ViewBinding(FollowDetailActivity target) {
    // Searches the whole window decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FollowDetailActivity_ViewBinding(final FollowDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // description string names the field in the error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvOperation = Utils.findRequiredViewAsType(source, R.id.rv_operation, "field 'mRvOperation'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'mSmartRefreshLayout'", HoldRefreshLayout.class);
    target.mRhvLoading = Utils.findRequiredViewAsType(source, R.id.rhv_loading, "field 'mRhvLoading'", RefreshHeaderView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    view2131361914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    FollowDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvOperation = null;
    target.mSmartRefreshLayout = null;
    target.mRhvLoading = null;

    view2131361914.setOnClickListener(null);
    view2131361914 = null;
  }
}
