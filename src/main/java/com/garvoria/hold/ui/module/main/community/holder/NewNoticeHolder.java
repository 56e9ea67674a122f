package com.garvoria.hold.ui.module.main.community.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.wrap.model.NewNoticeWrap;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;
import com.garvoria.hold.ui.module.main.community.new_notice_manage.NewNoticeManageFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.UserAvatarView;

import java.util.Locale;

/**
 * 进入用户未读通知管理界面的ViewHolder
 */

public class NewNoticeHolder extends BaseLayoutViewHolder {

    @BindView(R.id.uav_avatar)
    UserAvatarView mUavAvatar;
    @BindView(R.id.tv_new_notice_count)
    TextView mTvNewNoticeCount;
    @BindView(R.id.fl_root_container)
    FrameLayout mFlRootContainer;

    private NewNoticeWrap mNewNotice;

    public NewNoticeHolder(Context context) {
        super(context);
    }

    public void setData(NewNoticeWrap newNotice) {
        mNewNotice = newNotice;
        if (!needShow()) {
            getItemView().setVisibility(View.GONE);
            return;
        }
        getItemView().setVisibility(View.VISIBLE);
        mUavAvatar.setUser(newNotice.getUser());
        mTvNewNoticeCount.setText(String.format(Locale.getDefault(),
                "%d条新通知", mNewNotice.getTotalNotReadMessageCount()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_header_community_new_notice;
    }

    public boolean needShow() {
        return UserLoader.isLogin(getContext())
                && mNewNotice != null
                && mNewNotice.isOriginalObjectNonNull()
                && mNewNotice.hasNewMessageNotice();
    }

    @OnClick(R.id.fl_root_container)
    public void onJumpToNewNoticeManager() {
        if (!UserLoader.isLogin(getContext())) {
            LoginFragment.launch(getContext());
            return;
        }

        getItemView().setVisibility(View.GONE);
        NewNoticeManageFragment.launch(getContext());
    }
}
