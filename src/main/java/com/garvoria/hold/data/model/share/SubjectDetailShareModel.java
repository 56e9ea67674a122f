/*
 * Builds a link share for a subject detail page, with a mini-program path and thumbnail alongside
 * the web URL. The constructor stores the caller's text and bitmaps, then asks fetchImageBitmap to
 * load the image URL and keeps the result through a callback. getModelBuilder uses the moments
 * title for WECHAT_TIMELINE and the regular title for every other type.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;
import com.garvoria.thirdparty.util.Callback;

public class SubjectDetailShareModel extends BaseShareModel {
    private String mTitle;
    private String mSummary;
    private String mImageUrl;
    private String mWebUrl;
    private String mMinProgramPath;
    /**
     * Filled only by the fetchImageBitmap callback; until that callback runs it stays null, so a
     * builder made earlier carries no thumbnail.
     */
    private Bitmap mImageBitmap;
    private Bitmap mMinProgramBitmap;
    private String mSubjectWeChatMomentTitle;

    public SubjectDetailShareModel(Context context, String subjectWeChatMomentTitle, String title, String summary,
                                   String imageUrl, String webUrl, String minProgramPath,
                                   Bitmap minProgramBitmap) {
        super(context);
        mSubjectWeChatMomentTitle = subjectWeChatMomentTitle;
        mTitle = title;
        mSummary = summary;
        mImageUrl = imageUrl;
        mWebUrl = webUrl;
        mMinProgramPath = minProgramPath;
        mMinProgramBitmap = minProgramBitmap;
        fetchImageBitmap(imageUrl, new Callback<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                mImageBitmap = bitmap;
            }
        });
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .title(shareType == ShareType.WECHAT_TIMELINE ? mSubjectWeChatMomentTitle : mTitle)
                .summary(mSummary)
                .imageUrl(mImageUrl)
                .webUrl(mWebUrl)
                .minProgramThumbBitmap(mMinProgramBitmap)
                .minProgramPath(mMinProgramPath)
                .thumbBitmap(mImageBitmap);
    }
}
