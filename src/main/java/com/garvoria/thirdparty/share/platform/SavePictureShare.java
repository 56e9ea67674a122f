/*
 * Stores the share model's bitmap through CapturePhotoUtils.insertImage and reports success or
 * failure with save-picture messages. No other app returns a result, so onNewIntent is empty.
 */
package com.garvoria.thirdparty.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;

import com.garvoria.thirdparty.BuildConfig;
import com.garvoria.thirdparty.IPlatform;
import com.garvoria.thirdparty.R;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.util.CapturePhotoUtils;

/**
 * 保存图片
 */
public class SavePictureShare implements IPlatform {

    private Activity mActivity;

    public SavePictureShare(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void sendRequest(Parcelable model) {
        ShareModel shareModel = (ShareModel) model;
        Bitmap bitmap = shareModel.getImageBitmap();
        // A missing or already recycled bitmap cannot be written, so it is reported as a failure
        // before insertion.
        if (bitmap == null || bitmap.isRecycled()) {
            ThirdPartyManager.onShareFailure(mActivity, true, R.string.save_picture_failure);
            return;
        }
        String storeFileInfo = getPhotoInfo();
        CapturePhotoUtils.insertImage(mActivity, bitmap, storeFileInfo, storeFileInfo);
        ThirdPartyManager.onShareSuccess(mActivity, R.string.save_picture_success);
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {
        // do nothing
    }

    /**
     * Builds the text used as both the title and the description: the app name string, a hyphen,
     * then the current time in milliseconds, so each save gets a distinct name.
     */
    private String getPhotoInfo() {
        return mActivity.getString(BuildConfig.APP_NAME) + "-" + System.currentTimeMillis();
    }
}
