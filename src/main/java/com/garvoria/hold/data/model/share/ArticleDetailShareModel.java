/*
 * Shares an article as a link card. The title, summary, image URL, web URL, mini program path and
 * mini program thumbnail come straight from the caller. The card thumbnail is fetched from the
 * image URL. Every share type receives the same set of fields.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;
import com.garvoria.thirdparty.util.Callback;

public class ArticleDetailShareModel extends BaseShareModel {
    private String mTitle;
    private String mSummary;
    private String mImageUrl;
    private String mWebUrl;
    private String mProgramPath;
    private Bitmap mMinProgramBitmap;
    private Bitmap mImageBitmap;

    public ArticleDetailShareModel(Context context, String title, String summary
            , String imageUrl, Bitmap programBitmap, String webUrl, String programPath) {
        super(context);
        mTitle = title;
        mSummary = summary;
        mImageUrl = imageUrl;
        mWebUrl = webUrl;
        mProgramPath = programPath;
        mMinProgramBitmap = programBitmap;
        // mImageBitmap remains null until this callback assigns it. A builder built earlier has no
        // thumbnail.
        fetchImageBitmap(imageUrl, new Callback<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                mImageBitmap = bitmap;
            }
        });
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        // The share type does not change the content. Only the channel passed to the builder
        // differs.
        return new ShareModel.Builder(shareType)
                .title(mTitle)
                .summary(mSummary)
                .imageUrl(mImageUrl)
                .webUrl(mWebUrl)
                .minProgramPath(mProgramPath)
                .minProgramThumbBitmap(mMinProgramBitmap)
                .thumbBitmap(mImageBitmap);
    }
}
