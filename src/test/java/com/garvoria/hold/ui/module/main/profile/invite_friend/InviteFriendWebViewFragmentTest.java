/*
 * Calls the invite page's JavaScript bridge directly, as the page's script would, asking it to
 * build and share the invite poster. It then checks that the app fetched the QR code and
 * invitation data from the backend and started the WeChat image share with a poster file.
 */
package com.garvoria.hold.ui.module.main.profile.invite_friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import com.garvoria.hold.ui.base.fragment.AbstractBaseWebViewFragment;
import com.garvoria.hold.ui.module.main.profile.ProfileTestCase;
import com.garvoria.thirdparty.ThirdPartyActivity;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The invite page, whose script asks the app to build and share the invite poster. */
public class InviteFriendWebViewFragmentTest extends ProfileTestCase {

    @Test
    public void thePagesPosterShareBuildsThePosterFromTheServersPictures() {
        signIn("13800000001");
        // nothing in the tree opens the page: its own launch method does
        InviteFriendWebViewFragment.launch(RuntimeEnvironment.getApplication(), "http://127.0.0.1/h5/invite",
                InviteFriendWebViewFragment.INVITE_FRIEND, "邀请好友", "profile");
        InviteFriendWebViewFragment page = openNext(InviteFriendWebViewFragment.class);
        // The bridge is the object registered on the WebView under the base fragment's bridge
        // name.
        InviteFriendWebViewJavaScriptBridge bridge = (InviteFriendWebViewJavaScriptBridge) shadowOf(page.getWebView())
                .getJavascriptInterface(AbstractBaseWebViewFragment.JAVA_SCRIPT_BRIDGE_NAME);
        // Earlier activity starts are cleared, so `nextStarted` returns the share intent.
        clearStarted();
        // `shareType` 0 leads to a WeChat session image share. `qrcode_url` and `id` are forwarded
        // to the two backend requests checked below.
        bridge.posterShareConstruct("{\"shareType\":0,\"id\":\"1\",\"qrcode_url\":\"https://m.hold.stub/invite?uid=1\"}");

        Intent share = nextStarted();
        assertEquals(ThirdPartyActivity.class.getName(), share.getComponent().getClassName());
        ShareModel poster = share.getParcelableExtra("share_model");
        assertEquals(ShareType.WECHAT_SESSION_IMAGE, poster.getShareType());
        assertFalse(TextUtils.isEmpty(poster.getImageFile()));
        assertEquals("https://m.hold.stub/invite?uid=1", sBackend.requests("/app/qrcode/").get(0).param("url"));
        assertEquals("1", sBackend.requests("/v1/Public/Activity/invitation").get(0).param("id"));
    }
}
