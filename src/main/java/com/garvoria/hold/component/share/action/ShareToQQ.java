/*
 * The QQ entry of the share sheet: it is hidden when QQ sharing is unavailable and, on tap, shares
 * to a QQ friend as an image or as regular content. The dialog supplies the ShareOperation and the
 * ShareType decides the kind of share.
 */
package com.garvoria.hold.component.share.action;

import android.content.Context;
import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.share.ShareType;

public class ShareToQQ extends BaseShareItem<BaseShareModel> {

    public ShareToQQ(Context context, BaseShareModel itemData) {
        super(context, itemData);
    }

    @Override
    public void onClick(View v, BaseShareModel shareData, ShareOperation shareOperation) {
        super.onClick(v, shareData, shareOperation);
        // Picture shares use the image variant; for example, sharePicture(true) on the Builder
        // makes this QQ_FRIEND_IMAGE.
        ShareType type = shareOperation.isSharePicture() ? ShareType.QQ_FRIEND_IMAGE : ShareType.QQ_FRIEND;
        // The start is reported before the share is handed off, and the dialog closes last.
        shareOperation.onShareStart(type);
        shareOperation.share(type);
        shareOperation.dismissAllowingStateLoss();
    }

    @Override
    public boolean isNeedHide(Context context) {
        // Unavailable QQ sharing makes the dialog skip this item when rendering.
        return !ThirdPartyManager.isQQShareAvailable(context);
    }

    @Override
    public int getIconResId() {
        return R.drawable.icon_share_qq;
    }

    @Override
    public int getTitleResId() {
        return R.string.text_qq;
    }
}
