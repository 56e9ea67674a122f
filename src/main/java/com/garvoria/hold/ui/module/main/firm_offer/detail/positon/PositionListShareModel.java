/*
 * Share payload for one position: the position card is rendered to a bitmap once, at construction,
 * and that bitmap is returned for every image-style share target.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.source.model.UserPositionBean;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class PositionListShareModel extends BaseShareModel {

    Bitmap mBitmap;

    public PositionListShareModel(Context context, UserPositionBean.Position position, Bitmap avatar) {
        super(context);
        // Rendering here means the card view is built and drawn on the caller's thread, before any
        // share type is chosen.
        mBitmap = new PositionListShareView(context).setData(position, avatar).getBitmap();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        if (ShareType.PREVIEW.equals(shareType)
                || ShareType.PREVIEW.equals(shareType)
                || ShareType.WECHAT_TIMELINE_IMAGE.equals(shareType)
                || ShareType.WECHAT_SESSION_IMAGE.equals(shareType)
                || ShareType.PREVIEW.equals(shareType)
                || ShareType.QQ_FRIEND_IMAGE.equals(shareType)
                || ShareType.SAVE_PICTURE.equals(shareType)
                || ShareType.WEIBO_IMAGE.equals(shareType)) {
            return new ShareModel.Builder(shareType)
                    .imageBitmap(mBitmap);
        }
        // Any share type outside the image list gets null, so callers must expect no builder for
        // those types.
        return null;
    }
}
