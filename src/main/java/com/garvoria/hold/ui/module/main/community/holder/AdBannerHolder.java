package com.garvoria.hold.ui.module.main.community.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 顶部广告条幅的ViewHolder
 */

public class AdBannerHolder extends BaseLayoutViewHolder {

    @BindView(R.id.iv_ad_banner)
    RoundedImageView mIvAdBanner;
    @BindView(R.id.iv_close_ad)
    ImageView mIvCloseAd;
    @BindView(R.id.fl_root_container)
    FrameLayout mFlRootContainer;

    private boolean mIsNeedShow = false;
    private String mAdBannerId = "";
    private String mJumpUrl = "";
    private OnAdBannerCloseListener mOnAdBannerCloseListener;
    private boolean isOnlyShowOnce = false;

    public AdBannerHolder(Context context) {
        super(context);
    }

    public void setOnAdBannerCloseListener(OnAdBannerCloseListener onAdBannerCloseListener) {
        mOnAdBannerCloseListener = onAdBannerCloseListener;
    }

    public void setData(BannerResourceWrap data) {
        if (data == null) {
            mIsNeedShow = false;
            return;
        }
        mAdBannerId = data.getId();
        mJumpUrl = data.getJumpUrl();
        isOnlyShowOnce = data.isOnlyShowOnce();

        // 是否有数据 且 没有被关闭过，才显示
        mIsNeedShow = data.hasBannerData() && isNoClosed();
        if (!mIsNeedShow) return;

        setViewData(data);
    }

    private boolean isNoClosed() {
        return PreferencesUtils.getExitNotRemovePreferences(getContext())
                .getBoolean(getRecordName(), true);
    }

    private void setViewData(BannerResourceWrap data) {
        // 宽度填满父布局，高度固定
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_80);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        mFlRootContainer.setLayoutParams(layoutParams);

        mIvAdBanner.setCornerRadius(DisplayUtils.dp2px(getContext(), 4.0F));
        ImageLoader.load(mIvAdBanner, data.getPic());
        mIvCloseAd.setVisibility(data.isCanClose() ? View.VISIBLE : View.GONE);
    }

    private String getRecordName() {
        return "TOP_AD_BANNER_IN_TOPIC_CLOSED_" + mAdBannerId;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_header_community_ad_banner;
    }

    public boolean needShow() {
        return mIsNeedShow;
    }

    @OnClick(R.id.iv_close_ad)
    public void onCloseAdBanner() {
        if (mOnAdBannerCloseListener != null) {
            mOnAdBannerCloseListener.onAdBannerClose();
        }
        mIsNeedShow = false;
        saveShowedFlag();
    }

    private void saveShowedFlag() {
        PreferencesUtils.getExitNotRemovePreferences(getContext())
                .putBoolean(getRecordName(), false);
    }

    @OnClick(R.id.fl_root_container)
    public void onJump() {
        JumpUtils.jump(getContext(), mJumpUrl);
        if (isOnlyShowOnce()) {
            saveShowedFlag();
        }
    }

    private boolean isOnlyShowOnce() {
        return isOnlyShowOnce;
    }

    public interface OnAdBannerCloseListener {
        /**
         * 广告条幅被关闭了
         */
        void onAdBannerClose();
    }
}
