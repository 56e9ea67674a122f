/*
 * Builds an invite image for an activity. The view gets the user's share nickname, a background, a
 * QR code, a coin number and a count. Its bitmap is returned for every share type.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.ui.widget.share.InviteFriendHaveActivityView;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class InviteFriendHaveActivityModel extends BaseShareModel {
    private InviteFriendHaveActivityView mInviteFriendShareView;

    public InviteFriendHaveActivityModel(Context context, Bitmap mBackground, Bitmap mQrCode, int mCoinNumber,
                                         int mCount) {
        super(context);
        mInviteFriendShareView = new InviteFriendHaveActivityView(context);
        // The nickname is read from UserLoader at construction, so a later change of nickname is
        // not reflected in this model.
        mInviteFriendShareView.setData(
                UserLoader.getShareNickname(context), mBackground, mQrCode, mCoinNumber, mCount);
    }


    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .imageBitmap(mInviteFriendShareView.getBitmap());
    }
}
