/*
 * Renders a subject comment into a share image at construction and serves that image for every
 * share type. The share view receives the title, summary, comment picture, share count, image,
 * comment list URL and the QR/background wrap.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.ui.widget.share.SubjectCommentShareView;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class SubjectCommentShareModel extends BaseShareModel {
    private Bitmap mBitmap;

    public SubjectCommentShareModel(Context context, String title, String summary, Bitmap commentBitmap,
                                    int shareTotal, Bitmap imageBitmap, String commentListUrl,
                                    ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap qrCodeAndBackgroundBitmapWrap) {
        super(context);
        SubjectCommentShareView view = new SubjectCommentShareView(context);
        // The view is used once and dropped; only its bitmap survives, so later changes to the
        // inputs have no effect on what gets shared.
        mBitmap = view.setData(title, summary, commentBitmap, shareTotal, imageBitmap, commentListUrl, qrCodeAndBackgroundBitmapWrap).getBitmap();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .imageBitmap(mBitmap);
    }
}
