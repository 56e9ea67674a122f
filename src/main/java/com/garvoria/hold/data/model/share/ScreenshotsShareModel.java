/*
 * Shares a screenshot image, optionally framed by ScreenshotsShareView.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.ui.widget.share.ScreenshotsShareView;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class ScreenshotsShareModel extends BaseShareModel {
    private Bitmap mContentBitmap;

    public ScreenshotsShareModel(Context context, Bitmap bitmap) {
        this(context, bitmap, true);
    }

    public ScreenshotsShareModel(Context context, Bitmap bitmap, boolean hasWrap) {
        super(context);
        // With hasWrap true, which the two-argument constructor uses, the screenshot is redrawn
        // inside the share view. With false, the given bitmap is shared as is.
        if (hasWrap) {
            mContentBitmap = new ScreenshotsShareView(context).setData(bitmap).getBitmap();
        } else {
            mContentBitmap = bitmap;
        }
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType).imageBitmap(mContentBitmap);
    }
}
