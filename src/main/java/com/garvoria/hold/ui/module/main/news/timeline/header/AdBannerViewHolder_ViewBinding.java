/*
 * Connects AdBannerViewHolder's annotated fields and click handlers to its inflated layout. The
 * constructor looks up each view by id and fails at once if a required view is absent or of the
 * wrong type. It then attaches debounced click listeners to the close button and the root, which
 * call onCloseAd and onJump. The two clicked views are kept so unbind can detach their listeners
 * after clearing the holder's fields. unbind may run only once.
 */
package com.garvoria.hold.ui.module.main.news.timeline.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.NewsPicturesView;

public class AdBannerViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses null here to detect a second call.
     */
    private AdBannerViewHolder target;

    /**
     * The close button view, kept so unbind can remove its listener.
     */
    private View view2131362204;
    /**
     * The root view, kept for the same reason.
     */
    private View view2131362329;

    public AdBannerViewHolder_ViewBinding(final AdBannerViewHolder target, View source) {
        this.target = target;

        View view;
        target.mTvSinglePicAdDesc = Utils.findRequiredViewAsType(source, R.id.tv_single_pic_ad_desc, "field 'mTvSinglePicAdDesc'", TextView.class);
        target.mIvNewsPicture = Utils.findRequiredViewAsType(source, R.id.iv_news_picture, "field 'mIvNewsPicture'", NewsPicturesView.class);
        target.mLlSingleBannerAdContainer = Utils.findRequiredViewAsType(source, R.id.ll_single_banner_ad_container, "field 'mLlSingleBannerAdContainer'", LinearLayout.class);
        target.mTvThreePicAdDesc = Utils.findRequiredViewAsType(source, R.id.tv_three_pic_ad_desc, "field 'mTvThreePicAdDesc'", TextView.class);
        target.mIvNewsPictureThree = Utils.findRequiredViewAsType(source, R.id.iv_news_picture_three, "field 'mIvNewsPictureThree'", NewsPicturesView.class);
        target.mLlThreeBannerAdContainer = Utils.findRequiredViewAsType(source, R.id.ll_three_banner_ad_container, "field 'mLlThreeBannerAdContainer'", LinearLayout.class);
        target.mTvSourceTime = Utils.findRequiredViewAsType(source, R.id.tv_source_time, "field 'mTvSourceTime'", TextView.class);
        // This view is both a field and a click source, so it is looked up as a plain view first
        // and then cast, and its error message names both uses.
        view = Utils.findRequiredView(source, R.id.iv_close_ad, "field 'mIvCloseAd' and method 'onCloseAd'");
        target.mIvCloseAd = Utils.castView(view, R.id.iv_close_ad, "field 'mIvCloseAd'", ImageView.class);
        view2131362204 = view;
        // Butter Knife's debouncing listener ignores a click that comes too quickly after the
        // previous one, so rapid taps do not close the banner twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseAd();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot' and method 'onJump'");
        target.mLlRoot = Utils.castView(view, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
        view2131362329 = view;
        // Debounced the same way, so a double tap does not start two jumps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJump();
            }
        });
    }

    @Override
    public void unbind() {
        AdBannerViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call fails on the check above instead of
        // touching the holder again.
        this.target = null;

        target.mTvSinglePicAdDesc = null;
        target.mIvNewsPicture = null;
        target.mLlSingleBannerAdContainer = null;
        target.mTvThreePicAdDesc = null;
        target.mIvNewsPictureThree = null;
        target.mLlThreeBannerAdContainer = null;
        target.mTvSourceTime = null;
        target.mIvCloseAd = null;
        target.mLlRoot = null;

        // Removing the listeners drops the views' references to the holder, which the anonymous
        // listeners capture through target.
        view2131362204.setOnClickListener(null);
        view2131362204 = null;
        view2131362329.setOnClickListener(null);
        view2131362329 = null;
    }
}
