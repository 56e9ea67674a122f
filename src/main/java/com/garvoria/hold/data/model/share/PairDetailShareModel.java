/*
 * Builds share payloads for a trading-pair detail screen from a pair wrap and two prepared
 * bitmaps. getModelBuilder splits share types into two groups. Image shares carry the screenshot.
 * Link shares carry a titled card with the pair icon and thumbnail. Both groups point at the
 * pair's share URL.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.PairDetailWrap;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class PairDetailShareModel extends BaseShareModel {
    private final PairDetailWrap mData;
    /**
     * Full-page screenshot used only for the picture-style share types; the thumbnail is used only
     * for link shares.
     */
    private Bitmap mScreenshotsBitmap;
    private Bitmap mThumbBitmap;

    public PairDetailShareModel(Context context, PairDetailWrap data, Bitmap screenshotsBitmap, Bitmap thumbBitmap) {
        super(context);
        mData = data;
        mScreenshotsBitmap = screenshotsBitmap;
        mThumbBitmap = thumbBitmap;
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        // These five types expect a picture, so they get the screenshot; any other type falls to
        // the link branch.
        if (ShareType.WECHAT_TIMELINE_IMAGE.equals(shareType)
                || ShareType.WECHAT_SESSION_IMAGE.equals(shareType)
                || ShareType.PREVIEW.equals(shareType)
                || ShareType.QQ_FRIEND_IMAGE.equals(shareType)
                || ShareType.SAVE_PICTURE.equals(shareType)
        ) {
            return new ShareModel.Builder(shareType)
                    .imageBitmap(mScreenshotsBitmap)
                    .webUrl(mData.getPair().getShareUrl());

        } else {
            // The link card title is the pair symbol with a fixed summary string; getPair() is
            // dereferenced on every call, so the wrap must hold a pair.
            String title = mData.getPair().getSymbol();
            return new ShareModel.Builder(shareType)
                    .title(title)
                    .summary("点击查看交易对详情")
                    .imageUrl(mData.getPair().getCoinIcon())
                    .webUrl(mData.getPair().getShareUrl())
                    .thumbBitmap(mThumbBitmap);
        }
    }
}
