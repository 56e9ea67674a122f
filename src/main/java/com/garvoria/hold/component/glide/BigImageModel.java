/*
 * Wraps a single base image Uri that both the file loader and the URL loader read, so it must be
 * set before either one uses the model.
 */
package com.garvoria.hold.component.glide;

import android.net.Uri;

import com.garvoria.hold.component.image_loader.ImageLoadStrategy;
import com.garvoria.hold.component.image_loader.ImageUrlManager;

public class BigImageModel implements BaseBigImageModel {

    private Uri baseImageUrl;

    public Uri getBaseImageUrl() {
        return baseImageUrl;
    }

    @Override
    public void setBaseImageUrl(Uri baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
    }

    @Override
    public String requestCustomSizeUrl(Integer width, Integer height) {
        if (baseImageUrl == null) {
            throw new RuntimeException("You have to set the base image url first");
        }

        // Formats the base URL with the original-image strategy; the requested width and height do
        // not enter the result.
        return ImageUrlManager.formatUrl(baseImageUrl.toString(), ImageLoadStrategy.ORIGINAL_IMAGE_LOAD_STRATEGY);
    }

    @Override
    public String toString() {
        return "BigImageModel{" +
                "baseImageUrl=" + baseImageUrl +
                '}';
    }
}
