/*
 * Row for follow notices: it shows the follower's avatar, name and time-and-action line, plus a
 * follow button set from the same user. It has no click handlers of its own.
 */
package com.garvoria.hold.ui.module.main.community.new_notice_manage.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.NewNoticeItemWrap;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.widget.FollowButton;
import com.garvoria.hold.ui.widget.UserAvatarView;

/**
 * Description: 用户关注体系
 */

public class UserFollowNoticeHolder extends BaseItemViewHolder<NewNoticeItemWrap> {
    @BindView(R.id.uav_avatar)
    UserAvatarView mUavAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.fb_follow)
    FollowButton mFbFollow;

    public static BaseViewHolder create(ViewGroup parent) {
        // Inflates item_notice_manage_user_follow; the adapter uses it for view type 2 only.
        return new UserFollowNoticeHolder(createItemView(parent, R.layout.item_notice_manage_user_follow));
    }

    public UserFollowNoticeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(NewNoticeItemWrap data) {
        mUavAvatar.setUser(data.getUser());
        mTvUserName.setText(data.getUser().getUserName());
        mTvTime.setText(data.getTimeAndActionType(itemView.getContext()));
        // The follow state is read from the user's isFollow flag on every bind, so a recycled row
        // shows the new item's state, not the last one's. getUser() must be non-null here, as in
        // each line above.
        mFbFollow.setUser(data.getUser(), data.getUser().isFollow());
    }
}
