/*
 * Wires the base row holder's views: it looks up the avatar, name, action and time views in the
 * row and routes taps on the name to onJumpToUserProfile. unbind reverses this, releasing the
 * views and the click listener, and may be called only once.
 */
package com.garvoria.hold.ui.module.main.topic.notify_message.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class BaseNotifyMessageViewHolder_ViewBinding implements Unbinder {
    private BaseNotifyMessageViewHolder target;

    /**
     * Kept only so unbind can remove the click listener from the name view.
     */
    private View view2131363289;

    public BaseNotifyMessageViewHolder_ViewBinding(final BaseNotifyMessageViewHolder target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the row layout lacks the id, so every layout used with
        // this holder must contain all four views.
        target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", UserAvatarView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onJumpToUserProfile'");
        target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        view2131363289 = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap opens the profile
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJumpToUserProfile();
            }
        });
        target.mTvActionType = Utils.findRequiredViewAsType(source, R.id.tv_action_type, "field 'mTvActionType'", TextView.class);
        target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseNotifyMessageViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvUserAvatar = null;
        target.mTvUserName = null;
        target.mTvActionType = null;
        target.mTvPublishTime = null;

        view2131363289.setOnClickListener(null);
        view2131363289 = null;
    }
}
