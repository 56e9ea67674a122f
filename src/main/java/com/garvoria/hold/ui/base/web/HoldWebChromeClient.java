/*
 * Forwards WebView loading progress to the HoldChromeListener given to the constructor; every
 * update is passed on, so that listener must not be null.
 */
package com.garvoria.hold.ui.base.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class HoldWebChromeClient extends WebChromeClient {

    private HoldChromeListener mHoldChromeListener;

    public HoldWebChromeClient(HoldChromeListener holdChromeListener) {
        mHoldChromeListener = holdChromeListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mHoldChromeListener.onProgressChange(newProgress);
    }
}
