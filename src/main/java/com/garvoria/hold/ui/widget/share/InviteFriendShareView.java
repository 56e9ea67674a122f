/*
 * Invite card used when no activity is running. setData shows the share nickname and lets the
 * fixed-QR-code activity manager draw the background and QR code for the no-activity invite
 * location, then returns the view for chaining.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.share.ShareFixedQrCodePageImageActivityManager;
import com.garvoria.hold.component.share.widget.BaseShareView;

public class InviteFriendShareView extends BaseShareView {
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.iv_background)
    ImageView mIvBackground;

    public InviteFriendShareView(Context context) {
        super(context);
    }

    public BaseShareView setData() {
        // The nickname is read through UserLoader on each call instead of being passed in by the
        // caller.
        String nickname = UserLoader.getShareNickname(getContext());
        mTvUserName.setText(nickname);
        ShareFixedQrCodePageImageActivityManager.renderActivityDataToView(
                ShareFixedQrCodePageImageActivityManager.ShareOfActivityLocation.INVITE_ACTIVITY_NO,
                mIvBackground,
                mIvQrcode,
                false);
       return this;
    }

    @Override
    protected int getViewId() {
        return R.layout.view_invite_friend_share;
    }
}
