/*
 * Exposes goBackToPreviousWebSite to page JavaScript and forwards it to a
 * BaseJavaScriptBridgeInterface, which performs the back navigation.
 */
package com.garvoria.hold.ui.base.web;

import android.webkit.JavascriptInterface;

/**
 * Description:js与native
 */

public class HoldWebViewJavaScriptBridge {

    private BaseJavaScriptBridgeInterface mBaseJavaScriptBridgeInterface;

    public HoldWebViewJavaScriptBridge(BaseJavaScriptBridgeInterface baseJavaScriptBridgeInterface) {
        mBaseJavaScriptBridgeInterface = baseJavaScriptBridgeInterface;
    }

    @JavascriptInterface
    public void goBackToPreviousWebSite(String nothing) {
        // The string argument is ignored; with a null interface the call does nothing.
        if (getBaseJavaScriptBridgeInterface() != null) {
            getBaseJavaScriptBridgeInterface().goBack();
        }
    }

    /**
     * Protected so that subclasses reach the same interface.
     */
    protected BaseJavaScriptBridgeInterface getBaseJavaScriptBridgeInterface() {
        return mBaseJavaScriptBridgeInterface;
    }

    public interface BaseJavaScriptBridgeInterface {
        void goBack();
    }

}
