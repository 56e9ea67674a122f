/*
 * Renders a pay-for-analysis comment into a share card. It follows the same steps as
 * PayForAnalysisCommentDetailShareView but reads a PayForAnalysisCommentWrap. setData sets the
 * avatar and medal, nickname, optional title, times, comment text and an optional single picture,
 * then lets ShareDynamicQrCodePageImageActivityManager draw the activity background and QR code.
 * Views come from PayForAnalysisCommentShareView_ViewBinding.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation;
import com.garvoria.hold.component.share.widget.BaseShareView;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentWrap;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class PayForAnalysisCommentShareView extends BaseShareView {
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_user_title)
    TextView mTvUserTitle;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.tv_next_publish_time)
    TextView mTvNextPublishTime;
    @BindView(R.id.view_short_timeline)
    View mViewShortTimeline;
    @BindView(R.id.etv_comment)
    TextView mEtvComment;
    @BindView(R.id.iv_comment_picture)
    ImageView mIvCommentPicture;
    @BindView(R.id.iv_activity_background)
    ImageView mIvActivityBackground;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.uav_avatar)
    UserAvatarView mUavAvatar;

    public PayForAnalysisCommentShareView(Context context) {
        super(context);
    }

    /**
     * The wrapper and its user are dereferenced without checks. The return value is this, for
     * chaining.
     */
    public PayForAnalysisCommentShareView setData(PayForAnalysisCommentWrap payForAnalysisCommentWrap, String nextPublishTime, Bitmap avatarThumb
            , int level, Bitmap pictureBitmap, QrCodeAndBackgroundBitmapWrap qrCodeAndBackgroundBitmapWrap) {
        mUavAvatar.setImageBitmap(avatarThumb);
        mUavAvatar.needShowMedal(level);
        mTvNickname.setText(payForAnalysisCommentWrap.getUser().getUserName());
        // A null or empty identity hides the title row; the text is assigned either way.
        mTvUserTitle.setVisibility(TextUtils.isEmpty(payForAnalysisCommentWrap.getUser().getIdentity()) ? View.GONE : View.VISIBLE);
        mTvUserTitle.setText(payForAnalysisCommentWrap.getUser().getIdentity());
        mTvPublishTime.setText(payForAnalysisCommentWrap.getPublishTime());
        // An empty or null nextPublishTime hides the label and timeline. No branch here shows
        // them.
        if (TextUtils.isEmpty(nextPublishTime)) {
            mTvNextPublishTime.setVisibility(View.GONE);
            mViewShortTimeline.setVisibility(View.GONE);
        }
        mTvNextPublishTime.setText(nextPublishTime);
        mEtvComment.setText(payForAnalysisCommentWrap.getComment());
        // A null picture hides the picture view; otherwise the bitmap is shown as given.
        if (pictureBitmap == null) {
            mIvCommentPicture.setVisibility(View.GONE);
        } else {
            mIvCommentPicture.setImageBitmap(pictureBitmap);
        }

        // Same activity location as the detail card, so both cards get the same background and QR
        // placement.
        ShareDynamicQrCodePageImageActivityManager.renderActivityDataToView(ShareOfActivityLocation.PAY_FOR_ANALYSIS_SINGLE_COMMENT, mIvActivityBackground, mIvQrCode, qrCodeAndBackgroundBitmapWrap);
        return this;
    }

    /**
     * Same layout resource as PayForAnalysisCommentDetailShareView.
     */
    @Override
    protected int getViewId() {
        return R.layout.view_pay_for_analysis_comment_share;
    }
}
