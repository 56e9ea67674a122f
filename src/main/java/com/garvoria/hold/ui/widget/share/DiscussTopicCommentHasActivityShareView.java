/*
 * Fills a share card for a topic comment that carries an activity background and a QR code.
 * setData writes every part in one pass: the share source line, author, times, comment summary and
 * text, pictures and an optional coin row. It then hands the activity graphics to
 * ShareDynamicQrCodePageImageActivityManager. The @BindView fields are filled by the binding
 * class, and setData returns the view for chaining.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.component.share.widget.BaseShareView;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.ui.widget.PicturesView;
import com.garvoria.hold.ui.widget.RoundedBackgroundSpan;
import com.garvoria.hold.ui.widget.UserAvatarView;

import java.util.List;

/**
 * 有活动的话题分享卡片
 */
public class DiscussTopicCommentHasActivityShareView extends BaseShareView {

    public DiscussTopicCommentHasActivityShareView(Context context) {
        super(context);
    }

    /**
     * Each field below is assigned by id in DiscussTopicCommentHasActivityShareView_ViewBinding
     * and set back to null by its unbind.
     */
    @BindView(R.id.iv_activity_background)
    ImageView mIvActivityBackground;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.uav_avatar)
    UserAvatarView mUavAvatar;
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
    @BindView(R.id.tv_share_source)
    TextView mTvShareSource;
    /**
     * Takes the whole list of picture bitmaps at once.
     */
    @BindView(R.id.iv_comment_picture)
    PicturesView mIvCommentPicture;

    /**
     * An empty nextPublishTime, an empty summary, an empty picture list or a null coinIcon each
     * hides its part; the coin name, price and rate are read only when coinIcon is set.
     */
    public DiscussTopicCommentHasActivityShareView setData(DiscussTopicCommentWrap discussTopicCommentWrap,
                                                           String nextPublishTime,
                                                           Bitmap userAvatar, int medal,
                                                           List<Bitmap> pictureDataList,
                                                           Bitmap coinIcon, String coinName, String last,
                                                           String riseAndFallRate, String riseAndFallType,
                                                           ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap qrCodeAndBackground) {
        SpannableStringBuilder sourceBuilder = new SpannableStringBuilder();
        String nickname = UserLoader.getShareNickname(getContext());
        // The sharer's name, or a fixed fallback label when the name is empty, is coloured over
        // its full length and followed by a space and the source text.
        SpannableString sourceNameSpannable = SpannableString.valueOf(TextUtils.isEmpty(nickname) ? "你的好友" : nickname);
        sourceNameSpannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color._00EDFF)),
                0, sourceNameSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sourceBuilder.append(sourceNameSpannable).append(" ")
                .append(getContext().getString(R.string.discuss_topic_comment_has_activity_share_source));
        mTvShareSource.setText(sourceBuilder);
        mUavAvatar.setImageBitmap(userAvatar);
        mUavAvatar.needShowMedal(medal);
        mTvNickname.setText(discussTopicCommentWrap.getUser().getUserName());
        // The title row is hidden when the identity is empty; its text is set either way.
        mTvUserTitle.setVisibility(TextUtils.isEmpty(discussTopicCommentWrap.getUser().getIdentity())
                ? View.GONE : View.VISIBLE);
        mTvUserTitle.setText(discussTopicCommentWrap.getUser().getIdentity());
        mTvPublishTime.setText(discussTopicCommentWrap.getPublishTime());
        // This branch only hides the next time and the short timeline; a non-empty time leaves
        // their visibility as it is.
        if (TextUtils.isEmpty(nextPublishTime)) {
            mTvNextPublishTime.setVisibility(View.GONE);
            mViewShortTimeline.setVisibility(View.GONE);
        }
        mTvNextPublishTime.setText(nextPublishTime);
        if (TextUtils.isEmpty(discussTopicCommentWrap.getCommentSummary())) {
            mTvCommentSummary.setVisibility(View.GONE);
        } else {
            mTvCommentSummary.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The point text leads the summary and alone carries the rounded badge span; because
            // the span is INCLUSIVE_EXCLUSIVE, the summary appended after it stays outside the
            // span.
            builder.append(discussTopicCommentWrap.getPoint());
            builder.setSpan(new RoundedBackgroundSpan.Builder(getContext())
                            .setBackgroundColor(discussTopicCommentWrap.getPointBackgroundColor(getContext()))
                            .setTextColor(Color.WHITE)
                            .setTextSize(DisplayUtils.sp2px(getContext(), 12))
                            .setPaddingX(DisplayUtils.sp2px(getContext(), 2))
                            .setMarginRight(DisplayUtils.dp2px(getContext(), 4))
                            .setMarginTop(DisplayUtils.dp2px(getContext(), 3))
                            .build(),
                    0, discussTopicCommentWrap.getPoint().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(SpannableString.valueOf(discussTopicCommentWrap.getCommentSummary()));
            mTvCommentSummary.setText(builder);
        }
        mEtvComment.setText(discussTopicCommentWrap.getComment());
        // An empty list hides the picture grid instead of passing it on.
        if (CollectionUtil.isEmpty(pictureDataList)) {
            mIvCommentPicture.setVisibility(View.GONE);
        } else {
            mIvCommentPicture.setImageBitmap(pictureDataList);
        }
        // A null icon hides the whole coin row, whatever the other coin arguments hold.
        if (coinIcon == null) {
            mLlCoinContainer.setVisibility(View.GONE);
        } else {
            mLlCoinContainer.setVisibility(View.VISIBLE);
            mTvCurrency.setText(coinName);
            mIvCurrency.setImageBitmap(coinIcon);
            mTvLast.setText(last);
            mTvRfRate.setText(riseAndFallRate);
            // The rate colour comes from the user's rise and fall setting for riseAndFallType.
            mTvRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), riseAndFallType));
        }
        // The background and QR images come from qrCodeAndBackground and are rendered for the
        // single-comment location.
        ShareDynamicQrCodePageImageActivityManager.renderActivityDataToView(
                ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation.COIN_TOPIC_SINGLE_COMMENT,
                mIvActivityBackground, mIvQrCode, qrCodeAndBackground);
        return this;
    }

    /**
     * Layout resource for this card; it must contain every id the binding class requires.
     */
    @Override
    protected int getViewId() {
        return R.layout.view_discuss_topic_comment_has_activity_share;
    }
}
