package com.garvoria.hold.ui.module.main.community.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AdBannerHolder_ViewBinding implements Unbinder {
    private AdBannerHolder target;

    private View ivCloseAdView;
    private View flRootContainerView;

    @UiThread
    public AdBannerHolder_ViewBinding(final AdBannerHolder target, View source) {
        this.target = target;

        View view;
        target.mIvAdBanner = Utils.findRequiredViewAsType(source, R.id.iv_ad_banner, "field 'mIvAdBanner'", RoundedImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_ad, "field 'mIvCloseAd' and method 'onCloseAdBanner'");
        target.mIvCloseAd = Utils.castView(view, R.id.iv_close_ad, "field 'mIvCloseAd'", ImageView.class);
        ivCloseAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseAdBanner();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_root_container, "field 'mFlRootContainer' and method 'onJump'");
        target.mFlRootContainer = Utils.castView(view, R.id.fl_root_container, "field 'mFlRootContainer'", FrameLayout.class);
        flRootContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJump();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdBannerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAdBanner = null;
        target.mIvCloseAd = null;
        target.mFlRootContainer = null;

        ivCloseAdView.setOnClickListener(null);
        ivCloseAdView = null;
        flRootContainerView.setOnClickListener(null);
        flRootContainerView = null;
    }
}
