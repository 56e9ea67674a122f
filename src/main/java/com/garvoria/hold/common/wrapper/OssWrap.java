/*
 * Recognizes OSS-hosted URLs by a marker substring, and builds variants of a URL with or without
 * image-processing query parameters.
 */
package com.garvoria.hold.common.wrapper;

import android.text.TextUtils;

import java.util.Locale;

public class OssWrap {
    private static final String OSS_URL_HEAD_STRINGS = "aliyuncs";

    public static boolean isOssUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains(OSS_URL_HEAD_STRINGS);
    }

    public static String fetchRequireUrl(String originUrl, int width, int height, int quality, String format) {
        // Any existing query is dropped first so parameters never stack, and a null URL throws
        // here, unlike isOssUrl. Note that height comes before width in the output: width 200,
        // height 100, quality 80 and format webp turn a.jpg?x=1 into
        // a.jpg?x-oss-process=image/resize,m_fill,h_100,w_200,limit_1/quality,Q_80/format,webp.
        if (originUrl.contains("?")) {
            originUrl = originUrl.substring(0, originUrl.indexOf("?"));
        }
        return String.format(Locale.getDefault(), "%s?x-oss-process=image/resize,m_fill,h_%d,w_%d,limit_1/quality,Q_%d/format,%s",
                originUrl, height, width, quality, format);
    }

    public static String fetchOriginalUrl(String ossUrl) {
        if (ossUrl.contains("?")) {
            ossUrl = ossUrl.substring(0, ossUrl.indexOf("?"));
        }
        return ossUrl;
    }
}
