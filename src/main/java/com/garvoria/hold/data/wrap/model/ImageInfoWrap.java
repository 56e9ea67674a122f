/*
 * Exposes an ImageInfo's size, URL and suffix, and derives shape tests and scaled dimensions from
 * width and height for image layout. Every method reads the wrapped object fresh, so nothing is
 * cached.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.ImageInfo;

public class ImageInfoWrap extends BaseWrap<ImageInfo> {

    public ImageInfoWrap(ImageInfo originalObject) {
        super(originalObject);
    }

    public boolean isSquare() {
        return getOriginalObject().getHeight() == getOriginalObject().getWidth();
    }

    public boolean isVertical() {
        return getOriginalObject().getHeight() > getOriginalObject().getWidth();
    }

    public int getHeight() {
        return getOriginalObject().getHeight();
    }

    public int getWidth() {
        return getOriginalObject().getWidth();
    }

    public String getUrl() {
        return getOriginalObject().getUrl();
    }

    /**
     * 判断是否是很大的竖图
     *
     * @return 是否竖图
     */
    public boolean isLargeVertical() {
        // The height must be strictly more than four times the width: 100 wide by 401 high is
        // large vertical, while 100 by 400 is not.
        return getHeight() > getWidth() * 4;
    }

    /**
     * 判断是否是很大的横图
     *
     * @return 是否横图
     */
    public boolean isLargeHorizontal() {
        return getWidth() > getHeight() * 4;
    }

    /**
     * 根据容器宽度获取缩放后的图片高度
     *
     * @param containerWidth 图片所在容器的宽度
     * @return 缩放后的图片高度
     */
    public int getScaleHeightFromContainerWidth(int containerWidth) {
        // Both branches equal height times containerWidth over width. For example, width 1000,
        // height 500 and container 250 give 500 / 4 = 125, while width 200, height 300 and
        // container 400 give 2.0 * 300 = 600. The result is truncated toward zero, and a zero
        // width with a positive container and height makes the double infinite, which the cast
        // turns into Integer.MAX_VALUE.
        return (int) (getWidth() > containerWidth ? (getHeight() / (getWidth()/ (containerWidth * 1.0))) : containerWidth * 1.0 / getWidth() * getHeight());
    }

    /**
     * 根据容器高度获取缩放后的图片宽度
     *
     * @param containerHeight 图片所在容器的高度
     * @return 缩放后的图片宽度
     */
    public int getScaleWidthFromContainerHeight(int containerHeight) {
        // Same scaling on the other axis, width times containerHeight over height: for example,
        // height 800, width 400 and container 200 give 400 / 4 = 100.
        return (int) (getHeight() > containerHeight ? getWidth() / (getHeight()/ (containerHeight * 1.0)) : containerHeight * 1.0 / getHeight() * getWidth());
    }

    @Override
    public String toString() {
        return "ImageInfoWrap{" +
                "mImageInfo=" + getOriginalObject() +
                '}';
    }

    public boolean isGif() {
        // Compares the suffix ignoring case, so "GIF" also matches; a null suffix gives false.
        return "gif".equalsIgnoreCase(getOriginalObject().getSuffix());
    }
}
