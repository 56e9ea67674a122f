/*
 * Invite card used while an activity is running. setData places the given background and QR
 * bitmaps and the nickname, then moves the QR code and the text block down by caller-supplied top
 * margins. The margins arrive in dp and are converted to pixels for the current display before
 * being applied.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.component.share.widget.BaseShareView;

public class InviteFriendHaveActivityView extends BaseShareView {
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.iv_background)
    ImageView mIvBackground;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.ll_text)
    LinearLayout mLlText;

    public InviteFriendHaveActivityView(Context context) {
        super(context);
    }

    public void setData(String nickname, Bitmap qrCode, Bitmap background, int textTopMargin, int qrCodeTopMargin) {
        mIvBackground.setImageBitmap(background);
        mIvQrcode.setImageBitmap(qrCode);
        mTvUserName.setText(nickname);
        // The casts assume both views sit directly in a FrameLayout; setLayoutParams is called
        // again so the changed margin takes effect in the next layout pass.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvQrcode.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dp2px(getContext(), qrCodeTopMargin);
        mIvQrcode.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) mLlText.getLayoutParams();
        textParams.topMargin = DisplayUtils.dp2px(getContext(), textTopMargin);
        mLlText.setLayoutParams(textParams);
    }

    @Override
    protected int getViewId() {
        return R.layout.view_invite_friend_have_activity;
    }
}
