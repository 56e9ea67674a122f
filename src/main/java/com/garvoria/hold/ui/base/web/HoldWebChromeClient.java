package com.garvoria.hold.ui.base.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class HoldWebChromeClient extends WebChromeClient {

    private HoldChromeListener mHoldChromeListener;

    public HoldWebChromeClient(HoldChromeListener holdChromeListener) {
        mHoldChromeListener = holdChromeListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        VdsAgent.onProgressChangedStart(view, newProgress);
        mHoldChromeListener.onProgressChange(newProgress);
        VdsAgent.onProgressChangedEnd(view, newProgress);
    }
}
