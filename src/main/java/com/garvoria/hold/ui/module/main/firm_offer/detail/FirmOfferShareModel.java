/*
 * Renders the share card once, at construction, into a bitmap and offers that bitmap to
 * image-based share targets.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.source.model.ShareFirmOfferBean;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class FirmOfferShareModel extends BaseShareModel {

    /**
     * Set once in the constructor and reused for every share type asked for afterwards.
     */
    Bitmap mBitmap;

    public FirmOfferShareModel(Context context, ShareFirmOfferBean bean) {
        super(context);
        // The view is filled with the bean's data before its bitmap is taken, so the image shows
        // that data.
        FirmOfferShareView shareView = new FirmOfferShareView(context);
        shareView.setData(bean);
        mBitmap = shareView.getBitmap();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType type) {
        // Each listed type gets an image-only builder carrying the bitmap; any other type gets
        // null.
        if (ShareType.PREVIEW.equals(type)
                || ShareType.PREVIEW.equals(type)
                || ShareType.WECHAT_TIMELINE_IMAGE.equals(type)
                || ShareType.WECHAT_SESSION_IMAGE.equals(type)
                || ShareType.PREVIEW.equals(type)
                || ShareType.QQ_FRIEND_IMAGE.equals(type)
                || ShareType.SAVE_PICTURE.equals(type)
                || ShareType.WEIBO_IMAGE.equals(type)) {
            ShareModel.Builder builder = new ShareModel.Builder(type)
                    .imageBitmap(mBitmap);
            return builder;
        }
        return null;
    }
}
