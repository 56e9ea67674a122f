/*
 * Opens topic tag 21 in a NoHaveTitleBarFragmentActivity, waits for its title, then taps the share
 * button and inspects the ShareDialogFragment found by its TAG. In this environment the WeChat and
 * QQ rows are GONE and only the copy-link row is visible. Tapping it starts ThirdPartyActivity
 * instead of copying directly. Running that activity from the intent puts the topic link on the
 * clipboard.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.topic_tag.TopicTagFragment;
import com.garvoria.thirdparty.ThirdPartyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The share sheet a topic tag page opens from its share button. */
public class ShareDialogFragmentTest extends BackendTestCase {

    @Test
    public void topicShareSheetHidesAbsentAppsAndCopiesTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        TopicTagFragment.launch(app, "21");
        NoHaveTitleBarFragmentActivity host = Robolectric.buildActivity(NoHaveTitleBarFragmentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // A non-empty title means the topic has loaded, so the share made afterwards has the
        // topic's data.
        waitUntil(() -> ((android.widget.TextView) host.findViewById(R.id.tv_topic_title)).getText().length() > 0);
        host.findViewById(R.id.btn_topic_share_in_top_bar).performClick();
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
        ShareDialogFragment sheet = (ShareDialogFragment) host.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG);
        View root = sheet.getView();
        assertEquals(View.GONE, root.findViewById(R.id.ll_wechat_friend).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_wechat_moment).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_qq_friend).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_copy_link).getVisibility());
        root.findViewById(R.id.ll_copy_link).performClick();
        // The copy tap only starts ThirdPartyActivity; nothing is on the clipboard until that
        // activity runs.
        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals(ThirdPartyActivity.class.getName(), share.getComponent().getClassName());
        // Robolectric does not run started activities by itself, so the activity is built from the
        // captured intent here, and that performs the copy.
        Robolectric.buildActivity(ThirdPartyActivity.class, share).setup();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
        // The clip's first item is the topic tag's page URL, ending in its id, 21.
        assertEquals("https://m.hold.stub/topic_tag/21", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
