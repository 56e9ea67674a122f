/*
 * Turns four bitmaps into one activity share image by passing them through ActivityShareView. The
 * result is cached at construction, and every share type gets that same image.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.ui.widget.share.ActivityShareView;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

/**
 * 功能：活动分享的图片生成
 */

public class ActivityShareModel extends BaseShareModel {
    private Bitmap mShareBitmap;

    /**
     * The image is composed once, here. Later calls to getModelBuilder reuse it and do not redraw.
     */
    public ActivityShareModel(Context context, BitmapsWrap bitmapsWrap) {
        super(context);
        mShareBitmap = new ActivityShareView(context).setData(bitmapsWrap).getBitmap();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .imageBitmap(mShareBitmap);
    }

    /**
     * Immutable holder for the four layers. They are fixed through the constructor, and each has
     * only a getter.
     */
    public static class BitmapsWrap {
        private Bitmap mBackground;
        private Bitmap mBody;
        private Bitmap mFooter;
        private Bitmap mQrCode;

        public BitmapsWrap(Bitmap background, Bitmap body, Bitmap footer, Bitmap qrCode) {
            mBackground = background;
            mBody = body;
            mFooter = footer;
            mQrCode = qrCode;
        }

        public Bitmap getBackground() {
            return mBackground;
        }

        public Bitmap getBody() {
            return mBody;
        }

        public Bitmap getFooter() {
            return mFooter;
        }

        public Bitmap getQrCode() {
            return mQrCode;
        }
    }
}
