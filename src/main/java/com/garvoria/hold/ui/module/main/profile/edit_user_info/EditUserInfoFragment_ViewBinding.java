/*
 * Connects the profile-editing fragment's views to its fields and click handlers, and undoes that
 * wiring in unbind. The constructor looks up each required view in source and assigns seven view
 * fields on target. It also attaches debounced click listeners to five views, each calling one
 * handler method on the fragment. Every clicked view is kept in its own field so that unbind can
 * later detach its listener. Call unbind at most once: it clears the target's fields and the
 * listeners, and a second call throws.
 */
package com.garvoria.hold.ui.module.main.profile.edit_user_info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class EditUserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null afterwards means the bindings have already been cleared.
   */
  private EditUserInfoFragment target;

  /**
   * Holds the bind-phone view only so unbind can remove its click listener; the four fields below
   * do the same for their views.
   */
  private View view2131361953;

  private View view2131361959;

  private View view2131361967;

  private View view2131361960;

  private View view2131361968;

  /**
   * Precondition: source must contain every id looked up here, since the required-view lookups
   * fail with an error naming the field or method given in the description string.
   */
  public EditUserInfoFragment_ViewBinding(final EditUserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", UserAvatarView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    // This view is both a field and a click target, so it is fetched once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_is_bind_phone, "field 'mTvIsBindPhone' and method 'onBindOrUnbindPhone'");
    target.mTvIsBindPhone = Utils.castView(view, R.id.tv_is_bind_phone, "field 'mTvIsBindPhone'", TextView.class);
    view2131361953 = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled, so a double tap calls onBindOrUnbindPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindOrUnbindPhone();
      }
    });
    target.mTvWechatNickname = Utils.findRequiredViewAsType(source, R.id.tv_wechat_nickname, "field 'mTvWechatNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_is_bind_wechat, "field 'mTvIsBindWechat' and method 'onBindOrUnbindWeChat'");
    target.mTvIsBindWechat = Utils.castView(view, R.id.tv_is_bind_wechat, "field 'mTvIsBindWechat'", TextView.class);
    view2131361959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindOrUnbindWeChat();
      }
    });
    // The container views are only click targets, so no field on target is assigned for them.
    view = Utils.findRequiredView(source, R.id.ll_edit_user_nickname_container, "method 'onJumpEditUserNickname'");
    view2131361967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpEditUserNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_user_introduction_container, "method 'onJumpEditUserIntroduction'");
    view2131361960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpEditUserIntroduction();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_user_avatar, "method 'onJumpEditUserAvatar'");
    view2131361968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpEditUserAvatar();
      }
    });
  }

  @Override
  public void unbind() {
    EditUserInfoFragment target = this.target;
    // Guards against a second unbind after target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserAvatar = null;
    target.mTvNickname = null;
    target.mTvIntroduction = null;
    target.mTvPhoneNumber = null;
    target.mTvIsBindPhone = null;
    target.mTvWechatNickname = null;
    target.mTvIsBindWechat = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // fragment reachable.
    view2131361953.setOnClickListener(null);
    view2131361953 = null;
    view2131361959.setOnClickListener(null);
    view2131361959 = null;
    view2131361967.setOnClickListener(null);
    view2131361967 = null;
    view2131361960.setOnClickListener(null);
    view2131361960 = null;
    view2131361968.setOnClickListener(null);
    view2131361968 = null;
  }
}
