/*
 * Rewrites every GlideUrl that Glide loads into a resized URL from ImageUrlManager, then delegates
 * the fetch to the underlying GlideUrl-to-stream loader. The constructor is private, so instances
 * come only from Factory, which supplies that loader and a shared 500-entry cache.
 */
package com.garvoria.hold.component.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.garvoria.hold.component.image_loader.ImageUrlManager;

import java.io.InputStream;

public class CommonImageUrlModelLoader extends BaseGlideUrlLoader<GlideUrl> {

    private CommonImageUrlModelLoader(ModelLoader<GlideUrl, InputStream> concreteLoader, ModelCache<GlideUrl, GlideUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    protected String getUrl(GlideUrl model, int width, int height, Options options) {
        // Passes the target width and height plus the fixed values 90 and webp; the formatted
        // string, not the original URL, is what gets fetched.
        return ImageUrlManager.formatUrl(model.toStringUrl(), width, height, 90, "webp");
    }

    @Override
    public boolean handles(GlideUrl url) {
        // Accepts every GlideUrl, so no URL bypasses the rewrite once this loader is chosen.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new CommonImageUrlModelLoader(multiFactory.build(GlideUrl.class, InputStream.class), modelCache);
        }

        @Override
        public void teardown() {
        }
    }
}
