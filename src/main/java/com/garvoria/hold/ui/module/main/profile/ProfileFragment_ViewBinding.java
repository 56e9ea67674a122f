/*
 * Connects ProfileFragment to its inflated layout. The constructor looks up each required view by
 * id and assigns it to the fragment's fields. It wires the name and edit views to debounced click
 * handlers that call onUserCardClicked and onViewClicked. unbind reverses this by clearing the
 * fields and both listeners, and it may run only once; a second call throws IllegalStateException.
 */
package com.garvoria.hold.ui.module.main.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Held only so unbind can detach the name view's click listener.
   */
  private View tvNameView;

  /**
   * The edit view is bound to a method only, so this reference is the sole handle unbind has to
   * clear its listener.
   */
  private View tvEditUserInfoView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", UserAvatarView.class);
    View view;
    // One lookup serves both the mTvName field and the click target, and the description names
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onUserCardClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserCardClicked();
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mFlUserPageInfo = Utils.findRequiredViewAsType(source, R.id.fl_user_page_info, "field 'mFlUserPageInfo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_user_info, "method 'onViewClicked'");
    tvEditUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserAvatar = null;
    target.mTvName = null;
    target.mRvList = null;
    target.mFlUserPageInfo = null;

    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvEditUserInfoView.setOnClickListener(null);
    tvEditUserInfoView = null;
  }
}
