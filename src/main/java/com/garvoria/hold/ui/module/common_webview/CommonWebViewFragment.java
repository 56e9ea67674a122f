/*
 * Hosts a WebView that loads a URL passed in the fragment arguments, which are filled in by the
 * static launch methods. A countdown timer starts when the views are set up. If it finishes while
 * the page progress is not yet 100, a bad-connection toast is shown. The title bar's back button
 * is routed to goBack, and page events arrive through HoldWebViewClient and HoldWebChromeClient,
 * whose callbacks here do nothing.
 */
package com.garvoria.hold.ui.module.common_webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.CountDownTimer;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.AbstractBaseWebViewFragment;
import com.garvoria.hold.ui.base.web.HoldChromeListener;
import com.garvoria.hold.ui.base.web.HoldWebChromeClient;
import com.garvoria.hold.ui.base.web.HoldWebViewClient;
import com.garvoria.hold.ui.base.web.OnNotifyRequestStatusListener;

public class CommonWebViewFragment extends AbstractBaseWebViewFragment implements OnNotifyRequestStatusListener, HoldChromeListener, CountDownTimer.TimerCallback {
    @BindView(R.id.wv_content)
    WebView mWvContent;
    private String mUrl;
    private CountDownTimer mCountDownTimer;

    {
        // Instance initializer, so the timer exists from construction. It is started in
        // initOtherViews and cancelled and nulled in onDestroyView.
        mCountDownTimer = new CountDownTimer(20, 1, this);
    }

    public static void launchUserGreement(Context context){
        launch(context,"https://app.example/protocol.html");
    }


    /**
     * Uses "screenView" as the ref extra when the caller supplies none.
     */
    public static void launch(Context context, String url) {
        launch(context, url, "screenView");
    }

    /**
     * The URL is stored under "web_view_url", the same key that getParams reads back. The ref is
     * attached through appendRefExtra.
     */
    public static void launch(Context context, String url, String ref) {
        StartActivityTools.launchBasicTitle(context, CommonWebViewFragment.class,
                R.string.empty_title,
                BundleBuilder.create()
                        .putString("web_view_url", url)
                        .appendRefExtra(ref)
                        .build());
    }

    @Override
    protected void initializeFragmentData() {
        mWvContent.loadUrl(mUrl);
    }

    @Override
    protected void getParams() {
        // Without a "web_view_url" argument, the hosting activity is force-finished and mUrl stays
        // null.
        if (getArguments() != null && getArguments().containsKey("web_view_url")) {
            mUrl = getArguments().getString("web_view_url");
            return;
        }
        getActivityEx().errorForcedFinish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_common_web_view;
    }

    @Override
    public WebView getWebView() {
        return mWvContent;
    }

    @Override
    protected Object createJavaScriptBridge() {
        return null;
    }

    @Override
    public void onDestroyView() {
        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * 统计屏幕名称
     */
    @Override
    public String providerScreenName() {
        return "Generic Browser";
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // The cast assumes the host is a BasicTitleBarFragmentActivity; any other host throws
        // ClassCastException here.
        mCountDownTimer.start();
        ((BasicTitleBarFragmentActivity)getActivityEx()).setOnBackClickListener(v -> goBack());

    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new HoldWebViewClient(this);
    }

    @Override
    public void loadWebPageStart(String url) {
        // 开始加载
    }

    @Override
    public void loadWebPageSuccess(String url) {
        // 成功加载
    }

    @Override
    public void loadWebPageError() {
        //加载失败
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        return new HoldWebChromeClient(this);
    }

    @Override
    public void onCountDownTick(int seconds) {

    }

    @Override
    public void onCountDownFinish() {
        // A progress value other than 100 when the timer finishes means the page has not finished
        // loading, and that is the only case that shows the toast.
        if(getWebView() != null && getWebView().getProgress() != 100){
            ToastWrap.showMessage(R.string.net_status_bad_connection);
        }
    }

    @Override
    public void onProgressChange(int progress) {
        // 加载进度
    }
}
