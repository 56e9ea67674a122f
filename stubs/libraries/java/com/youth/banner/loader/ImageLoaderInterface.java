/*
 * Stand-in for Banner 1.x (com.youth.banner), which no registry serves (2.x is served but has
 * another API): makes the view of one page and shows a picture (path: what setImages was given) in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
