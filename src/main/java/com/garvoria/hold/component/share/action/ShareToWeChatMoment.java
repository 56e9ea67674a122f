/*
 * The WeChat-moment entry of the share sheet: it is hidden without WeChat and, on tap, shares to
 * the timeline as an image or as regular content. The dialog's program flag is ignored here, so
 * program shares go out as a plain timeline share.
 */
package com.garvoria.hold.component.share.action;

import android.content.Context;
import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.share.ShareType;

public class ShareToWeChatMoment extends BaseShareItem<BaseShareModel> {

    public ShareToWeChatMoment(Context context, BaseShareModel itemData) {
        super(context, itemData);
    }

    @Override
    public void onClick(View v, BaseShareModel shareData, ShareOperation shareOperation) {
        super.onClick(v, shareData, shareOperation);
        // Only the picture flag matters; sharePicture(true) gives WECHAT_TIMELINE_IMAGE, otherwise
        // WECHAT_TIMELINE.
        ShareType type = shareOperation.isSharePicture() ? ShareType.WECHAT_TIMELINE_IMAGE : ShareType.WECHAT_TIMELINE;
        // Same order as the other platforms: start, share, then dismiss.
        shareOperation.onShareStart(type);
        shareOperation.share(type);
        shareOperation.dismissAllowingStateLoss();
    }

    @Override
    public boolean isNeedHide(Context context) {
        return !ThirdPartyManager.isWeChatAvailable(context);
    }

    @Override
    public int getIconResId() {
        return R.drawable.icon_share_wechat_moment;
    }

    @Override
    public int getTitleResId() {
        return R.string.wechat_moment;
    }
}
