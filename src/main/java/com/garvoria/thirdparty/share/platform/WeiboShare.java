/*
 * Shares a ShareModel to Weibo through WbShareHandler as one message that carries text, an
 * optional image and a webpage card. The constructor registers the app and, when the activity is
 * being restored, replays the given intent through onNewIntent right away. onNewIntent passes each
 * result intent to doResultIntent, which calls onWbShareSuccess, onWbShareCancel or onWbShareFail
 * to report to ThirdPartyManager.
 */
package com.garvoria.thirdparty.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garvoria.thirdparty.IPlatform;
import com.garvoria.thirdparty.ThirdPartyApiFactory;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.share.ShareModel;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.LogUtil;
import com.sina.weibo.sdk.utils.Utility;

/**
 * WeiboShare
 */
public class WeiboShare implements IPlatform, WbShareCallback {

    private final Activity mActivity;
    private final WbShareHandler mWeiboShareAPI;

    public WeiboShare(Activity activity, Bundle savedInstanceState, Intent intent) {
        LogUtil.enableLog();
        this.mActivity = activity;
        mWeiboShareAPI = ThirdPartyApiFactory.createWeiboShareApi(activity);
        mWeiboShareAPI.registerApp();
        // A non-null saved state means the activity is being recreated; the intent passed in is
        // then handled as a result with RESULT_OK and request code zero.
        if (savedInstanceState != null) {
            onNewIntent(0, Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void sendRequest(Parcelable model) {
        shareToWeibo((ShareModel) model);
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {
        // A null intent carries no result, so the activity is finished and none of the share
        // callbacks run.
        if (data != null) {
            mWeiboShareAPI.doResultIntent(data, this);
        } else {
            mActivity.finish();
        }
    }

    private void shareToWeibo(ShareModel shareModel) {
        WeiboMultiMessage weiboMessage = createShareRequest(shareModel);
        mWeiboShareAPI.shareMessage(weiboMessage, false);
    }

    private WeiboMultiMessage createShareRequest(ShareModel shareModel) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = shareModel.getSummary();
        weiboMessage.textObject = textObject;
        Bitmap imageBitmap = shareModel.getImageBitmap();
        // The image part is attached only when the model has a bitmap; the text and webpage parts
        // are always set.
        if (imageBitmap != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(imageBitmap);
            weiboMessage.imageObject = imageObject;
        }

        WebpageObject mediaObject = new WebpageObject();
        // A null title and an empty URL become empty strings. The summary serves as both the
        // message text and the card description, and each card gets a fresh GUID as its identify
        // value.
        mediaObject.title = shareModel.getTitle() == null ? "" : shareModel.getTitle();
        String webUrl = shareModel.getWebUrl();
        mediaObject.actionUrl = TextUtils.isEmpty(webUrl) ? "" : webUrl;
        mediaObject.identify = Utility.generateGUID();
        mediaObject.description = shareModel.getSummary();
        mediaObject.setThumbImage(shareModel.getThumbBitmap(mActivity));
        weiboMessage.mediaObject = mediaObject;
        return weiboMessage;
    }

    @Override
    public void onWbShareSuccess() {
        ThirdPartyManager.onShareSuccess(mActivity);
    }

    @Override
    public void onWbShareCancel() {
        ThirdPartyManager.onShareCancel(mActivity);
    }

    @Override
    public void onWbShareFail() {
        ThirdPartyManager.onShareFailure(mActivity);
    }
}
