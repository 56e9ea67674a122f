/*
 * The WeChat-friend entry of the share sheet: it is hidden without WeChat and, on tap, picks a
 * session share type from the dialog's picture and program flags. Like every platform item, it
 * reports the start, triggers the share and then closes the dialog.
 */
package com.garvoria.hold.component.share.action;

import android.content.Context;
import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.share.ShareType;

public class ShareToWeChatFriend extends BaseShareItem<BaseShareModel> {

    public ShareToWeChatFriend(Context context, BaseShareModel itemData) {
        super(context, itemData);
    }

    @Override
    public void onClick(View v, BaseShareModel shareData, ShareOperation shareOperation) {
        super.onClick(v, shareData, shareOperation);
        // Plain session is the fallback; picture wins over program, so with both flags set the
        // type is WECHAT_SESSION_IMAGE.
        ShareType type = ShareType.WECHAT_SESSION;
        if (shareOperation.isSharePicture()) {
            type = ShareType.WECHAT_SESSION_IMAGE;
        } else if (shareOperation.isShareProgram()) {
            type = ShareType.WECHAT_SESSION_PROGRAM;
        }
        // The listener hears of the start before the presenter begins sharing.
        shareOperation.onShareStart(type);
        shareOperation.share(type);
        shareOperation.dismissAllowingStateLoss();
    }

    @Override
    public boolean isNeedHide(Context context) {
        // Hidden whenever WeChat is unavailable, using the same check as the moment item, so both
        // appear or vanish together.
        return !ThirdPartyManager.isWeChatAvailable(context);
    }

    @Override
    public int getIconResId() {
        return R.drawable.icon_share_wechat_friend;
    }

    @Override
    public int getTitleResId() {
        return R.string.wechat_friend;
    }


}
