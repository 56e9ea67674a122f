/*
 * Draws the user's assets summary together with a QR code into one image when constructed, and
 * returns that image for every share type.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.UserAssetsShareWrap;
import com.garvoria.hold.ui.widget.share.UserAssetsShareView;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class UserAssetsShareModel extends BaseShareModel {
    private Bitmap mBitmap;

    public UserAssetsShareModel(Context context, UserAssetsShareWrap data, Bitmap qrCodeBitmap) {
        super(context);
        UserAssetsShareView userAssetsShareView = new UserAssetsShareView(context);
        // The view exists only for this call; the finished bitmap is the model's only state.
        mBitmap = userAssetsShareView.setData(data, qrCodeBitmap).getBitmap();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .imageBitmap(mBitmap);
    }
}
