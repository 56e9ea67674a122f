/*
 * Renders a single topic comment into a share card. setData sets the topic title and the author's
 * avatar, medal and name, shows or hides the comment text and its optional picture, and asks the
 * dynamic-QR activity manager to draw the background and QR code for the single-comment location.
 * The returned view allows chaining.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.component.share.widget.BaseShareView;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class SubjectCommentShareView extends BaseShareView {

    @BindView(R.id.tv_subject_title)
    TextView mTvSubjectTitle;
    @BindView(R.id.iv_topic_comment_single_picture)
    ImageView mIvTopicCommentSinglePicture;
    @BindView(R.id.iv_activity_background)
    ImageView mIvActivityBackground;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.space_bottom)
    Space mSpaceBottom;
    @BindView(R.id.tv_comment_content)
    TextView mTvCommentContent;
    @BindView(R.id.civ_user_avatar)
    UserAvatarView mIvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;

    public SubjectCommentShareView(Context context) {
        super(context);
    }

    public BaseShareView setData(String subjectTitle, String userName, Bitmap userAvatar, int medalType,
                                 Bitmap commentPicture, String commentContent,
                                 ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap
                                         qrCodeAndBackgroundBitmapWrap) {
        mTvSubjectTitle.setText(subjectTitle);
        mIvUserAvatar.setImageBitmap(userAvatar);
        // medalType is passed on unchanged; the avatar view decides whether a medal appears.
        mIvUserAvatar.needShowMedal(medalType);
        mTvUserName.setText(userName);
        // Empty or null text hides the text view entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(commentContent)) {
            mTvCommentContent.setVisibility(View.GONE);
        } else {
            mTvCommentContent.setVisibility(View.VISIBLE);
            mTvCommentContent.setText(commentContent);
        }
        // With a picture, the bottom spacer is hidden and the picture shown; without one, the
        // spacer takes its place and the old bitmap is cleared, so a view reused for a comment
        // without a picture does not keep showing an earlier one.
        if (commentPicture != null) {
            mSpaceBottom.setVisibility(View.GONE);
            mIvTopicCommentSinglePicture.setImageBitmap(commentPicture);
            mIvTopicCommentSinglePicture.setVisibility(View.VISIBLE);
        } else {
            mSpaceBottom.setVisibility(View.VISIBLE);
            mIvTopicCommentSinglePicture.setImageBitmap(null);
            mIvTopicCommentSinglePicture.setVisibility(View.GONE);
        }
        ShareDynamicQrCodePageImageActivityManager.renderActivityDataToView(
                ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation.TOPIC_SINGLE_COMMENT,
                mIvActivityBackground,
                mIvQrCode,
                qrCodeAndBackgroundBitmapWrap);
        return this;
    }

    @Override
    protected int getViewId() {
        return R.layout.view_subject_comment_share;
    }
}
