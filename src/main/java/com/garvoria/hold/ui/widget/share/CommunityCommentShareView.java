/*
 * Renders a community comment into a share card. setData copies the comment's date, text, author,
 * icon and title from the wrap, fills up to four picture slots from the supplied bitmaps, and
 * draws the activity background and QR code for the post-comment location. The picture slots are
 * filled by a shared static setter that ViewCollections calls once per slot with its index, and
 * setData returns this so the call can be chained.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.garvoria.hold.R;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.component.share.widget.BaseShareView;
import com.garvoria.hold.data.model.share.PostCommentShareModel;
import com.garvoria.hold.data.wrap.model.CommunityCommentWrap;

import java.util.List;

public class CommunityCommentShareView extends BaseShareView {

    @BindView(R.id.iv_activity_background)
    ImageView mIvActivityBackground;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_share_icon)
    ImageView mIvShareIcon;
    @BindView(R.id.tv_share_title)
    TextView mTvShareTitle;
    /**
     * Slots are in layout order; a slot's position in this list is the picture index the setter
     * uses.
     */
    @BindViews({R.id.iv_picture_1, R.id.iv_picture_2, R.id.iv_picture_3, R.id.iv_picture_4})
    List<ImageView> mIvPictures;

    public CommunityCommentShareView(Context context) {
        super(context);
    }

    public CommunityCommentShareView setData(PostCommentShareModel.PostCommentShareData data) {
        CommunityCommentWrap communityCommentWrap = data.getCommunityCommentWrap();
        mTvDate.setText(communityCommentWrap.getPublishDate());
        mTvContent.setText(communityCommentWrap.getCommentContent());
        Setter<ImageView, List<Bitmap>> setter = PICTURES_SETTER;
        ViewCollections.set(mIvPictures, setter, data.getCommentPictures());
        // The author line is the user name prefixed with two dashes and a space.
        mTvUserName.setText(String.format("-- %s", communityCommentWrap.getUser().getUserName()));
        mIvShareIcon.setBackgroundResource(communityCommentWrap.getShareIcon());
        mTvShareTitle.setText(communityCommentWrap.getTitle());
        ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap qrCodeAndBackgroundBitmapWrap = data.getQrCodeAndBackgroundBitmapWrap();
        ShareDynamicQrCodePageImageActivityManager.renderActivityDataToView(
                ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation.POST_COMMENT_SHARE,
                mIvActivityBackground,
                mIvQrCode,
                qrCodeAndBackgroundBitmapWrap
        );
        return this;
    }

    /**
     * Called once per slot with index 0 to 3; a slot past the end of the bitmap list or given a
     * null bitmap is left as it was, so only filled slots are made visible and the others keep
     * their layout visibility. With two bitmaps, slots 0 and 1 are shown and slots 2 and 3 are
     * untouched.
     */
    private static final Setter<ImageView, List<Bitmap>> PICTURES_SETTER = new Setter<ImageView, List<Bitmap>>() {
        @Override
        public void set(ImageView image, List<Bitmap> value, int index) {
            if (index < value.size()) {
                Bitmap bitmap = value.get(index);
                if (bitmap != null) {
                    image.setVisibility(View.VISIBLE);
                    image.setImageBitmap(bitmap);
                }
            }
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.view_community_comment_share;
    }
}
