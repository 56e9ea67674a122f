/*
 * Renders a position's operation record into a bitmap once, in the constructor, and hands that
 * bitmap to any share action that takes an image.
 */
package com.garvoria.hold.ui.module.main.firm_offer.record;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.source.model.HisPositionDetailBean;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class OperationRecordShareModel extends BaseShareModel {
    Bitmap mBitmap;

    public OperationRecordShareModel(Context context, HisPositionDetailBean bean, Bitmap mRiskWarning) {
        super(context);
        // The avatar bitmap and the record are drawn into the share view before its bitmap is
        // taken.
        mBitmap = new OperationRecordShareView(context).setData(bean, mRiskWarning).getBitmap();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType type) {
        // Only the six listed image types get a builder. Any other type gets null, so callers must
        // check for it.
        if (ShareType.WECHAT_TIMELINE_IMAGE.equals(type)//图片分享专用
                || ShareType.WECHAT_SESSION_IMAGE.equals(type)//图片分享专用
                || ShareType.PREVIEW.equals(type)//预览专用
                || ShareType.QQ_FRIEND_IMAGE.equals(type)//QQ图片分享专用
                || ShareType.SAVE_PICTURE.equals(type)//保存图片专用
                || ShareType.WEIBO_IMAGE.equals(type)) {//微博新浪分享图片专用
            return new ShareModel.Builder(type).imageBitmap(mBitmap);
        } else {
            return null;
        }
    }
}
