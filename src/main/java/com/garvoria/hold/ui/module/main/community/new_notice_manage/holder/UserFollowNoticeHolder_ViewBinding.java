/*
 * Links UserFollowNoticeHolder's four view fields to the views in its row layout and clears them
 * on unbind; unlike the content-action binding, it attaches no click listeners.
 */
package com.garvoria.hold.ui.module.main.community.new_notice_manage.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.FollowButton;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class UserFollowNoticeHolder_ViewBinding implements Unbinder {
  private UserFollowNoticeHolder target;

  public UserFollowNoticeHolder_ViewBinding(UserFollowNoticeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another class, naming the
    // field in the message.
    target.mUavAvatar = Utils.findRequiredViewAsType(source, R.id.uav_avatar, "field 'mUavAvatar'", UserAvatarView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mFbFollow = Utils.findRequiredViewAsType(source, R.id.fb_follow, "field 'mFbFollow'", FollowButton.class);
  }

  @Override
  public void unbind() {
    UserFollowNoticeHolder target = this.target;
    // target is nulled on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUavAvatar = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mFbFollow = null;
  }
}
