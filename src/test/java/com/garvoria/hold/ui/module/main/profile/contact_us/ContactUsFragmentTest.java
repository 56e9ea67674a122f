/*
 * Opens the contact-us screen and clicks its two WeChat rows, reading the system clipboard after
 * each click. With no WeChat installed, a copy is confirmed by a toast. With WeChat installed, it
 * is confirmed by a dialog that must be closed.
 */
package com.garvoria.hold.ui.module.main.profile.contact_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.profile.ProfileTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Contact us: the WeChat id and official account are copied, WeChat opened when there. */
public class ContactUsFragmentTest extends ProfileTestCase {
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * This reads the first item of the primary clip, so it depends on a copy having already
     * happened.
     */
    private String clipboard() {
        return ((ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void withoutWeChatTheIdsAreCopiedWithAToast() {
        // nothing in the tree opens the screen: its own launch method does
        ContactUsFragment.launch(mApp);
        View root = openNext(ContactUsFragment.class).getView();
        root.findViewById(R.id.cl_wechat_assistant_container).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("微信号复制成功，去微信搜索添加", ShadowToast.getTextOfLatestToast());
        assertEquals("holdofficial", clipboard());
        // The second row overwrites the clipboard with the official account's name.
        root.findViewById(R.id.cl_wechat_official_accounts_container).performClick();
        assertEquals("HOLD持仓动态", clipboard());
    }

    @Test
    public void withWeChatTheCopyOffersToOpenIt() {
        // Once WeChat is present, the copy shows a dialog carrying the copy message in place of
        // the toast. After `confirmDialog` answers it, no dialog is left showing.
        installWeChat();
        ContactUsFragment.launch(mApp);
        View root = openNext(ContactUsFragment.class).getView();
        root.findViewById(R.id.cl_wechat_official_accounts_container).performClick();
        assertEquals("HOLD持仓动态", clipboard());
        confirmDialog("微信公众号复制成功，去微信搜索关注");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
