/*
 * Links a `UserInfoView` to its inflated children. Each child is looked up by id and assigned to
 * the matching field, and the lookup throws if the child is missing or has the wrong type. The row
 * container's click is routed through a debouncing listener to `jumpToUserPage`. `unbind` clears
 * those fields and detaches the listener, and it throws if it is called a second time.
 */
package com.garvoria.hold.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class UserInfoView_ViewBinding implements Unbinder {
  private UserInfoView target;

  /**
   * Keeps the clickable container so `unbind` can remove its listener after the view's fields are
   * nulled.
   */
  private View view7f0a00b5;

  public UserInfoView_ViewBinding(UserInfoView target) {
    // The view itself is the root that is searched for its children.
    this(target, target);
  }

  public UserInfoView_ViewBinding(final UserInfoView target, View source) {
    this.target = target;

    View view;
    target.mUavAvatar = Utils.findRequiredViewAsType(source, R.id.uav_avatar, "field 'mUavAvatar'", UserAvatarView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'mTvUserIdentity'", TextView.class);
    target.mFbFollow = Utils.findRequiredViewAsType(source, R.id.fb_follow, "field 'mFbFollow'", FollowButton.class);
    // A single lookup serves both the field and the click method, so the same view gets the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.cl_user_info_container, "field 'mClUserInfoContainer' and method 'jumpToUserPage'");
    target.mClUserInfoContainer = Utils.castView(view, R.id.cl_user_info_container, "field 'mClUserInfoContainer'", ConstraintLayout.class);
    view7f0a00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUserPage();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoView target = this.target;
    // The target being null marks that the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUavAvatar = null;
    target.mTvUserName = null;
    target.mTvUserIdentity = null;
    target.mFbFollow = null;
    target.mClUserInfoContainer = null;

    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
  }
}
