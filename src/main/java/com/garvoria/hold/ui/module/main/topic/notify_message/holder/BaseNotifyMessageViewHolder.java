/*
 * Binds the fields shared by every notification row: the acting user's avatar and name, the action
 * text and the time. It keeps the bound item so a tap on the user name opens that user's profile
 * page.
 */
package com.garvoria.hold.ui.module.main.topic.notify_message.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.NotifyMessageWrap;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.module.main.profile.user_page.UserPageFragment;
import com.garvoria.hold.ui.widget.UserAvatarView;

/**
 * 消息的基类
 */
public class BaseNotifyMessageViewHolder extends BaseItemViewHolder<NotifyMessageWrap> {
    /**
     * Replaced on every bind because holders are recycled; click handlers read it, so they act on
     * the item currently shown.
     */
    NotifyMessageWrap mData;
    @BindView(R.id.iv_user_avatar)
    UserAvatarView mIvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_action_type)
    TextView mTvActionType;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;

    public BaseNotifyMessageViewHolder(View itemView) {
        super(itemView);
        // Binding uses the runtime class, so subclass fields are bound here too, before any
        // onBind.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(NotifyMessageWrap data) {
        this.mData = data;

        SimpleUserWrap simpleUserWrap = data.getUser();
        mIvUserAvatar.setUser(simpleUserWrap);
        mTvUserName.setText(simpleUserWrap.getUserName());

        mTvActionType.setText(data.getActionType());
        mTvPublishTime.setText(data.getPublishTime());
    }

    @OnClick(R.id.tv_user_name)
    public void onJumpToUserProfile() {
        UserPageFragment.launch(itemView.getContext(), mData.getUser().getUserId());
    }
}
