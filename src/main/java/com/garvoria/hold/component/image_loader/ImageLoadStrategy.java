/*
 * Holds image request parameters that do not change after construction: target width and height,
 * quality, and format.
 */
package com.garvoria.hold.component.image_loader;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

/**
 * 图片加载策略：目标宽高、质量和格式，宽高为 SIZE_ORIGINAL 时加载原图
 */
public class ImageLoadStrategy {

    /**
     * Shared full-size instance; SIZE_ORIGINAL is Glide's marker for loading without downscaling,
     * not a pixel count.
     */
    public static final ImageLoadStrategy ORIGINAL_IMAGE_LOAD_STRATEGY =
            new ImageLoadStrategy(SIZE_ORIGINAL, SIZE_ORIGINAL, 100, "jpg");

    private final int mWidth;
    private final int mHeight;
    private final int mQuality;
    private final String mFormat;

    public ImageLoadStrategy(int width, int height, int quality, String format) {
        mWidth = width;
        mHeight = height;
        mQuality = quality;
        mFormat = format;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getQuality() {
        return mQuality;
    }

    public String getFormat() {
        return mFormat;
    }
}
