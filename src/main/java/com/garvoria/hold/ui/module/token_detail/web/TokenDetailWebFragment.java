/*
 * Shows a web page in a fragment for the token detail screen, using the URL from the
 * "web_view_url" argument. getParams reads the URL, and initializeFragmentData loads it into the
 * bound WebView. No JavaScript bridge is set up. Both the WebView and WebChrome clients report
 * back to this fragment. A background view covers the page until the load progress reaches 100,
 * and then it is hidden.
 */
package com.garvoria.hold.ui.module.token_detail.web;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.AbstractBaseWebViewFragment;
import com.garvoria.hold.ui.base.web.HoldChromeListener;
import com.garvoria.hold.ui.base.web.HoldWebChromeClient;
import com.garvoria.hold.ui.base.web.HoldWebViewClient;
import com.garvoria.hold.ui.base.web.OnNotifyRequestStatusListener;

public class TokenDetailWebFragment extends AbstractBaseWebViewFragment implements OnNotifyRequestStatusListener, HoldChromeListener {
    private String mWebViewUrl;

    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.wv_bg)
    TextView mWvBG;

    @Override
    protected void initializeFragmentData() {
        Log.d("webviewurl", mWebViewUrl);

        mWvContent.loadUrl(mWebViewUrl);
    }

    @Override
    protected void getParams() {
        // If the URL is missing, the host activity is closed and mWebViewUrl stays null.
        if (getArguments() == null || !getArguments().containsKey("web_view_url")) {
            getActivityEx().errorForcedFinish();
            return;
        }

        mWebViewUrl = getArguments().getString("web_view_url");
    }

    @Override
    protected boolean isNoLazyLoad() {
        // Returning true turns off lazy loading, so the page is not held back until the tab is
        // shown.
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_token_detail_web;
    }

    @Override
    protected Object createJavaScriptBridge() {
        return null;
    }

    @Override
    public WebView getWebView() {
        return mWvContent;
    }

    @Override
    protected WebViewClient createWebViewClient() {
        // The fragment itself receives the request-status callbacks.
        return new HoldWebViewClient(this);
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        // The fragment receives the progress callbacks that drive onProgressChange.
        return new HoldWebChromeClient(this);
    }

    @Override
    public void onProgressChange(int progress) {
        // Values below 100 leave the background visible. The first report of 100 or more hides it
        // for good, since nothing here shows it again.
        if (progress >= 100) {
            mWvBG.setVisibility(View.GONE);
        }
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    public void loadWebPageError() {

    }

    @Override
    public void loadWebPageStart(String url) {

    }

    @Override
    public void loadWebPageSuccess(String url) {
    }
}
