/*
 * Holds the title, summary, link and bitmap given by the caller for a paid-analysis introduction.
 * It copies them into a link-style share payload for every share type, with no per-channel
 * branching.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class PayForAnalysisIntroduceShareModel extends BaseShareModel {
    private final String mTitle;
    private final String mSummary;
    private final String mWebUrl;
    private final Bitmap mImageBitmap;

    public PayForAnalysisIntroduceShareModel(Context context, String title, String summary, String webUrl,
                                             Bitmap imageBitmap) {
        super(context);
        mTitle = title;
        mSummary = summary;
        mWebUrl = webUrl;
        mImageBitmap = imageBitmap;
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        // The caller's bitmap is sent as the link thumbnail, not as a full share image.
        return new ShareModel.Builder(shareType)
                .title(mTitle)
                .summary(mSummary)
                .webUrl(mWebUrl)
                .thumbBitmap(mImageBitmap);
    }
}
