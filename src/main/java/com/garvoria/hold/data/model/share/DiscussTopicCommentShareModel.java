/*
 * Renders a discussion-topic comment into one share image when the model is built, and hands that
 * same bitmap to every share channel. The constructor picks one of two share views. It uses the
 * activity variant when the activity location carries a picture-activity wrap with non-empty
 * reward text, and the plain variant otherwise. Both views get identical arguments.
 * getModelBuilder only attaches the stored bitmap, so all drawing cost is paid once, at
 * construction.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.data.wrap.model.SharePagePictureActivityWrap;
import com.garvoria.hold.ui.widget.share.DiscussTopicCommentHasActivityShareView;
import com.garvoria.hold.ui.widget.share.DiscussTopicCommentShareView;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

import java.util.List;

public class DiscussTopicCommentShareModel extends BaseShareModel {
    /**
     * Image drawn by whichever share view the constructor chose; it is set once and reused for
     * every share type.
     */
    private Bitmap mCommentBitmap;

    public DiscussTopicCommentShareModel(Context context, DiscussTopicCommentWrap data, String userAvatarUrl,
                                         Bitmap userAvatarBitmap, List<Bitmap> imageBitmaps, Bitmap qrCodeBitmap,
                                         String totalRead, String commentTitle, String simpleTime, String simpleReply,
                                         ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap qrCodeAndBackgroundBitmapWrap) {
        super(context);
        // qrCodeAndBackgroundBitmapWrap and its activity location are dereferenced without checks,
        // so both must be non-null; only the inner picture-activity wrap may be null.
        SharePagePictureActivityWrap sharePagePictureActivityWrap = qrCodeAndBackgroundBitmapWrap.getShareOfActivityLocation().getSharePagePictureActivityWrap();
        // Example: reward text that is null or empty falls to the plain view, while any non-empty
        // text selects the activity view, which receives the same wrap.
        if (sharePagePictureActivityWrap != null && !TextUtils.isEmpty(sharePagePictureActivityWrap.getActivityRewardText())) {
            DiscussTopicCommentHasActivityShareView discussTopicCommentHasActivityShareView
                    = new DiscussTopicCommentHasActivityShareView(context);
            mCommentBitmap = discussTopicCommentHasActivityShareView.setData(
                    data,
                    userAvatarUrl,
                    userAvatarBitmap,
                    data.getUser().getMedalType(),
                    imageBitmaps,
                    qrCodeBitmap,
                    totalRead,
                    commentTitle,
                    simpleTime,
                    simpleReply,
                    qrCodeAndBackgroundBitmapWrap
            ).getBitmap();
        } else {
            // Same argument list as the activity branch, so the two views stay interchangeable;
            // data.getUser() must be non-null here too for the medal type.
            DiscussTopicCommentShareView discussTopicCommentShareView = new DiscussTopicCommentShareView(context);
            mCommentBitmap = discussTopicCommentShareView.setData(
                    data,
                    userAvatarUrl,
                    userAvatarBitmap,
                    data.getUser().getMedalType(),
                    imageBitmaps,
                    qrCodeBitmap,
                    totalRead,
                    commentTitle,
                    simpleTime,
                    simpleReply,
                    qrCodeAndBackgroundBitmapWrap
            ).getBitmap();
        }
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .imageBitmap(mCommentBitmap);
    }
}
