/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves; the Weibo client
 * is not rebuilt. The media part (title, link, description, thumbnail) of a share message.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {

    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
