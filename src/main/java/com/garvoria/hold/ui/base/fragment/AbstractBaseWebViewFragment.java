/*
 * Base fragment for screens built around a WebView that subclasses supply through getWebView().
 * When BaseFragment inflates the view, initOtherViews configures settings, wipes cache and
 * cookies, attaches the JavaScript bridge under "hold", installs the subclass's clients and a
 * download handler that opens URLs in another app. Lifecycle callbacks pause, resume and finally
 * destroy the WebView, while login and logout events clear and resync cookies, reset the user
 * agent and reload. Most steps fetch the view again through getWebView() and skip their work when
 * it is null.
 */
package com.garvoria.hold.ui.base.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.NetworkUtils;
import com.garvoria.hold.common.util.ObjectUtil;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserAgent;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.event.LoggedOutSuccessEvent;
import com.garvoria.hold.ui.base.web.HoldWebViewJavaScriptBridge;

import org.greenrobot.eventbus.Subscribe;

/**
 * 一个封装了WebView的基类Fragment
 */
public abstract class AbstractBaseWebViewFragment extends BaseFragment implements HoldWebViewJavaScriptBridge.BaseJavaScriptBridgeInterface {
    public static final String JAVA_SCRIPT_BRIDGE_NAME = "hold";

    public abstract WebView getWebView();

    @Override
    public void onResume() {
        super.onResume();
        // Resumes both this view and the JavaScript timers; pauseTimers/resumeTimers act on every
        // WebView in the process, so they stay paired with onPause.
        if (getWebView() != null) {
            getWebView().onResume();
            getWebView().resumeTimers();
        }
    }

    @Override
    public void onPause() {
        if (getWebView() != null) {
            getWebView().onPause();
            getWebView().pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (getWebView() != null) {
            // Done before super.onDestroyView(), which unbinds the views and could leave
            // getWebView() returning null.
            getWebView().removeJavascriptInterface(JAVA_SCRIPT_BRIDGE_NAME);
            getWebView().destroyDrawingCache();
            getWebView().destroy();
        }
        super.onDestroyView();
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);

        // Settings come first and already clear cookies, sync them and reload; cache and cookies
        // are then wiped and synced again before the bridge and clients are attached.
        initSettings();

        clearCacheData();

        clearCookies(getContext());

        syncCookies(getContext());

        initJavaScriptBridge();

        initWebViewClient();

        initWebChromeClient();

        initDownloadListener();

        // Only a warning; subclasses that handle offline pages themselves can return false from
        // needShowNoNetworkToast().
        if (needShowNoNetworkToast() && !NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            ToastWrap.showMessage(R.string.net_status_error_no_connection);
        }
    }

    /**
     * 初始化Web View设置
     *
     * @return WebSettings
     */
    @SuppressLint("SetJavaScriptEnabled")
    @NonNull
    protected WebSettings initSettings() {
        ObjectUtil.checkNotNull(getWebView());
        WebSettings settings = getWebView().getSettings();

        // A static switch: it turns off remote debugging for every WebView in the app, not just
        // this one.
        WebView.setWebContentsDebuggingEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21; older versions keep their default
            // handling.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // With no cache and no app cache, and clearCacheData() run at setup, pages are fetched
        // from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Clears and resyncs cookies, sets the user agent and reloads, so the page starts with the
        // current login state.
        refreshUserLoginState();
        return settings;
    }

    /**
     * Hook with no default work; it runs after each clearCookies() so a subclass can write its
     * session cookies back.
     */
    protected void syncCookies(Context context) {

    }

    /**
     * 清除WebView Cookie
     *
     * @param context
     */
    @SuppressWarnings("deprecation")
    protected void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // API 22+ path: removeAllCookies runs asynchronously, null meaning no completion
            // callback, and flush persists the change.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            // Pre-22 path: the legacy CookieSyncManager must exist so the CookieManager changes
            // are synced to storage.
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
            cookieSyncManager.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        }
    }

    protected boolean needShowNoNetworkToast() {
        return true;
    }

    /**
     * 清除WebView缓存
     */
    protected void clearCacheData() {
        if (getWebView() == null) {
            return;
        }

        getWebView().clearCache(true);
        getWebView().clearFormData();
        getWebView().clearHistory();
        getWebView().clearMatches();
    }

    private void initJavaScriptBridge() {
        if (getWebView() == null) {
            return;
        }

        // A null bridge simply leaves the page without the "hold" object.
        Object javaScriptBridge = createJavaScriptBridge();
        if (javaScriptBridge != null) {
            getWebView().addJavascriptInterface(javaScriptBridge, JAVA_SCRIPT_BRIDGE_NAME);
        }
    }

    private void initWebViewClient() {
        if (getWebView() == null) {
            return;
        }

        getWebView().setWebViewClient(createWebViewClient());
    }

    /**
     * WebView下载监听，交给外部浏览器打开
     */
    private void initDownloadListener() {
        if (getWebView() == null) {
            return;
        }

        // Only the URL is used; it goes to an ACTION_VIEW intent so another app handles the
        // download.
        getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
                Intent broswerIntent = new Intent(Intent.ACTION_VIEW);
                broswerIntent.setData(Uri.parse(url));
                try {
                    startActivity(broswerIntent);
                } catch (ActivityNotFoundException ignored) {
                    // No installed app can open this URL.
                }
                });
    }

    /**
     * 初始化WebView WebChromeClient
     */
    private void initWebChromeClient() {
        if (getWebView() == null) {
            return;
        }

        getWebView().setWebChromeClient(createWebChromeClient());
    }

    protected abstract WebViewClient createWebViewClient();

    protected abstract WebChromeClient createWebChromeClient();

    protected abstract Object createJavaScriptBridge();

    /**
     * web view 端调用 js 方法
     *
     * @param js js method 包含参数, 例如便调用js2，其中包含2个参数为"this","is a test": js2('this','is a test')
     */
    public final void execJavaScriptMethod(String js) {
        if (getWebView() == null) {
            return;
        }

        // For js2('this','is a test') this loads "javascript:js2('this','is a test')", running the
        // call in the current page.
        getWebView().loadUrl("javascript:" + js);
    }

    @Override
    public void goBack() {
        final WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        // Posted to the view's message queue so history is read and changed on its thread; with no
        // back history the host Activity is finished instead.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    return;
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getActivityEx().finish();
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        goBack();
        // Back is always routed through goBack(), and the host always gets false.
        return false;
    }

    /**
     * 处理登录成功,刷新Web Cookie
     *
     * @param loggedInSuccessEvent
     */
    @Subscribe
    public void onEvent(LoggedInSuccessEvent loggedInSuccessEvent) {
        refreshUserLoginState();
    }

    /**
     * 处理注销成功,刷新Web Cookie
     *
     * @param loggedOutSuccessEvent
     */
    @Subscribe
    public void onEvent(LoggedOutSuccessEvent loggedOutSuccessEvent) {
        refreshUserLoginState();
    }

    @SuppressWarnings("deprecation")
    private void refreshUserLoginState() {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        clearCookies(getContext());
        syncCookies(getContext());
        // The agent is derived from the system default rather than the current setting; the reload
        // then sends the new cookies and agent.
        webView.getSettings().setUserAgentString(UserAgent.newWebView(WebSettings.getDefaultUserAgent(getContext())));

        webView.reload();
    }
}
