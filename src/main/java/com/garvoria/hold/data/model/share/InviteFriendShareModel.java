/*
 * Shares a fixed invite image that InviteFriendShareView draws from no caller data.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.ui.widget.share.InviteFriendShareView;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class InviteFriendShareModel extends BaseShareModel {
    private Bitmap mBitmap;

    public InviteFriendShareModel(Context context) {
        super(context);
        // Rendered once at construction and reused by every builder.
        mBitmap = new InviteFriendShareView(context).setData().getBitmap();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .imageBitmap(mBitmap);
    }
}
