/*
 * Binds the user page fragment's four layout views by id into its fields, and clears them again on
 * unbind.
 */
package com.garvoria.hold.ui.module.main.profile.user_page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class UserPageFragment_ViewBinding implements Unbinder {
  private UserPageFragment target;

  public UserPageFragment_ViewBinding(UserPageFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing from the layout or the view is not
    // of the given type. The quoted field name appears in that error.
    target.mFlUserPageInfo = Utils.findRequiredViewAsType(source, R.id.fl_user_page_info, "field 'mFlUserPageInfo'", FrameLayout.class);
    target.mTlUserPage = Utils.findRequiredViewAsType(source, R.id.tl_user_page, "field 'mTlUserPage'", TabLayout.class);
    target.mVpUserPage = Utils.findRequiredViewAsType(source, R.id.vp_user_page, "field 'mVpUserPage'", ViewPager.class);
    target.mTvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'mTvCommentTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPageFragment target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlUserPageInfo = null;
    target.mTlUserPage = null;
    target.mVpUserPage = null;
    target.mTvCommentTitle = null;
  }
}
