/*
 * Opens the login screen, taps its privacy link and checks that the web page loaded the policy
 * URL. It then advances the main looper: no toast after 19 seconds, the bad-connection toast by
 * 21. That places the page's loading timeout between the two.
 */
package com.garvoria.hold.ui.module.common_webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.find.FindTestCase;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A plain web page (here the privacy policy from the login screen), with its slow-connection note. */
public class CommonWebViewFragmentTest extends FindTestCase {

    @Test
    public void pageStillLoadingAfterTwentySecondsToldAsABadConnection() throws Exception {
        LoginFragment.launch(RuntimeEnvironment.getApplication());
        LoginFragment login = openNext();
        tap(login.getView().findViewById(R.id.tv_privacy));
        CommonWebViewFragment page = openNext();
        WebView web = page.getView().findViewById(R.id.wv_content);
        assertEquals("https://app.example/privacy.html", shadowOf(web).getLastLoadedUrl());
        // Cleared so a toast shown earlier cannot satisfy the null check.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Two more seconds bring the total to 21, past the point at which the still-loading page
        // is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("网络连接不稳定", ShadowToast.getTextOfLatestToast());
    }
}
