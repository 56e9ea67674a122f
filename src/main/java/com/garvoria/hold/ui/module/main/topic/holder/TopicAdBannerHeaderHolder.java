/*
 * Header that shows one ad banner above topic content, either in the timeline or, when built with
 * a topic id, in a detail screen with a taller frame and square corners. setData decides whether
 * to show the banner from its data and a closed flag stored in preferences for each banner id,
 * fills the views, and reports an exposure unless the data came from cache. The close button
 * always writes that flag, and a banner tap writes it only for show-once banners, so later setData
 * calls for that id hide the banner. needShow gives the decision to the owner.
 */
package com.garvoria.hold.ui.module.main.topic.holder;

import android.content.Context;
import android.content.res.Resources;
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

public class TopicAdBannerHeaderHolder extends BaseLayoutViewHolder {
    public interface OnAdBannerCloseListener {
        void onAdBannerClose();
    }

    public @interface AdBannerShowLocation {}

    /**
     * The constructor picks the location code, and the code chooses only the banner height and
     * corner radius.
     */
    private static final int SHOW_LOCATION_IN_TIMELINE = 1;
    private static final int SHOW_LOCATION_IN_DETAIL = 2;

    @BindView(R.id.iv_ad_banner)
    RoundedImageView mIvAdBanner;
    @BindView(R.id.iv_close_ad)
    ImageView mIvCloseAd;
    @BindView(R.id.fl_root_container)
    FrameLayout mFlRootContainer;

    private OnAdBannerCloseListener mOnAdBannerCloseListener;
    private String mTopicId = "";
    private int mShowLocation = SHOW_LOCATION_IN_TIMELINE;
    private boolean mIsNeedShow = false; // 是否需要展示
    /**
     * Forms part of the preference key and stays empty until setData receives a banner.
     */
    private String mAdBannerId = "";
    private String mJumpUrl = "";
    private boolean isOnlyShowOnce = false;

    public TopicAdBannerHeaderHolder(Context context) {
        super(context);
        mShowLocation = SHOW_LOCATION_IN_TIMELINE;
    }

    /**
     * The plain constructor first sets the timeline location, and this one then switches it to
     * detail.
     */
    public TopicAdBannerHeaderHolder(Context context, String topicId) {
        this(context);
        mTopicId = topicId;
        mShowLocation = SHOW_LOCATION_IN_DETAIL;
    }

    public void setOnAdBannerCloseListener(OnAdBannerCloseListener onAdBannerCloseListener) {
        mOnAdBannerCloseListener = onAdBannerCloseListener;
    }

    public void setData(boolean isCache, BannerResourceWrap bannerResourceWrap) {
        if (bannerResourceWrap == null) {
            // Null data only clears the flag, and the views keep their previous content. needShow
            // then reports false.
            mIsNeedShow = false;
            return;
        }
        // The id, jump url and show-once flag are stored before the show check, so clicks and the
        // preference key use this banner's values.
        mAdBannerId = bannerResourceWrap.getId();
        mJumpUrl = bannerResourceWrap.getJumpUrl();
        isOnlyShowOnce = bannerResourceWrap.isOnlyShowOnce();
        // The banner shows only when it has data and its closed flag has not been set to false.
        mIsNeedShow = bannerResourceWrap.hasBannerData() && isNoClosed();
        if (!mIsNeedShow) return;
        setViewData(bannerResourceWrap);
        // An exposure is reported only for data that did not come from cache.
        if (!isCache) {
            event("topicTopAdOperation", createEventParamsBuilder()
            .put("adID", mAdBannerId)
            .put("operationType", "exposed")
            .build());
        }
    }

    private boolean isNoClosed() {
        // A missing key reads as true, so a banner that was never closed or saved counts as still
        // open.
        return PreferencesUtils.getExitNotRemovePreferences(getContext()).getBoolean(getRecordName(), true);
    }

    private void setViewData(BannerResourceWrap bannerResourceWrap) {
        Resources resources = getContext().getResources();
        // The detail location uses dimen_84 and the timeline uses dimen_80. The width of -1 is
        // MATCH_PARENT.
        int bannerHeight = resources.getDimensionPixelSize(mShowLocation == SHOW_LOCATION_IN_DETAIL
                ? R.dimen.dimen_84 : R.dimen.dimen_80);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, bannerHeight);
        mFlRootContainer.setLayoutParams(layoutParams);
        // The radius is 0 in detail and 4dp in the timeline, converted to pixels before use.
        float cornerRadius = mShowLocation == SHOW_LOCATION_IN_DETAIL ? 0 : 4;
        mIvAdBanner.setCornerRadius(DisplayUtils.dp2px(getContext(), cornerRadius));
        ImageLoader.load(mIvAdBanner, bannerResourceWrap.getPic());
        mIvCloseAd.setVisibility(bannerResourceWrap.isCanClose() ? View.VISIBLE : View.GONE);
    }

    private String getRecordName() {
        // For example, id "7" gives the key TOP_AD_BANNER_IN_TOPIC_CLOSED_7, so closing one banner
        // leaves other banners' flags untouched.
        return "TOP_AD_BANNER_IN_TOPIC_CLOSED_" + mAdBannerId;
    }

    public boolean needShow() {
        return mIsNeedShow;
    }

    @OnClick(R.id.iv_close_ad)
    public void onCloseAdBanner() {
        // The owner is notified first, then the flag is cleared and stored as false.
        if (mOnAdBannerCloseListener != null) {
            mOnAdBannerCloseListener.onAdBannerClose();
        }
        mIsNeedShow = false;
        saveShowedFlag();
    }
    
    private void saveShowedFlag() {
        // A stored false makes isNoClosed return false on the next setData for this id.
        PreferencesUtils.getExitNotRemovePreferences(getContext()).putBoolean(getRecordName(), false);
    }

    @OnClick(R.id.fl_root_container)
    public void onJump() {
        JumpUtils.jump(getContext(), mJumpUrl);
        // A tap stores the closed flag only for show-once banners, and other banners stay visible.
        if (isOnlyShowOnce()) {
            saveShowedFlag();
        }
        // The click event is sent after the jump, with the same banner id as the exposure.
        event("topicTopAdOperation", createEventParamsBuilder()
        .put("adID", mAdBannerId)
        .put("operationType", "click")
        .build());
    }

    private boolean isOnlyShowOnce() {
        return isOnlyShowOnce;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_header_topic_ad_banner;
    }
}
