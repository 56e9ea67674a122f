/*
 * Draws a paid-analysis comment detail into one share image while constructing, then offers that
 * image for every share type. The constructor feeds the wrap, the avatar URL and bitmap, the
 * user's medal type, the QR code and the QR/background wrap into a dedicated share view. It keeps
 * only the resulting bitmap, and the view itself is discarded.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentDetailWrap;
import com.garvoria.hold.ui.widget.share.PayForAnalysisCommentDetailShareView;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class PayForAnalysisCommentDetailShareModel extends BaseShareModel {
    private Bitmap mCommentBitmap;

    public PayForAnalysisCommentDetailShareModel(Context context, PayForAnalysisCommentDetailWrap data,
                                                 String userAvatarUrl, Bitmap userAvatarBitmap, Bitmap qrCodeBitmap,
                                                 ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap qrCodeAndBackgroundBitmapWrap) {
        super(context);
        PayForAnalysisCommentDetailShareView payForAnalysisCommentDetailShareView = new PayForAnalysisCommentDetailShareView(context);
        // data.getUser() is dereferenced for the medal type, so a wrap without a user fails here
        // during construction.
        mCommentBitmap = payForAnalysisCommentDetailShareView.setData(
                data,
                userAvatarUrl,
                userAvatarBitmap,
                data.getUser().getMedalType(),
                qrCodeBitmap,
                qrCodeAndBackgroundBitmapWrap
        ).getBitmap();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .imageBitmap(mCommentBitmap);
    }
}
