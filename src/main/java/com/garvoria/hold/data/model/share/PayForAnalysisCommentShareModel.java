/*
 * Turns a paid-analysis comment into a single share image when constructed and returns that image
 * for any share type. Drawing happens in the constructor through a dedicated share view, so
 * creating the model is the costly step and getModelBuilder is only a field read.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentWrap;
import com.garvoria.hold.ui.widget.share.PayForAnalysisCommentShareView;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class PayForAnalysisCommentShareModel extends BaseShareModel {
    /**
     * Bitmap produced by the share view; the view is not kept, only its output.
     */
    private Bitmap mCommentBitmap;

    public PayForAnalysisCommentShareModel(Context context, PayForAnalysisCommentWrap data, String userAvatarUrl,
                                           Bitmap userAvatarBitmap, Bitmap qrCodeBitmap,
                                           ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap qrCodeAndBackgroundBitmapWrap) {
        super(context);
        PayForAnalysisCommentShareView payForAnalysisCommentShareView = new PayForAnalysisCommentShareView(context);
        // The medal type comes from data.getUser(), so the wrap must carry a user or construction
        // fails.
        mCommentBitmap = payForAnalysisCommentShareView.setData(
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
