/*
 * Exposes a method to page JavaScript that asks the hosting screen to show its share channels.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.webview;

import android.webkit.JavascriptInterface;

import com.garvoria.hold.ui.base.web.HoldWebViewJavaScriptBridge;

/**
 * 提供h5前端调用的接口
 */

public class PayForAnalysisJavaScriptBridge extends HoldWebViewJavaScriptBridge {
    public PayForAnalysisJavaScriptBridge(BaseJavaScriptBridgeInterface baseJavaScriptBridgeInterface) {
        super(baseJavaScriptBridgeInterface);
    }

    /**
     * The params argument is ignored; if the host interface given to the bridge does not implement
     * the pay-for-analysis listener, the call does nothing.
     */
    @JavascriptInterface
    public void inviteFriendToGetVipTrial(String params) {
        BaseJavaScriptBridgeInterface baseJavaScriptBridgeInterface = getBaseJavaScriptBridgeInterface();
        if (!(baseJavaScriptBridgeInterface instanceof PayForAnalysisJavaScriptCallbackListener)) {
            return;
        }
        ((PayForAnalysisJavaScriptCallbackListener) baseJavaScriptBridgeInterface).showShareChannel();
    }

    public interface PayForAnalysisJavaScriptCallbackListener extends BaseJavaScriptBridgeInterface {
        /**
         * 显示分享渠道
         */
        void showShareChannel();
    }
}
