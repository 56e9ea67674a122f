/*
 * Handles navigation and load status for a WebView and reports start, success or error to an
 * OnNotifyRequestStatusListener. Both forms of shouldOverrideUrlLoading go through checkUrl, which
 * sends in-app links to JumpUtils and weixin links to ThirdPartyManager, and reloads http or https
 * links in the same view. A failure flag is cleared when a page starts, set by the error
 * callbacks, and read when the page finishes to choose between success and error. SSL certificate
 * errors are put to the user in a dialog whose answer proceeds with or cancels the load.
 */
package com.garvoria.hold.ui.base.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.component.webview_route.LinkInAppUtils;
import com.garvoria.thirdparty.ThirdPartyManager;

import java.util.Locale;

/**
 * Description:作为 WebViewClient
 */

public class HoldWebViewClient extends WebViewClient {

    private OnNotifyRequestStatusListener mOnNotifyRequestStatusListener;
    /**
     * Set by onReceivedError during a load and read by onPageFinished; onPageStarted resets it so
     * one failed page does not mark the next.
     */
    private boolean mLoadFailure;

    public HoldWebViewClient(OnNotifyRequestStatusListener onNotifyRequestStatusListener) {
        mOnNotifyRequestStatusListener = onNotifyRequestStatusListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return checkUrl(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return checkUrl(view, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mLoadFailure = false;
        mOnNotifyRequestStatusListener.loadWebPageStart(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A failed page still reaches onPageFinished, so this flag decides whether the listener
        // hears success or error.
        if (!mLoadFailure) {
            mOnNotifyRequestStatusListener.loadWebPageSuccess(url);
        } else {
            onError(view);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        mLoadFailure = true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors from subresources such as images or scripts are ignored, so only a failing main
        // document marks the page as failed.
        if (request.isForMainFrame()) {
            mLoadFailure = true;
        }
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        // The dialog text is Chinese when the default locale's language is zh and English
        // otherwise; closing the dialog without a button also cancels, so the handler still gets
        // an answer.
        String language = Locale.getDefault().getLanguage();
        String certificateInvalid = language.equals("zh") ? "SSL 证书无效，是否继续访问？" : "The SSL certificate is invalid,do you countinue?";
        String yes = language.equals("zh") ? "是" : "yes";
        String no = language.equals("zh") ? "否" : "no";
        new AlertDialog.Builder(view.getContext())
                .setMessage(certificateInvalid)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                }).setNegativeButton(no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                        dialog.dismiss();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                    }
                }).create().show();
    }

    private void onError(WebView view) {
        clearWebView(view);
        mOnNotifyRequestStatusListener.loadWebPageError();
    }

    private void clearWebView(WebView view) {
        view.stopLoading();
        view.clearView();
    }

    /**
     * Returns true when the URL was handled here and false to let the WebView load it itself; an
     * empty URL returns false. The in-app check runs first, so a supported link is jumped to, not
     * loaded as a page, even when it uses http.
     */
    private boolean checkUrl(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (LinkInAppUtils.getInstance().isSupportedUri(url)) {
            JumpUtils.jump(view.getContext(), url);
            return true;
        } else if (url.startsWith("weixin://")) {
            ThirdPartyManager.launchWeChatAppFromUrl(view.getContext(), url);
            return true;
        } else if (isNetworkUrl(url)) {
            // Loading the link in this same view keeps navigation inside this client; any other
            // scheme falls through to false.
            view.loadUrl(url);
            return true;
        }
        return false;
    }

    private boolean isNetworkUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"));
    }
}
