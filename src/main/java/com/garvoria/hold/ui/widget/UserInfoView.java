/*
 * Shows one user as a compact row with an avatar, a name, an optional identity line and a follow
 * button. `setUser` fills every child from a `SimpleUserWrap` and colours them by user type. The
 * view also registers itself as the follow button's listener, so a follow or unfollow toggle is
 * written back into the same wrapper object. Tapping the row container opens that user's page.
 * Until `setUser` receives a non-null user, the follow callbacks and the click handler do nothing.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.ui.module.main.profile.user_page.UserPageFragment;

public class UserInfoView extends FrameLayout implements FollowButton.OnChangeFollowUserStateListener {
    @BindView(R.id.uav_avatar)
    UserAvatarView mUavAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_identity)
    TextView mTvUserIdentity;
    @BindView(R.id.fb_follow)
    FollowButton mFbFollow;
    @BindView(R.id.cl_user_info_container)
    ConstraintLayout mClUserInfoContainer;
    /**
     * Holds the last non-null user passed to `setUser`; it is shared with the follow button and
     * read by the callbacks and the click handler.
     */
    private SimpleUserWrap mUser;

    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fixes the row at 44dp (converted to pixels) tall and parent-wide before inflating, so
        // the inflated layout has its size from the start.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), 44.0F)));
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_info, this);
        // The children are bound here, so a view built in code works as well as one from XML.
        ButterKnife.bind(this);
        // Registering here means every follow-state change from the button reaches the two
        // callbacks below.
        mFbFollow.setOnChangeFollowUserStateListener(this);
    }

    @Override
    public void onChangeFollowUserStateToFollow(String userId) {
        // The `userId` argument is ignored; the held wrapper is updated, on the assumption that
        // the button was bound to that same user in `setUser`.
        if (mUser == null) {
            return;
        }
        mUser.changeStateToFollow();
    }

    @Override
    public void onChangeFollowUserStateToUnFollow(String userId) {
        if (mUser == null) {
            return;
        }
        mUser.changeStateToUnFollow();
    }

    @OnClick(R.id.cl_user_info_container)
    public void jumpToUserPage(){
        if(mUser==null) {
            return;
        }
        // Opens the page by user id, using this view's context.
        UserPageFragment.launch(getContext(),mUser.getUserId());
    }

    public UserAvatarView getUserAvatarView() {
        return mUavAvatar;
    }

    public TextView getUserNameTextView() {
        return mTvUserName;
    }

    public TextView getUserIdentityTextView() {
        return mTvUserIdentity;
    }

    public FollowButton getFollowButton() {
        return mFbFollow;
    }

    public SimpleUserWrap getUser() {
        return mUser;
    }

    /**
     * A null argument returns early, so the previous user and its styling stay on screen.
     */
    public void setUser(SimpleUserWrap user) {
        if (user == null) {
            return;
        }
        mUser = user;
        mUavAvatar.setUser(user);
        mTvUserName.setText(user.getUserName());
        mTvUserIdentity.setText(user.getIdentity());
        // The identity line is collapsed (`GONE`) when the identity is null or empty, so it takes
        // no space.
        mTvUserIdentity.setVisibility(TextUtils.isEmpty(user.getIdentity()) ? GONE : VISIBLE);
        mFbFollow.setUser(user, user.isFollow());
        // The button is hidden for the signed-in user's own row and for common users; it is
        // visible for everyone else.
        mFbFollow.setVisibility(UserLoader.isSelf(getContext(), user.getUserId()) || user.isCommonUser() ? GONE : VISIBLE);
        // The branches are checked in order, so a common user who is also VIP gets common styling.
        // If no branch matches, the colours and backgrounds set by an earlier call stay as they
        // were.
        if (user.isCommonUser()) {
            mTvUserName.setTextColor(getResources().getColor(R.color._222222));
            mTvUserIdentity.setTextColor(getResources().getColor(R.color._9b9b9b));
            mFbFollow.setBackgroundResource(0);
            mFbFollow.setTextColor(getResources().getColor(R.color.ffffff));
        } else if (user.isVip()){
            mTvUserName.setTextColor(getResources().getColor(R.color._3b5e9c));
            mTvUserIdentity.setTextColor(getResources().getColor(R.color.b2b2b2));
            mFbFollow.setButtonStateBackground(R.drawable.selector_background_new_follow_btn);
            mFbFollow.setTextColor(getResources().getColorStateList(R.color._3b5e9c));
        } else if (user.isPayForAnalysts()) {
            mTvUserName.setTextColor(getResources().getColor(R.color._78542c));
            mTvUserIdentity.setTextColor(getResources().getColor(R.color.ac9273));
            mFbFollow.setTextColor(getResources().getColor(R.color.ac9273));
            mFbFollow.setButtonStateBackground(R.drawable.selector_background_pay_for_analysis_new_follow_btn);
        }
    }

    /**
     * Overrides the visibility chosen by `setUser`, but only until `setUser` is called again.
     */
    public void hideFollowButton(boolean isHide) {
        mFbFollow.setVisibility(isHide ? GONE : VISIBLE);
    }
}
