/*
 * Copies the share model's web URL to the clipboard and reports the outcome through
 * ThirdPartyManager with a copy success or failure message; no other app returns a result, so
 * onNewIntent has nothing to handle.
 */
package com.garvoria.thirdparty.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garvoria.thirdparty.IPlatform;
import com.garvoria.thirdparty.R;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.util.ClipboardUtils;

/**
 * 复制链接
 */
public class CopyLinkShare implements IPlatform {

    private Activity mActivity;

    public CopyLinkShare(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void sendRequest(Parcelable model) {
        ShareModel shareModel = (ShareModel) model;
        // An empty or null URL is reported as a failure before anything is written to the
        // clipboard.
        if (TextUtils.isEmpty(shareModel.getWebUrl())) {
            ThirdPartyManager.onShareFailure(mActivity, true, R.string.copy_failure);
            return;
        }
        ClipboardUtils.copyingToClipboard(mActivity, shareModel.getWebUrl());
        ThirdPartyManager.onShareSuccess(mActivity, R.string.copy_success);
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {
        // do nothing
    }
}
