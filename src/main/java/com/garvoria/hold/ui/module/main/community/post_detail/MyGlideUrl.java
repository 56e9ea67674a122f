/*
 * Wraps a Glide URL so that its cache key is exactly the URL string given to the constructor.
 */
package com.garvoria.hold.ui.module.main.community.post_detail;

import com.bumptech.glide.load.model.GlideUrl;

public class MyGlideUrl extends GlideUrl {

    String mUrl;

    public MyGlideUrl(String url) {
        super(url);
        mUrl = url;
    }

    @Override public String getCacheKey() {
        return mUrl;
    }
}
