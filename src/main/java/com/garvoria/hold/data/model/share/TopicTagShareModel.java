/*
 * Shares a topic tag as a link card built from a TopicTagShareWrap. The wrap is kept for the text
 * and links. Two thumbnails are fetched from its image URL and program image into separate fields.
 * Each builder reads whatever thumbnails have arrived by the time it is created.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.TopicTagShareWrap;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;
import com.garvoria.thirdparty.util.Callback;

public class TopicTagShareModel extends BaseShareModel {
    private Bitmap mImageBitmap;
    private Bitmap mMiniProgramBitmap;
    private final TopicTagShareWrap mTopicTagShareWrap;

    public TopicTagShareModel(Context context, TopicTagShareWrap topicTagShareWrap) {
        super(context);
        mTopicTagShareWrap = topicTagShareWrap;
        // The callbacks fill mImageBitmap and mMiniProgramBitmap independently. One can be set
        // while the other is still null.
        fetchImageBitmap(mTopicTagShareWrap.getImageUrl(), new Callback<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                mImageBitmap = bitmap;
            }
        });
        fetchImageBitmap(mTopicTagShareWrap.getProgramImage(), new Callback<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                mMiniProgramBitmap = bitmap;
            }
        });
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        // Only WECHAT_TIMELINE switches to the timeline title. The rest of the card is identical
        // for every share type.
        return new ShareModel.Builder(shareType)
                .title(shareType == ShareType.WECHAT_TIMELINE ? mTopicTagShareWrap.getTimelineTitle() : mTopicTagShareWrap.getTitle())
                .summary(mTopicTagShareWrap.getSummary())
                .imageUrl(mTopicTagShareWrap.getImageUrl())
                .webUrl(mTopicTagShareWrap.getWebUrl())
                .minProgramThumbBitmap(mMiniProgramBitmap)
                .minProgramPath(mTopicTagShareWrap.getProgramPath())
                .thumbBitmap(mImageBitmap);
    }
}
