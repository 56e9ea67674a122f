/*
 * Looks up the five views of ProfileLayoutHolder in the item view, assigns them to its fields, and
 * clears those fields again on unbind. findRequiredViewAsType fails at construction when an id is
 * missing or of the wrong type, so the item layout must contain all five views.
 */
package com.garvoria.hold.ui.module.main.profile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ProfileLayoutHolder_ViewBinding implements Unbinder {
  private ProfileLayoutHolder target;

  public ProfileLayoutHolder_ViewBinding(ProfileLayoutHolder target, View source) {
    this.target = target;

    target.tvBehavior = Utils.findRequiredViewAsType(source, R.id.tv_behavior, "field 'tvBehavior'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tvExtra'", TextView.class);
    target.ivBehavior = Utils.findRequiredViewAsType(source, R.id.iv_behavior, "field 'ivBehavior'", ImageView.class);
    target.mViewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'mViewDot'");
  }

  @Override
  public void unbind() {
    ProfileLayoutHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBehavior = null;
    target.tvName = null;
    target.tvExtra = null;
    target.ivBehavior = null;
    target.mViewDot = null;
  }
}
