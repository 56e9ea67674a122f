package com.garvoria.hold.component.share.action;

import android.content.Context;
import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class ShareToWeibo extends BaseShareItem<BaseShareModel> {

    public ShareToWeibo(Context context, BaseShareModel itemData) {
        super(context, itemData);
    }

    @Override
    public void onClick(View v, BaseShareModel shareData, ShareOperation shareOperation) {
        super.onClick(v, shareData, shareOperation);
        // Picture sharing uses the image type; Weibo has no program variant.
        ShareType type = shareOperation.isSharePicture() ? ShareType.WEIBO_IMAGE : ShareType.WEIBO;
        shareOperation.onShareStart(type);
        shareOperation.share(type);
        shareOperation.dismissAllowingStateLoss();
    }

    @Override
    public int getIconResId() {
        return R.drawable.icon_share_weibo;
    }

    @Override
    public int getTitleResId() {
        return R.string.text_weibo;
    }
}
