package com.garvoria.hold.component.notify_manager;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.topic.TopicFragment;
import com.garvoria.hold.ui.module.main.topic.TopicHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The server's unread count lights the feed's badge; opening the inbox clears the counts. */
public class UnreadMessageManagerTest extends BackendTestCase {

    @Test
    public void theInboxClearsTheBadgeAndTheServersCountLightsIt() {
        signIn("13800000001");
        NoHaveTitleBarFragmentActivity feed = TopicHost.open(() ->
                StartActivityTools.launchNoHaveTitle(RuntimeEnvironment.getApplication(), TopicFragment.class));
        View badge = feed.findViewById(R.id.bv_num);
        // the bell opens the inbox, which clears the counts
        TopicHost.tap(feed.findViewById(R.id.iv_notify_message));
        TopicHost.start(TopicHost.next(feed));
        assertEquals(0, UnreadMessageManager.getInstance(feed).getTotalUnreadMessageCount());
        assertEquals(View.GONE, badge.getVisibility());
        // the main screen asks the server for the count as it starts: Alice's 2 unread notices
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(2, UnreadMessageManager.getInstance(feed).getTotalUnreadMessageCount());
    }
}
