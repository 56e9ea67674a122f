package com.garvoria.hold.component.image_loader;

import android.text.TextUtils;

import com.garvoria.hold.common.wrapper.OssWrap;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

/**
 * OSS 图片 URL 管理类：负责根据加载策略将原尺寸图片url 转换为不同规格的url
 */
public class ImageUrlManager {

  public static String formatUrl(String originalUrl, ImageLoadStrategy loadStrategy) {
    return formatUrl(
        originalUrl,
        loadStrategy.getWidth(),
        loadStrategy.getHeight(),
        loadStrategy.getQuality(),
        loadStrategy.getFormat()
    );
  }

  /**
   * @param originalUrl 图片原url
   * @param width 目标图片宽度
   * @param height 目标图片高度
   * @param quality 目标图片质量
   * @param targetFormat 目标图片格式
   */
  public static String formatUrl(String originalUrl,
                                 int width,
                                 int height,
                                 int quality,
                                 String targetFormat) {

    String targetUrl = originalUrl;
    // URLs that are not OSS URLs come back unchanged.
    if (OssWrap.isOssUrl(originalUrl)) {
      // The resize URL is built only when at least one dimension is set and the file is not a GIF.
      // Otherwise the plain OSS URL is used.
      if ((width != SIZE_ORIGINAL || height != SIZE_ORIGINAL) && !isGif(originalUrl)) {
        targetUrl = OssWrap.fetchRequireUrl(
            originalUrl,
            width,
            height,
            quality,
            targetFormat
        );
      } else {
        // 未指定尺寸或gif 原样输出
        targetUrl = OssWrap.fetchOriginalUrl(originalUrl);
      }
    }

    return targetUrl;
  }

  private static boolean isGif(String url) {
    String suffix = getFileSuffixFromUrl(url);
    return "gif".equalsIgnoreCase(suffix);
  }

  public static String getFileSuffixFromUrl(String url) {
    if (!TextUtils.isEmpty(url) && url.contains(".")) {
      // Takes the text after the last dot, so "a/b.GIF" gives "GIF" and "x.gif?v=1" gives
      // "gif?v=1". Empty input or input with no dot gives null, and isGif treats null as not a
      // GIF.
      return url.substring(url.lastIndexOf(".") + 1, url.length());
    }
    return null;
  }

}
