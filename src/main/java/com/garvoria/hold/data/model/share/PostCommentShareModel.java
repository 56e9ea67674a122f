/*
 * Shares a community comment as one rendered image. PostCommentShareData carries the comment wrap,
 * its picture bitmaps, and the QR code and background wrap. The constructor passes that data to
 * CommunityCommentShareView and caches the bitmap. getModelBuilder returns the cached bitmap for
 * every share type.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.CommunityCommentWrap;
import com.garvoria.hold.ui.widget.share.CommunityCommentShareView;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：评论详情分享
 */

public class PostCommentShareModel extends BaseShareModel {
    private PostCommentShareData mPostCommentShareData;
    private Bitmap mPreviewBitmap;

    public PostCommentShareModel(Context context, PostCommentShareData postCommentShareData) {
        super(context);
        mPostCommentShareData = postCommentShareData;
        // Uses getContext() from the base class rather than the argument. Both refer to the
        // context given to super just above.
        mPreviewBitmap = new CommunityCommentShareView(getContext()).setData(mPostCommentShareData).getBitmap();
    }

    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .imageBitmap(mPreviewBitmap);
    }

    public static class PostCommentShareData {
        private CommunityCommentWrap communityCommentWrap;
        /**
         * Starts empty rather than null, so the constructor can append to it, and the getter never
         * returns null.
         */
        private List<Bitmap> commentPictures = new ArrayList<>();
        private ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap mQrCodeAndBackgroundBitmapWrap;

        public PostCommentShareData(CommunityCommentWrap communityCommentWrap,
                                    List<Bitmap> commentPictures, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap qrAndBackgroundBitmapWrap) {
            this.communityCommentWrap = communityCommentWrap;
            // Copies the caller's bitmaps into this list, so later changes to the caller's list do
            // not reach it. A null argument makes addAll throw.
            this.commentPictures.addAll(commentPictures);
            this.mQrCodeAndBackgroundBitmapWrap = qrAndBackgroundBitmapWrap;
        }

        public CommunityCommentWrap getCommunityCommentWrap() {
            return communityCommentWrap;
        }

        /**
         * Returns the internal list itself, so changes made through it alter this data object.
         */
        public List<Bitmap> getCommentPictures() {
            return commentPictures;
        }

        public ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap getQrCodeAndBackgroundBitmapWrap() {
            return mQrCodeAndBackgroundBitmapWrap;
        }
    }
}
