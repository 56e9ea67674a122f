/*
 * Share card holding a single screenshot; setData puts the bitmap into the content image and
 * returns the view so the call can be chained after construction.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.component.share.widget.BaseShareView;

public class ScreenshotsShareView extends BaseShareView {

    @BindView(R.id.iv_screenshots_content)
    ImageView mIvScreenshotsContent;

    public ScreenshotsShareView(Context context) {
        super(context);
    }

    public ScreenshotsShareView setData(Bitmap bitmap) {
        mIvScreenshotsContent.setImageBitmap(bitmap);
        return this;
    }

    @Override
    protected int getViewId() {
        return R.layout.view_screenshots_share;
    }

}
