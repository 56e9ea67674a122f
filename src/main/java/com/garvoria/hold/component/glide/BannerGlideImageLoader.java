/*
 * Adapts Glide to the banner library's image loader so that each carousel slide is fetched with
 * Glide.
 */
package com.garvoria.hold.component.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Glide加载轮播图
 */

public class BannerGlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be a String URL; any other type fails the cast.
        Glide.with(context).load(((String) path)).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return super.createImageView(context);
    }
}
