/*
 * Passes WebView progress and file-chooser requests to a SupportUploadFileChromeClientListener,
 * which does the picking and answers the callback.
 */
package com.garvoria.hold.ui.base.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class SupportUploadFileChromeClient extends WebChromeClient {

    private SupportUploadFileChromeClientListener mChromeClientListener;

    public SupportUploadFileChromeClient(SupportUploadFileChromeClientListener chromeClientListener) {
        mChromeClientListener = chromeClientListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mChromeClientListener.onProgressChange(newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Only the callback is forwarded, not the chooser params; returning true tells the WebView
        // that the listener will deliver the result through that callback.
        return mChromeClientListener.onShowFileChooser(filePathCallback);
    }

    /**
     * These overloads have no callers in this code; the shorter ones fill missing arguments with
     * null and end in the three-argument form, which passes on only the callback.
     */
    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        openFileChooser(uploadFile, acceptType, null);
    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        openFileChooser(uploadFile, null);
    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        mChromeClientListener.openFileChooser(uploadFile);
    }

}
