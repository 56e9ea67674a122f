/*
 * Shares a news alert in two forms, chosen by share type. At construction the class copies text
 * and links from the ArticleDetailShareWrap. It starts fetching a thumbnail from the image URL. It
 * also renders a full image through ArticleDetailShareView, using the title, coin name, timestamp,
 * body text, background, QR code and importance flag. getModelBuilder then picks between that
 * rendered image and a link card.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spanned;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.ArticleDetailShareWrap;
import com.garvoria.hold.ui.widget.share.ArticleDetailShareView;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;
import com.garvoria.thirdparty.util.Callback;

public class AlertsShareModel extends BaseShareModel {
    private String mTitle;
    private String mUrl;
    private String mMinProgramPath;
    private String mImageUrl;
    private Spanned mSpanned;
    private Bitmap mMinProgramBitmap;
    private Bitmap mBitmap;
    private Bitmap mThumbBitmap;

    /**
     * Shortcut with no mini program thumbnail, background or QR code; all three are passed as
     * null.
     */
    public AlertsShareModel(Context context, ArticleDetailShareWrap detailShareWrap, Spanned spanned) {
        this(context, detailShareWrap, null, spanned, null, null);
    }

    public AlertsShareModel(Context context, ArticleDetailShareWrap detailShareWrap, Bitmap minProgramBitmap
            , Spanned spanned, Bitmap background, Bitmap qrCode) {
        super(context);
        mTitle = detailShareWrap.getTitle();
        mUrl = detailShareWrap.getShareUrl();
        mMinProgramPath = detailShareWrap.getMinProgramPath();
        mImageUrl = detailShareWrap.getImageUrl();
        mSpanned = spanned;
        mMinProgramBitmap = minProgramBitmap;
        // mThumbBitmap is null until this callback runs. A builder made before then carries a null
        // thumbnail.
        fetchImageBitmap(mImageUrl, new Callback<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                mThumbBitmap = bitmap;
            }
        });
        // getCoin() must return a non-null value here, or getName() throws during construction.
        mBitmap = new ArticleDetailShareView(context)
                .setData(mTitle,
                        detailShareWrap.getCoin().getName(),
                        detailShareWrap.getNewsTimestamp(),
                        mSpanned,
                        background,
                        qrCode,
                        detailShareWrap.isImportant())
                .getBitmap();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        // Image-style channels (both WeChat image types, preview, QQ friend image and save
        // picture) get the rendered bitmap. Their title is a fixed prefix line followed by the
        // alert title in brackets; for example, a title "X" ends as the prefix, a newline, then
        // 【X】.
        if (ShareType.WECHAT_TIMELINE_IMAGE.equals(shareType)
                || ShareType.WECHAT_SESSION_IMAGE.equals(shareType)
                || ShareType.PREVIEW.equals(shareType)
                || ShareType.QQ_FRIEND_IMAGE.equals(shareType)
                || ShareType.SAVE_PICTURE.equals(shareType)) {
            return new ShareModel.Builder(shareType)
                    .title("HOLD持仓资讯\n【" + mTitle + "】")
                    .imageBitmap(mBitmap)
                    .webUrl(mUrl);
        }
        // Every other share type falls through to a link card. Its summary is the plain text of
        // the spanned body with styling dropped, so mSpanned must not be null.
        return new ShareModel.Builder(shareType)
                .title(mTitle)
                .summary(mSpanned.toString())
                .imageUrl(mImageUrl)
                .webUrl(mUrl)
                .minProgramPath(mMinProgramPath)
                .minProgramThumbBitmap(mMinProgramBitmap)
                .thumbBitmap(mThumbBitmap);
    }
}
