/*
 * Renders a followed order as a share image and offers that image to image-based share targets.
 * The constructor picks one of two share views by follow status, fills it and keeps the resulting
 * bitmap; getModelBuilder then wraps that same bitmap for each allowed share type.
 */
package com.garvoria.hold.ui.module.main.follow.my_follow;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.source.model.MyFollowOrderBean;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class FollowShareModel extends BaseShareModel {
    /**
     * Rendered once in the constructor and reused by every getModelBuilder call.
     */
    Bitmap mBitmap;

    public FollowShareModel(Context context, MyFollowOrderBean bean, Bitmap bitmap) {
        super(context);
        // Status 1 uses FollowShareView; every other status value uses HisFollowShareView, which
        // also shows start and end times.
        if (bean.getFollowStatus() == 1) {
            mBitmap = new FollowShareView(context).setData(bean, bitmap).getBitmap();
        } else {
            mBitmap = new HisFollowShareView(context).setData(bean, bitmap).getBitmap();
        }

    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType type) {
        // Any type outside preview, the WeChat, QQ and Weibo image targets and save-picture gets
        // null, so callers must handle a null builder.
        if (!ShareType.PREVIEW.equals(type) && !ShareType.PREVIEW.equals(type)
                && !ShareType.WECHAT_TIMELINE_IMAGE.equals(type) && !ShareType.WECHAT_SESSION_IMAGE.equals(type)
                && !ShareType.PREVIEW.equals(type) && !ShareType.QQ_FRIEND_IMAGE.equals(type)
                && !ShareType.SAVE_PICTURE.equals(type) && !ShareType.WEIBO_IMAGE.equals(type)) {
            return null;
        }
        return new ShareModel.Builder(type).imageBitmap(mBitmap);
    }
}
