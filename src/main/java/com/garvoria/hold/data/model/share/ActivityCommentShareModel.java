/*
 * Shares an activity comment as one pre-rendered image. The caller fills a ViewDataWrap with
 * bitmaps, user data and text. The constructor hands the wrap to ActivityCommentShareView and
 * keeps the resulting bitmap. Every share type then gets that same bitmap. Changing the wrap after
 * construction has no effect on what is shared, because rendering happens only once.
 */
package com.garvoria.hold.data.model.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.ui.widget.share.ActivityCommentShareView;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

import java.util.List;

public class ActivityCommentShareModel extends BaseShareModel {
    private Bitmap mShareBitmap;

    /**
     * Renders at construction time, so the wrap must be fully populated before this constructor is
     * called.
     */
    public ActivityCommentShareModel(Context context, ViewDataWrap viewDataWrap) {
        super(context);
        mShareBitmap = new ActivityCommentShareView(context).setData(viewDataWrap).getBitmap();
    }

    /**
     * The share type only selects the channel for the builder; the payload is always the image
     * cached in the constructor.
     */
    @Override
    public ShareModel.Builder getModelBuilder(ShareType shareType) {
        return new ShareModel.Builder(shareType)
                .imageBitmap(mShareBitmap);
    }

    /**
     * Mutable holder for everything the comment share view draws. It has no constructor arguments,
     * so each part is set one by one. Any setter that is never called leaves its field null. The
     * comment picture list is stored by reference rather than copied.
     */
    public static class ViewDataWrap {
        private Bitmap mBackground;
        private Bitmap mHeader;
        private Bitmap mBody;
        private Bitmap mFooter;
        private SimpleUserWrap mUser;
        private Bitmap mUserAvatar;
        private List<Bitmap> mCommentPicture;
        private String mSubjectId;
        private String mTagName;
        private String mMessage;
        private Bitmap mQrCode;

        public Bitmap getUserAvatar() {
            return mUserAvatar;
        }

        public void setUserAvatar(Bitmap userAvatar) {
            mUserAvatar = userAvatar;
        }

        public List<Bitmap> getCommentPicture() {
            return mCommentPicture;
        }

        public void setCommentPicture(List<Bitmap> commentPicture) {
            mCommentPicture = commentPicture;
        }

        public Bitmap getBackground() {
            return mBackground;
        }

        public void setBackground(Bitmap background) {
            mBackground = background;
        }

        public Bitmap getHeader() {
            return mHeader;
        }

        public void setHeader(Bitmap header) {
            mHeader = header;
        }

        public Bitmap getBody() {
            return mBody;
        }

        public void setBody(Bitmap body) {
            mBody = body;
        }

        public Bitmap getFooter() {
            return mFooter;
        }

        public void setFooter(Bitmap footer) {
            mFooter = footer;
        }

        public SimpleUserWrap getUser() {
            return mUser;
        }

        public void setUser(SimpleUserWrap user) {
            mUser = user;
        }

        public String getSubjectId() {
            return mSubjectId;
        }

        public void setSubjectId(String subjectId) {
            mSubjectId = subjectId;
        }

        public String getTagName() {
            return mTagName;
        }

        public void setTagName(String tagName) {
            mTagName = tagName;
        }

        public String getMessage() {
            return mMessage;
        }

        public void setMessage(String message) {
            mMessage = message;
        }

        public Bitmap getQrCode() {
            return mQrCode;
        }

        public void setQrCode(Bitmap qrCode) {
            mQrCode = qrCode;
        }
    }
}
