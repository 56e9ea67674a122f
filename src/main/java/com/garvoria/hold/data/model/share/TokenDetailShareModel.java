/*
 * Builds share payloads for a coin detail page, deriving a display title and summary from the coin
 * wrap on every call. The title starts from the symbol, falls back to the English name, then
 * appends the Chinese name in parentheses when present. Image share types get the screenshot, and
 * other types get a link card with the coin icon and thumbnail.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.CoinDetailWrap;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class TokenDetailShareModel extends BaseShareModel {
    private final CoinDetailWrap mData;
    /**
     * The share URL is read once at construction, so later changes to the wrap's URL are not seen.
     */
    private String mShareUrl;
    private Bitmap mScreenshotsBitmap;
    private Bitmap mThumbBitmap;

    public TokenDetailShareModel(Context context, CoinDetailWrap data, Bitmap screenshotsBitmap, Bitmap thumbBitmap) {
        super(context);
        mData = data;
        mShareUrl = data.getShareUrl();
        mScreenshotsBitmap = screenshotsBitmap;
        mThumbBitmap = thumbBitmap;
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        // Example: symbol "BTC" with Chinese name "X" gives "BTC(X)"; an empty symbol uses the
        // English name before the suffix is added.
        String title = mData.getCoinWrap().getSymbol();
        if (TextUtils.isEmpty(title)) {
            title = mData.getCoinWrap().getCoinEnName();
        }
        if (!TextUtils.isEmpty(mData.getCoinWrap().getCoinChtName())) {
            title = title + "(" + mData.getCoinWrap().getCoinChtName() + ")";
        }
        String summary;
        // Summary priority is brief description, then intro, then a fixed fallback string, so the
        // summary is never empty.
        if (!TextUtils.isEmpty(mData.getBriefDescribe())) {
            summary = mData.getBriefDescribe();
        } else if (!TextUtils.isEmpty(mData.getIntro())) {
            summary = mData.getIntro();
        } else {
            summary = "点击查看币种详情";
        }
        // These are the same five picture types as in the pair model; both branches share title,
        // summary and URL and differ only in screenshot versus icon plus thumbnail.
        if (ShareType.WECHAT_TIMELINE_IMAGE.equals(shareType)
                || ShareType.WECHAT_SESSION_IMAGE.equals(shareType)
                || ShareType.PREVIEW.equals(shareType)
                || ShareType.QQ_FRIEND_IMAGE.equals(shareType)
                || ShareType.SAVE_PICTURE.equals(shareType)
        ) {
            return new ShareModel.Builder(shareType)
                    .title(title)
                    .summary(summary)
                    .webUrl(mShareUrl)
                    .imageBitmap(mScreenshotsBitmap);
        } else {
            return new ShareModel.Builder(shareType)
                    .title(title)
                    .summary(summary)
                    .webUrl(mShareUrl)
                    .imageUrl(mData.getCoinWrap().getCoinIcon())
                    .thumbBitmap(mThumbBitmap);
        }
    }
}
