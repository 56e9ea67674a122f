package com.garvoria.hold.ui.module.main.community.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class NewNoticeHolder_ViewBinding implements Unbinder {
    private NewNoticeHolder target;

    private View flRootContainerView;

    @UiThread
    public NewNoticeHolder_ViewBinding(final NewNoticeHolder target, View source) {
        this.target = target;

        View view;
        target.mUavAvatar = Utils.findRequiredViewAsType(source, R.id.uav_avatar, "field 'mUavAvatar'", UserAvatarView.class);
        target.mTvNewNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_new_notice_count, "field 'mTvNewNoticeCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_root_container, "field 'mFlRootContainer' and method 'onJumpToNewNoticeManager'");
        target.mFlRootContainer = Utils.castView(view, R.id.fl_root_container, "field 'mFlRootContainer'", FrameLayout.class);
        flRootContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJumpToNewNoticeManager();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewNoticeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUavAvatar = null;
        target.mTvNewNoticeCount = null;
        target.mFlRootContainer = null;

        flRootContainerView.setOnClickListener(null);
        flRootContainerView = null;
    }
}
