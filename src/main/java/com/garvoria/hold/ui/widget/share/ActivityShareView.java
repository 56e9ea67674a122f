/*
 * Fills a share card made of background, body, footer and QR code bitmaps. Body and footer heights
 * follow each bitmap's aspect ratio at a fixed card width, while background and QR code keep their
 * layout sizes.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BitmapUtils;
import com.garvoria.hold.component.share.widget.BaseShareView;
import com.garvoria.hold.data.model.share.ActivityShareModel;

public class ActivityShareView extends BaseShareView {
    @BindView(R.id.iv_background)
    ImageView mIvBackground;
    @BindView(R.id.iv_body)
    ImageView mIvBody;
    @BindView(R.id.iv_footer)
    ImageView mIvFooter;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    @BindDimen(R.dimen.dimen_335)
    int mViewWidth;

    public ActivityShareView(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.view_activity_share;
    }

    /**
     * Returns this so the call can be chained.
     */
    public ActivityShareView setData(ActivityShareModel.BitmapsWrap data) {
        mIvBackground.setImageBitmap(data.getBackground());
        setBitmapToImageView(mIvBody, data.getBody());
        setBitmapToImageView(mIvFooter, data.getFooter());
        mIvQrCode.setImageBitmap(data.getQrCode());
        return this;
    }

    /**
     * Height is mViewWidth divided by the bitmap's aspect ratio: at 670 px and a ratio of 2.0 the
     * view is 335 px tall.
     */
    private void setBitmapToImageView(ImageView imageView, Bitmap bitmap) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = (int) (mViewWidth / BitmapUtils.getBitmapAspectRatio(bitmap));
        imageView.setLayoutParams(lp);
        imageView.setImageBitmap(bitmap);
    }
}
