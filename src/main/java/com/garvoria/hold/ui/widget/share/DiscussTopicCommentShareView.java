/*
 * Renders one discussion-topic comment into a share card. The caller passes the comment wrapper
 * plus bitmaps and coin-quote strings that are already loaded. setData writes the author, the
 * times, the summary, the comment body, the pictures and an optional coin row into the views that
 * DiscussTopicCommentShareView_ViewBinding assigns. It then hands the activity background and QR
 * code to ShareDynamicQrCodePageImageActivityManager. Optional sections are hidden when their
 * input is empty or null, and the method returns the view itself so calls can be chained.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation;
import com.garvoria.hold.component.share.widget.BaseShareView;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.ui.widget.PicturesView;
import com.garvoria.hold.ui.widget.RoundedBackgroundSpan;
import com.garvoria.hold.ui.widget.UserAvatarView;

import java.util.List;

public class DiscussTopicCommentShareView extends BaseShareView {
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
    @BindView(R.id.tv_comment_summary)
    TextView mTvCommentSummary;
    @BindView(R.id.etv_comment)
    TextView mEtvComment;
    @BindView(R.id.iv_comment_picture)
    PicturesView mIvCommentPicture;
    @BindView(R.id.ll_coin)
    LinearLayout mLlCoinContainer;
    @BindView(R.id.iv_currency)
    ImageView mIvCurrency;
    @BindView(R.id.tv_currency)
    TextView mTvCurrency;
    @BindView(R.id.tv_last)
    TextView mTvLast;
    @BindView(R.id.tv_rf_rate)
    TextView mTvRfRate;
    @BindView(R.id.iv_activity_background)
    ImageView mIvActivityBackground;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.uav_avatar)
    UserAvatarView mUavAvatar;

    public DiscussTopicCommentShareView(Context context) {
        super(context);
    }

    /**
     * Fills every section in a fixed order. The wrapper, its user and its point text are
     * dereferenced without checks, so they must be non-null. Bitmaps and strings are shown as
     * given, with no scaling or formatting here.
     */
    public DiscussTopicCommentShareView setData(DiscussTopicCommentWrap discussTopicCommentWrap, String nextPublishTime, Bitmap avatarThumb
            , int level, List<Bitmap> bitmapList, Bitmap currencyIcon, String currencyName, String last
            , String rfRate, String riseFall, QrCodeAndBackgroundBitmapWrap qrCodeAndBackgroundBitmapWrap) {
        mUavAvatar.setImageBitmap(avatarThumb);
        mUavAvatar.needShowMedal(level);
        mTvNickname.setText(discussTopicCommentWrap.getUser().getUserName());
        // The title row is hidden when the identity is null or "". setText still runs afterwards,
        // so a hidden row simply holds empty text.
        mTvUserTitle.setVisibility(TextUtils.isEmpty(discussTopicCommentWrap.getUser().getIdentity()) ? View.GONE : View.VISIBLE);
        mTvUserTitle.setText(discussTopicCommentWrap.getUser().getIdentity());
        mTvPublishTime.setText(discussTopicCommentWrap.getPublishTime());
        // This branch can only hide the next-time label and the short timeline. When
        // nextPublishTime has text, both keep whatever visibility they already had.
        if (TextUtils.isEmpty(nextPublishTime)) {
            mTvNextPublishTime.setVisibility(View.GONE);
            mViewShortTimeline.setVisibility(View.GONE);
        }
        // Runs in both cases; when the label is hidden the text is set but not seen.
        mTvNextPublishTime.setText(nextPublishTime);
        // With no summary, the point badge is not built either, because the badge is only ever
        // shown as a prefix of the summary.
        if (TextUtils.isEmpty(discussTopicCommentWrap.getCommentSummary())) {
            mTvCommentSummary.setVisibility(View.GONE);
        } else {
            mTvCommentSummary.setVisibility(View.VISIBLE);
            // The builder holds the badge followed by the summary, so one TextView shows both.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(discussTopicCommentWrap.getPoint());
            // Sizes are converted to pixels per device: text and horizontal padding use sp,
            // margins use dp. The span covers indices 0 to the point length. For a point of "Bull"
            // that is 0–4, so the summary appended next starts at index 4 outside the badge.
            // INCLUSIVE_EXCLUSIVE keeps appended text from growing the span.
            spannableStringBuilder.setSpan(new RoundedBackgroundSpan.Builder(getContext())
                    .setBackgroundColor(discussTopicCommentWrap.getPointBackgroundColor(getContext()))
                    .setTextColor(Color.WHITE)
                    .setTextSize(DisplayUtils.sp2px(getContext(), 12.0F))
                    .setPaddingX(DisplayUtils.sp2px(getContext(), 2.0F))
                    .setMarginRight(DisplayUtils.dp2px(getContext(), 4.0F))
                    .setMarginTop(DisplayUtils.dp2px(getContext(), 3.0F))
                    .build()
                    , 0, discussTopicCommentWrap.getPoint().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Appended after setSpan, so the badge range was fixed before the summary existed.
            spannableStringBuilder.append(SpannableString.valueOf(discussTopicCommentWrap.getCommentSummary()));
            mTvCommentSummary.setText(spannableStringBuilder);
        }
        mEtvComment.setText(discussTopicCommentWrap.getComment());
        // No pictures hides the picture grid entirely. Otherwise the whole list goes to
        // PicturesView in its given order.
        if (CollectionUtil.isEmpty(bitmapList)) {
            mIvCommentPicture.setVisibility(View.GONE);
        } else {
            mIvCommentPicture.setImageBitmap(bitmapList);
        }
        // The icon alone decides whether the coin row shows. When it is null, currencyName, last,
        // rfRate and riseFall are ignored.
        if (currencyIcon == null) {
            mLlCoinContainer.setVisibility(View.GONE);
        } else {
            mLlCoinContainer.setVisibility(View.VISIBLE);
            mTvCurrency.setText(currencyName);
            mIvCurrency.setImageBitmap(currencyIcon);
            mTvLast.setText(last);
            mTvRfRate.setText(rfRate);
            // The rate text colour comes from the user's rise/fall colour setting, selected by the
            // riseFall value.
            mTvRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), riseFall));
        }

        // COIN_TOPIC_SINGLE_COMMENT selects which activity placement the manager applies to the
        // background and QR code image views.
        ShareDynamicQrCodePageImageActivityManager.renderActivityDataToView(ShareOfActivityLocation.COIN_TOPIC_SINGLE_COMMENT, mIvActivityBackground, mIvQrCode, qrCodeAndBackgroundBitmapWrap);
        return this;
    }

    /**
     * Layout resource that BaseShareView uses for this card.
     */
    @Override
    protected int getViewId() {
        return R.layout.view_discuss_topic_comment_share;
    }
}
