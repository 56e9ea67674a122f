/*
 * Fills an article share card with a timestamp line, title, styled introduction, an optional coin
 * label and two bitmaps. setData chooses between the logo and the coin-name pair depending on
 * whether a coin name was given, and returns the view for chaining.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.component.share.widget.BaseShareView;

public class ArticleDetailShareView extends BaseShareView {
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.iv_header_tips)
    ImageView mIvHeaderTips;
    @BindView(R.id.tv_coin_name)
    TextView mTvCoinName;
    @BindView(R.id.iv_activity_background)
    ImageView mIvActivityBackground;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_hold_news)
    TextView mTvHoldNews;

    public ArticleDetailShareView(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.view_article_detail_share;
    }

    public BaseShareView setData(String title, String coinName, long time, Spanned introduction,
                                 Bitmap background,  Bitmap qrCode, String type) {
        // time is taken as Unix seconds: it is multiplied by 1000 for the weekday and converted
        // for the date, which follows the pattern yyyy.MM.dd HH:mm:ss.
        mTvCurrentTime.setText(String.format("%s %s", TimeUtil.getWeekOfDate(time * 1000),
                TimeUtil.formatDate("yyyy.MM.dd HH:mm:ss", TimeUtil.unixTimestampConvertToJavaTimestamp(time))));
        // Only the exact string "1" replaces the label; any other type, null included, keeps the
        // layout's text.
        if ("1".equals(type)) {
            mTvHoldNews.setText("重要快讯");
        }
        mTvTitle.setText(title);

        mTvDesc.setText(introduction);

        // A null or empty coinName shows the logo alone; otherwise the logo is hidden and the tips
        // image and coin name are shown.
        if(TextUtils.isEmpty(coinName)) {
            mTvCoinName.setVisibility(GONE);
            mIvHeaderTips.setVisibility(GONE);
            mIvLogo.setVisibility(VISIBLE);
        } else {
            mIvLogo.setVisibility(GONE);
            mIvHeaderTips.setVisibility(VISIBLE);
            mTvCoinName.setVisibility(VISIBLE);
            mTvCoinName.setText(coinName);
        }

        mIvActivityBackground.setImageBitmap(background);
        mIvQrCode.setImageBitmap(qrCode);

        return this;
    }
}
