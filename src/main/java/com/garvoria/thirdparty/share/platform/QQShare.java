/*
 * Shares a ShareModel to QQ through the Tencent SDK, either as a link card or as a local image.
 * sendRequest first checks that QQ sharing is available, then shareToQQ fills a Bundle and passes
 * it to the SDK with this object as the listener. The result must be routed to onNewIntent, after
 * which onComplete, onError or onCancel report success, failure or cancel to ThirdPartyManager.
 */
package com.garvoria.thirdparty.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.garvoria.thirdparty.IPlatform;
import com.garvoria.thirdparty.R;
import com.garvoria.thirdparty.ThirdPartyApiFactory;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;
import com.garvoria.thirdparty.util.Utils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ Share
 */
public class QQShare implements IPlatform, IUiListener {

    private final Activity mActivity;
    private final com.tencent.tauth.Tencent mTencent;

    public QQShare(Activity activity) {
        this.mActivity = activity;
        mTencent = ThirdPartyApiFactory.createQQApi(activity.getApplicationContext());
    }

    @Override
    public void sendRequest(Parcelable model) {
        if (!ThirdPartyManager.isQQShareAvailable(mActivity)) {
            // Separates QQ being installed but unable to share from QQ not being installed, so the
            // user sees the matching toast before the failure is reported.
            if (ThirdPartyManager.isQQAvailable(mActivity)) {
                Utils.showToast(mActivity, R.string.not_installed_qq_shareable);
            } else {
                Utils.showToast(mActivity, R.string.not_installed_qq);
            }
            ThirdPartyManager.onShareFailure(mActivity, false);
            return;
        }

        shareToQQ((ShareModel) model);
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {
        // Hands the returned intent to the SDK, which dispatches it to this object's listener
        // methods.
        Tencent.handleResultData(data, this);
    }

    private void shareToQQ(ShareModel shareModel) {
        ShareType shareType = shareModel.getShareType();
        Bundle bundle = new Bundle();
        // QQ_FRIEND sends a title, target URL, summary and image URL, while QQ_FRIEND_IMAGE sends
        // only a local image path; any other share type is reported as a failure and the SDK is
        // not called.
        if (ShareType.QQ_FRIEND.equals(shareType)) {
            bundle.putString("title", shareModel.getTitle());
            bundle.putString("targetUrl", shareModel.getWebUrl());
            bundle.putString("summary", shareModel.getSummary());
            bundle.putString("imageUrl", shareModel.getImageUrl(mActivity));
            bundle.putInt("req_type", 1);
        } else if (ShareType.QQ_FRIEND_IMAGE.equals(shareType)) {
            bundle.putString("imageLocalUrl", shareModel.getImageFile());
            bundle.putInt("req_type", 5);
        } else {
            ThirdPartyManager.onShareFailure(mActivity, true);
            return;
        }
        mTencent.shareToQQ(mActivity, bundle, this);
    }

    @Override
    public void onComplete(Object response) {
        ThirdPartyManager.onShareSuccess(mActivity);
    }

    @Override
    public void onError(UiError uiError) {
        ThirdPartyManager.onShareFailure(mActivity);
    }

    @Override
    public void onCancel() {
        ThirdPartyManager.onShareCancel(mActivity, false);
    }
}
