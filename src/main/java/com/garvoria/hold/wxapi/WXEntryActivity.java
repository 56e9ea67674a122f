/*
 * Activity the WeChat SDK opens with results: every intent, from onCreate or onNewIntent, goes to
 * the WeChat API's handleIntent, which calls back onReq or onResp. Responses go to
 * ThirdPartyManager; requests, and intents the API does not handle, finish the activity.
 */
package com.garvoria.hold.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garvoria.thirdparty.ThirdPartyApiFactory;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页（微信 SDK 要求的包名和类名）：授权和分享结果交给 ThirdPartyManager
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newly delivered intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // 不是微信发来的结果时直接关闭
        if (!ThirdPartyApiFactory.createWeChatApi(this).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        ThirdPartyManager.onWeChatResp(this, resp);
    }
}
