/*
 * Holds the WeChat and QQ app ids and builds each SDK entry point: a registered WeChat API, a QQ
 * Tencent instance and a Weibo share handler bound to an activity.
 */
package com.garvoria.thirdparty;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * 各平台 SDK 的入口和应用 id
 */
public class ThirdPartyApiFactory {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private ThirdPartyApiFactory() {
    }

    public static IWXAPI createWeChatApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, false);
        // Each call creates a new API object and registers the app id on it before returning it.
        api.registerApp(WECHAT_APP_ID);
        return api;
    }

    public static Tencent createQQApi(Context context) {
        return Tencent.createInstance(QQ_APP_ID, context);
    }

    public static WbShareHandler createWeiboShareApi(Activity activity) {
        return new WbShareHandler(activity);
    }
}
