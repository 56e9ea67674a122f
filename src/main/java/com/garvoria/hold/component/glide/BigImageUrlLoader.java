/*
 * Serves BigImageModel instances whose base URIs are http or https through Glide's network stack.
 * BaseGlideUrlLoader asks getUrl for a URL string, wraps it as a GlideUrl and hands it to the
 * concrete GlideUrl loader. It caches the result per model, width and height.
 */
package com.garvoria.hold.component.glide;

import android.text.TextUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

public class BigImageUrlLoader extends BaseGlideUrlLoader<BigImageModel> {

    public BigImageUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader, ModelCache<BigImageModel, GlideUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    protected String getUrl(BigImageModel model, int width, int height, Options options) {
        // Glide's target width and height are forwarded, and the model decides whether they shape
        // the URL.
        return model.requestCustomSizeUrl(width, height);
    }

    @Override
    public boolean handles(BigImageModel model) {
        return isHttpOrHttpsScheme(model.getBaseImageUrl().getScheme());
    }

    private boolean isHttpOrHttpsScheme(String scheme) {
        // The scheme is lowercased before comparing, so HTTPS matches; empty or missing schemes
        // are rejected.
        return !TextUtils.isEmpty(scheme)
                && ((TextUtils.equals(scheme.toLowerCase(), "http") || TextUtils.equals(scheme.toLowerCase(), "https")));
    }

    public static class Factory implements ModelLoaderFactory<BigImageModel, InputStream> {

        /**
         * Holds up to 500 model-to-URL entries, shared by every loader this factory builds, so
         * repeated requests skip getUrl.
         */
        private ModelCache<BigImageModel, GlideUrl> modelCache = new ModelCache<>(500);

        @Override
        public ModelLoader<BigImageModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new BigImageUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class), modelCache);
        }

        @Override
        public void teardown() {
        }
    }
}
