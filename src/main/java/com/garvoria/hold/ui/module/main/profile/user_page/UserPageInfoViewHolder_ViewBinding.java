/*
 * Generated Butter Knife binding that looks up the user-page header views inside a
 * UserPageInfoViewHolder's root view, assigns them to its fields and wires three click handlers to
 * the holder's methods. The constructor does all the binding at once. unbind() reverses it: it
 * clears the holder's fields and detaches the listeners, using the views kept in this object's own
 * fields.
 */
package com.garvoria.hold.ui.module.main.profile.user_page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.FollowButton;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class UserPageInfoViewHolder_ViewBinding implements Unbinder {
  private UserPageInfoViewHolder target;
  /**
   * Each of these holds one view that got a click listener, so unbind() can remove that listener
   * even after the holder's fields are nulled.
   */
  private View boundFollowLayout;
  private View boundFansLayout;
  private View boundUserCard;

  /**
   * Binding fails fast: Butter Knife's findRequiredView and castView throw IllegalStateException
   * when an id is absent from source or the view has the wrong type, so each listed id must exist
   * in the inflated layout.
   */
  public UserPageInfoViewHolder_ViewBinding(final UserPageInfoViewHolder target, View source) {
    this.target = target;

    View view;
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", UserAvatarView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mBtnFollow'", FollowButton.class);
    // The description string names both the field and the click method, so a lookup failure points
    // at both uses of this view.
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'mLlFollow' and method 'onFollowLayoutClicked'");
    target.mLlFollow = Utils.castView(view, R.id.ll_follow, "field 'mLlFollow'", LinearLayout.class);
    boundFollowLayout = view;
    // Butter Knife's debouncing listener ignores further clicks until its reset is posted to the
    // main thread, so a rapid double tap calls onFollowLayoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'mLlFans' and method 'onFansLayoutClicked'");
    target.mLlFans = Utils.castView(view, R.id.ll_fans, "field 'mLlFans'", LinearLayout.class);
    boundFansLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFansLayoutClicked();
      }
    });
    // Bound as a field only, with no click handler, unlike the follow, fans and user-card layouts.
    target.mLlBull = Utils.findRequiredViewAsType(source, R.id.ll_bull, "field 'mLlBull'", LinearLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'mTvUserIdentity'", TextView.class);
    target.mTvUserSummary = Utils.findRequiredViewAsType(source, R.id.tv_user_summary, "field 'mTvUserSummary'", TextView.class);
    target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mTvFollowCount'", TextView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTvBrowseCount = Utils.findRequiredViewAsType(source, R.id.tv_browse_count, "field 'mTvBrowseCount'", TextView.class);
    target.mTvBullCount = Utils.findRequiredViewAsType(source, R.id.tv_bull_count, "field 'mTvBullCount'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_card, "field 'mLlUserCard' and method 'onUserCardClicked'");
    target.mLlUserCard = Utils.castView(view, R.id.ll_user_card, "field 'mLlUserCard'", LinearLayout.class);
    boundUserCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserCardClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind() call throw instead of clearing the fields
    // twice.
    UserPageInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserAvatar = null;
    target.mBtnFollow = null;
    target.mLlFollow = null;
    target.mLlFans = null;
    target.mLlBull = null;
    target.mTvUserName = null;
    target.mTvUserIdentity = null;
    target.mTvUserSummary = null;
    target.mTvFollowCount = null;
    target.mTvFansCount = null;
    target.mTvBrowseCount = null;
    target.mTvBullCount = null;
    target.mIvArrow = null;
    target.mLlUserCard = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // holder reachable.
    boundFollowLayout.setOnClickListener(null);
    boundFollowLayout = null;
    boundFansLayout.setOnClickListener(null);
    boundFansLayout = null;
    boundUserCard.setOnClickListener(null);
    boundUserCard = null;
  }
}
