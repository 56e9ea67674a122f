/*
 * A Glide model for big images that can produce a URL sized to a given width and height.
 */
package com.garvoria.hold.component.glide;

import com.github.piasy.biv.loader.glide.GlideModel;

public interface BaseBigImageModel extends GlideModel {

    /**
     * 获取自定义大小的图片
     */
    String requestCustomSizeUrl(Integer width, Integer height);
}
