/*
 * Html.ImageGetter that returns a new transparent ColorDrawable for any image source, so images in
 * parsed HTML draw nothing.
 */
package com.garvoria.hold.common.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Desc: 隐藏所有Html中的图片
 */

public final class GoneImageGetter implements Html.ImageGetter {
    @Override
    public Drawable getDrawable(String s) {
        return new ColorDrawable(Color.TRANSPARENT);
    }
}
