/*
 * Drives the common web page screen through its WebViewClient and Robolectric's ShadowWebView. The
 * tests check how tapped links are routed, how back is handled and that a login event reloads the
 * page. Each test opens the page through page(), which starts the screen from the Application and
 * builds its host activity with Hosts. It then reaches the WebView through the host's content
 * fragment.
 */
package com.garvoria.hold.ui.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.activity.Hosts;
import com.garvoria.hold.ui.module.common_webview.CommonWebViewFragment;
import com.garvoria.hold.ui.module.topic_tag.TopicTagFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The web page base under the common web page: links it routes, back, login. */
public class AbstractBaseWebViewFragmentTest extends BackendTestCase {

    /**
     * The fixed https URL launched here is what the first test expects as the WebView's last
     * loaded URL; Hosts returns the host already created, started and resumed.
     */
    private static BasicTitleBarFragmentActivity page() {
        CommonWebViewFragment.launch(RuntimeEnvironment.getApplication(), "https://m.hold.stub/help");
        return Hosts.openStarted();
    }

    private static WebView webView(BasicTitleBarFragmentActivity host) {
        // Casting the content fragment to AbstractBaseWebViewFragment throws ClassCastException if
        // the host shows any other fragment.
        return ((AbstractBaseWebViewFragment) host.getContentFragment()).getWebView();
    }

    @Test
    public void linksTappedInThePageGoToTheirScreenWeChatOrTheWebView() {
        BasicTitleBarFragmentActivity host = page();
        WebView web = webView(host);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://m.hold.stub/help", shadow.getLastLoadedUrl());
        // the page navigates: the client decides, as the WebView asks it
        WebViewClient client = shadow.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "hold://new_topic_detail?topic_id=21"));
        Intent topic = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicTagFragment.class.getName(), topic.getStringExtra("fragment_class_name"));
        assertEquals("21", topic.getBundleExtra("fragment_arguments").getString("TOPIC_TAG_ID"));
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        assertEquals("weixin://dl/business", shadowOf(host).getNextStartedActivity().getDataString());
        // An https link also returns true, but it is loaded into the same WebView, so the last
        // loaded URL changes instead of an activity being started.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://m.hold.stub/next"));
        assertEquals("https://m.hold.stub/next", shadow.getLastLoadedUrl());
        // False leaves the mailto link to the WebView, and no screen is started for it.
        assertFalse(client.shouldOverrideUrlLoading(web, "mailto:help@hold.stub"));
    }

    @Test
    public void backGoesBackInTheHistoryThenClosesAndLoginReloadsThePage() {
        BasicTitleBarFragmentActivity host = page();
        ShadowWebView shadow = shadowOf(webView(host));
        // The reload count is taken before the event is posted, so the check is relative to any
        // reloads made while the page was set up.
        int reloads = shadow.getReloadInvocations();
        Bus.post(new LoggedInSuccessEvent());
        assertEquals(reloads + 1, shadow.getReloadInvocations());

        shadow.setCanGoBack(true);
        host.onBackPressed();
        // While the history can go back, back calls goBack once, possibly after a delay (hence
        // waitUntil), and leaves the host open.
        waitUntil(() -> shadow.getGoBackInvocations() == 1);
        assertFalse(host.isFinishing());
        shadow.setCanGoBack(false);
        // With no history, the title bar's back button finishes the host without another goBack,
        // so the count stays at 1.
        host.getBtnBack().performClick();
        waitUntil(host::isFinishing);
        assertEquals(1, shadow.getGoBackInvocations());
    }
}
