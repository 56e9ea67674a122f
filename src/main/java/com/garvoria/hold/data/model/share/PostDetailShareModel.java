/*
 * Shares a post as a link card described by a TopicTagShareWrap. Two bitmaps are fetched at
 * construction: the card thumbnail from the image URL and the mini program thumbnail from the
 * program image. All text and links are read from the wrap each time a builder is made.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.TopicTagShareWrap;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;
import com.garvoria.thirdparty.util.Callback;

public class PostDetailShareModel extends BaseShareModel {
    private Bitmap mImageBitmap;
    private Bitmap mMiniProgramBitmap;
    private final TopicTagShareWrap mShareInfo;

    public PostDetailShareModel(Context context, TopicTagShareWrap shareInfo) {
        super(context);
        mShareInfo = shareInfo;
        // Each callback sets its own field. Until a callback runs, that thumbnail is null in any
        // builder created.
        fetchImageBitmap(mShareInfo.getImageUrl(), new Callback<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                mImageBitmap = bitmap;
            }
        });
        fetchImageBitmap(mShareInfo.getProgramImage(), new Callback<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                mMiniProgramBitmap = bitmap;
            }
        });
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .title(shareType == ShareType.WECHAT_TIMELINE ? mShareInfo.getTimelineTitle() : mShareInfo.getTitle())
                .summary(mShareInfo.getSummary())
                .imageUrl(mShareInfo.getImageUrl())
                .webUrl(mShareInfo.getWebUrl())
                .minProgramThumbBitmap(mMiniProgramBitmap)
                .minProgramPath(mShareInfo.getProgramPath())
                .thumbBitmap(mImageBitmap);
    }
}
