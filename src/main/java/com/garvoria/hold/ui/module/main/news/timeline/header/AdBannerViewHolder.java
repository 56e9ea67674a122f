/*
 * Shows one ad banner at the top of the news timeline, in either a single-picture or a
 * three-picture layout, and hides the whole item view when there is nothing to show. setData
 * stores the banner and decides visibility. The close button, and a tap on a show-once banner,
 * both write a closed flag to persistent preferences. That flag is keyed by coin id and banner id
 * and is read back by isNeedShow, so a closed banner stays hidden on later setData calls for the
 * same pair.
 */
package com.garvoria.hold.ui.module.main.news.timeline.header;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;
import com.garvoria.hold.ui.widget.NewsPicturesView;

public class AdBannerViewHolder extends BaseLayoutViewHolder {
    @BindView(R.id.tv_single_pic_ad_desc)
    TextView mTvSinglePicAdDesc;
    @BindView(R.id.iv_news_picture)
    NewsPicturesView mIvNewsPicture;
    @BindView(R.id.ll_single_banner_ad_container)
    LinearLayout mLlSingleBannerAdContainer;
    @BindView(R.id.tv_three_pic_ad_desc)
    TextView mTvThreePicAdDesc;
    @BindView(R.id.iv_news_picture_three)
    NewsPicturesView mIvNewsPictureThree;
    @BindView(R.id.ll_three_banner_ad_container)
    LinearLayout mLlThreeBannerAdContainer;
    @BindView(R.id.tv_source_time)
    TextView mTvSourceTime;
    @BindView(R.id.iv_close_ad)
    ImageView mIvCloseAd;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    private BannerResourceWrap mData;
    /**
     * Zero when built with the one-argument constructor; it only feeds the preference key.
     */
    private int mCoinId;

    public AdBannerViewHolder(Context context) {
        super(context);
    }

    public AdBannerViewHolder(Context context, int coinId) {
        super(context);
        mCoinId = coinId;
    }

    public void setData(BannerResourceWrap data) {
        mData = data;
        // With no banner data, or a closed banner, nothing is rendered and the item view is
        // hidden.
        if (!isNeedShow()) {
            getItemView().setVisibility(View.GONE);
            return;
        }
        renderViews();
    }

    private void renderViews() {
        // Exactly one of the two containers is visible, and only that container's description and
        // picture views are filled.
        mLlSingleBannerAdContainer.setVisibility(mData.isSingleAdBanner() ? View.VISIBLE : View.GONE);
        mLlThreeBannerAdContainer.setVisibility(mData.isSingleAdBanner() ? View.GONE : View.VISIBLE);
        if (mData.isSingleAdBanner()) {
            mTvSinglePicAdDesc.setText(mData.getAdDesc());
            mIvNewsPicture.setImagesUrl(mData.getPic());
        } else {
            mTvThreePicAdDesc.setText(mData.getAdDesc());
            mIvNewsPictureThree.setImagesUrl(mData.getPics());
        }
        // Source and time are joined with three spaces between them.
        mTvSourceTime.setText(String.format("%s   %s", mData.getSource(), mData.getTime(getContext())));
        mIvCloseAd.setVisibility(mData.isCanClose() ? View.VISIBLE : View.GONE);
        // Set last, so a holder hidden by an earlier setData or close becomes visible again for
        // new data.
        getItemView().setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_close_ad)
    public void onCloseAd() {
        getItemView().setVisibility(View.GONE);
        saveShowedFlag();
    }

    public void saveShowedFlag() {
        if (TextUtils.isEmpty(getRecordName())) {
            return;
        }
        // Stores false under the key. isNoClosed reads true when the key is absent, so only a
        // stored false hides the banner.
        PreferencesUtils.getExitNotRemovePreferences(getContext()).putBoolean(getRecordName(), false);
    }

    private String getRecordName() {
        if (mData == null) {
            return null;
        }
        // For example, coin id 5 and banner id 42 give TOP_AD_BANNER_IN_FEED_TIMELINE_CLOSED_5_42,
        // so the same banner is closed separately for each coin.
        return "TOP_AD_BANNER_IN_FEED_TIMELINE_CLOSED_" + mCoinId + "_" + mData.getId();
    }

    @OnClick(R.id.ll_root)
    public void onJump() {
        // A tap before any data has been set does nothing.
        if (mData == null) {
            return;
        }
        JumpUtils.jump(getContext(), mData.getJumpUrl());
        // The banner is marked closed only after the jump starts, and only for show-once banners;
        // other banners stay in the feed after a tap.
        if (isOnlyShowOnce()) {
            saveShowedFlag();
        }
    }

    public boolean isNeedShow() {
        // hasData is checked first, so isNoClosed only runs with non-null data and therefore a
        // non-null key.
        return hasData() && isNoClosed();
    }

    public boolean hasData() {
        return mData != null && mData.hasBannerData();
    }

    private boolean isNoClosed() {
        return PreferencesUtils.getExitNotRemovePreferences(getContext()).getBoolean(getRecordName(), true);
    }

    public boolean isOnlyShowOnce() {
        return mData != null && mData.isOnlyShowOnce();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_header_top_ad_banner_in_news_feed_timeline;
    }
}
