/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves; the Weibo client
 * is not rebuilt. The image of a share message.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
