/*
 * Binds one ad carousel: it collects each ad's image in order, starts the carousel with those
 * images, and on a tap opens the link of the ad at the tapped index. A feed item is bound only
 * when it carries ad data.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.glide.BannerGlideImageLoader;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.wrap.model.AdsBannerItemWrap;
import com.garvoria.hold.data.wrap.model.AdsBannerWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位轮播：信息流中携带广告的行，以及列表头部的广告条都用它展示；点击按广告链接跳转
 */
public class BannerHolder extends BaseItemViewHolder<NewsWrap> {
    private Banner mBanner;

    public BannerHolder(Banner banner) {
        super(banner);
        mBanner = banner;
    }

    /**
     * item_ads_banner 的根布局就是 id 为 ads_banner 的轮播控件
     */
    public static BaseViewHolder create(ViewGroup parent) {
        // Casts the found view to Banner, so the item layout's ads_banner view must be a Banner.
        return new BannerHolder((Banner) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads_banner, parent, false).findViewById(R.id.ads_banner));
    }

    @Override
    public void onBind(NewsWrap newsWrap) {
        // Feed items without ad data leave the carousel as it was.
        if (newsWrap != null && newsWrap.getmAdsBannerWrap() != null) {
            onBind(newsWrap.getmAdsBannerWrap());
        }
    }

    public void onBind(AdsBannerWrap data) {
        final List<AdsBannerItemWrap> ads = data.getAdsList();
        List<String> images = new ArrayList<>();
        // Images are added in the ads' order, so a carousel position is also an index into ads.
        for (AdsBannerItemWrap ad : ads) {
            images.add(ad.getImg());
        }
        // The loader, images, click listener and start are all set again on every bind.
        mBanner.setImageLoader(new BannerGlideImageLoader());
        mBanner.setImages(images);
        // The listener captures this bind's list; for example, tapping position 1 opens the second
        // ad's URL.
        mBanner.setOnBannerListener(position -> JumpUtils.jump(mBanner.getContext(), ads.get(position).getUrl()));
        mBanner.start();
    }
}
