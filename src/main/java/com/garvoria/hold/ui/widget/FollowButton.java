/*
 * Shows and toggles whether the current user follows one user id, with the label and selected
 * state following a boolean. A click checks login first, then asks the presenter to follow or
 * unfollow; start callbacks disable the button, failure and finish enable it again, and success
 * posts a ChangeFollowUserStateEvent on the bus. The button's own state changes only when that
 * event arrives in onEvent, so every attached FollowButton for the same user updates together. The
 * presenter and bus subscription are set up on attach and removed on detach.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.FollowPresenter;
import com.garvoria.hold.common.mvp.view.FollowView;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.ChangeFollowUserStateEvent;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import org.greenrobot.eventbus.Subscribe;

public class FollowButton extends AppCompatButton implements FollowView, View.OnClickListener {
    private Drawable mStateBackgroundDrawable;
    private String mFollowText;
    private String mUnfollowText;
    //当前状态是否为已关注状态
    private boolean mIsFollowedState = false;
    private FollowPresenter mFollowPresenter;
    private OnChangeFollowUserStateListener mOnChangeFollowUserStateListener;
    private String mUserId;
    private OnChangeFollowGlobalUserStateListener mOnChangeFollowGlobalUserStateListener;

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Texts and background come from the FollowButton styleable; unset attributes give null,
        // and the TypedArray is recycled once read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FollowButton);
        mFollowText = a.getString(R.styleable.FollowButton_followText);
        mUnfollowText = a.getString(R.styleable.FollowButton_unfollowText);
        mStateBackgroundDrawable = a.getDrawable(R.styleable.FollowButton_followStateBackground);
        a.recycle();
        setBackground(mStateBackgroundDrawable);
        // Applies the unfollowed label and unselected state before any user is set.
        changeViewState();
        setOnClickListener(this);
    }

    /**
     * Followed shows followText and sets selected, so a state selector background can differ;
     * unfollowed shows unfollowText.
     */
    private void changeViewState() {
        if (mIsFollowedState) {
            setText(mFollowText);
        } else {
            setText(mUnfollowText);
        }
        setSelected(mIsFollowedState);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new presenter is made on reattach because detach sets the field to null.
        if (mFollowPresenter == null) {
            mFollowPresenter = new FollowPresenter(getContext());
        }
        mFollowPresenter.attachView(this);
        // Checking first avoids a second registration when the view is attached again.
        if (!Bus.isRegistered(this)) {
            Bus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is released and nulled here, so a later attach builds a new one.
        if (mFollowPresenter != null && mFollowPresenter.isViewAttached()) {
            mFollowPresenter.detachView();
            mFollowPresenter = null;
        }
        if (Bus.isRegistered(this)) {
            Bus.unregister(this);
        }
        super.onDetachedFromWindow();
    }

    public void setUser(String userId) {
        setUser(userId, false);
    }

    /**
     * Sets the id used by clicks and by event matching; the one-argument form passes false, which
     * resets a reused button to unfollowed.
     */
    public void setUser(String userId, boolean isFollowed) {
        mUserId = userId;
        mIsFollowedState = isFollowed;
        setFollowed(isFollowed);
    }

    public void setFollowed(boolean isFollowed) {
        mIsFollowedState = isFollowed;
        changeViewState();
    }

    public void setUser(SimpleUserWrap userInfo, boolean isFollowed) {
        setUser(userInfo.getUserId(), isFollowed);
    }

    @Override
    public void onClick(View v) {
        // Logged-out users are sent to login and no request is made; otherwise the current state
        // picks the request, so a followed button asks to unfollow.
        if (!UserLoader.isLogin(getContext())) {
            LoginFragment.launch(getContext());
            return;
        }
        if (mIsFollowedState) {
            mFollowPresenter.unfollow(mUserId);
        } else {
            mFollowPresenter.follow(mUserId);
        }
    }

    @Override
    public void followStart(String userId) {
        setEnabled(false);
    }

    @Override
    public void followSuccess(String userId) {
        // State is not changed here; it changes when this same event comes back through onEvent.
        Bus.post(ChangeFollowUserStateEvent.createFollowSuccessEvent(userId));
    }

    @Override
    public void followFailure(String userId) {
        // onFinish does not run after an error, so the button is enabled again here.
        setEnabled(true);
    }

    @Override
    public void followFinish(String userId) {
        setEnabled(true);
    }

    @Override
    public void unfollowStart(String userId) {
        setEnabled(false);
    }

    @Override
    public void unfollowSuccess(String userId) {
        Bus.post(ChangeFollowUserStateEvent.createUnFollowSuccessEvent(userId));
    }

    @Override
    public void unfollowFailure(String userId) {
        setEnabled(true);
    }

    @Override
    public void unfollowFinish(String userId) {
        setEnabled(true);
    }

    @Subscribe
    public void onEvent(ChangeFollowUserStateEvent event) {
        if (event != null && !TextUtils.isEmpty(mUserId)) {
            if (mOnChangeFollowGlobalUserStateListener != null) {
                if (event.isFollowType()) {
                    mOnChangeFollowGlobalUserStateListener.onChangeFollowGlobalUserStateToFollow(mUserId);
                } else if (event.isUnFollowType()) {
                    mOnChangeFollowGlobalUserStateListener.onChangeFollowGlobalUserStateToUnFollow(mUserId);
                }
            }
            //当userId与mUserId匹配时才更新状态
            if (!TextUtils.isEmpty(event.getUserId()) && mUserId.equals(event.getUserId())) {
                if (event.isFollowType()) {
                    setFollowed(true);
                    if (mOnChangeFollowUserStateListener != null) {
                        mOnChangeFollowUserStateListener.onChangeFollowUserStateToFollow(mUserId);
                    }
                } else if (event.isUnFollowType()) {
                    setFollowed(false);
                    if (mOnChangeFollowUserStateListener != null) {
                        mOnChangeFollowUserStateListener.onChangeFollowUserStateToUnFollow(mUserId);
                    }
                }
            }
        }
    }

    public void setOnChangeFollowUserStateListener(OnChangeFollowUserStateListener listener) {
        mOnChangeFollowUserStateListener = listener;
    }

    public void setOnChangeFollowGlobalUserStateListener(OnChangeFollowGlobalUserStateListener listener) {
        mOnChangeFollowGlobalUserStateListener = listener;
    }

    /**
     * 设置状态背景
     *
     * @param src background resource
     */
    public void setButtonStateBackground(int src) {
        // Text and selected state are applied again after the background resource is replaced.
        setBackgroundResource(src);
        changeViewState();
    }

    public interface OnChangeFollowUserStateListener {
        void onChangeFollowUserStateToFollow(String userId);

        void onChangeFollowUserStateToUnFollow(String userId);
    }

    public interface OnChangeFollowGlobalUserStateListener {
        void onChangeFollowGlobalUserStateToFollow(String userId);

        void onChangeFollowGlobalUserStateToUnFollow(String userId);
    }
}
