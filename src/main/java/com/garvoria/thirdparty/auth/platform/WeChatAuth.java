/*
 * Starts a WeChat authorization request with a fixed scope and state, then closes the host
 * Activity. The API handle is built once in the constructor from the application context. The
 * Parcelable passed to sendRequest is not read, and onNewIntent does nothing, so any reply reaches
 * the app through another route.
 */
package com.garvoria.thirdparty.auth.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.garvoria.thirdparty.IPlatform;
import com.garvoria.thirdparty.ThirdPartyApiFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Desc:微信请求授权
 */
public class WeChatAuth implements IPlatform {
    private final Activity mActivity;
    private final IWXAPI mWeChatApi;

    private static final String SCOPE = "snsapi_userinfo";
    private static final String STATE = "none";

    public WeChatAuth(Activity activity) {
        mActivity = activity;
        mWeChatApi = ThirdPartyApiFactory.createWeChatApi(mActivity.getApplicationContext());
    }

    @Override
    public void sendRequest(Parcelable data) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        req.state = STATE;
        mWeChatApi.sendReq(req);
        // Finishing right after sending keeps the Activity alive only long enough to dispatch the
        // request.
        mActivity.finish();
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {

    }
}
