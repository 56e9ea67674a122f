/*
 * Checks the new-notice list: unread counts are fetched for user 1 first, opening the list clears
 * them at once, and the list then shows three notices of different kinds. Tapping a reply opens
 * the post's web page, and the notices the list showed are marked read on the backend.
 */
package com.garvoria.hold.ui.module.main.community.new_notice_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.component.notify_manager.UnreadMessageManager;
import com.garvoria.hold.ui.module.common_webview.CommonWebViewFragment;
import com.garvoria.hold.ui.module.main.find.FindTestCase;
import com.garvoria.hold.ui.widget.FollowButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The new-notice list opened from the Discover tab; it clears the unread counts. */
public class NewNoticeManageFragmentTest extends FindTestCase {

    @Test
    public void noticesListLikesRepliesAndFollowsThenCountAsRead() throws Exception {
        signIn("13800000001");
        // The count is fetched and awaited before the list opens, so the drop to 0 below can only
        // come from opening it.
        UnreadMessageManager.getInstance(RuntimeEnvironment.getApplication()).fetchNotifyMessageCount();
        waitUntil(() -> UnreadMessageManager.getInstance(RuntimeEnvironment.getApplication()).getTotalUnreadMessageCount() == 2);

        NewNoticeManageFragment.launch(RuntimeEnvironment.getApplication());
        NewNoticeManageFragment notices = openNext();
        // Checked right after opening and before the list data arrives: the unread total is
        // cleared on launch, not when rows load.
        assertEquals(0, UnreadMessageManager.getInstance(RuntimeEnvironment.getApplication()).getTotalUnreadMessageCount());
        RecyclerView list = notices.getView().findViewById(R.id.rv_list);
        waitUntil(() -> notices.getRecyclerViewAdapter().getData().size() == 3);
        // newest first: Bob's reply, Carol's like, Bob's follow with its follow button
        assertEquals("Bob", ((TextView) row(list, 0).findViewById(R.id.tv_user_name)).getText().toString());
        // The like notice carries its wording inside the time view's text, so contains is used
        // rather than an exact match.
        assertTrue(((TextView) row(list, 1).findViewById(R.id.tv_time)).getText().toString().contains("赞了你的帖子"));
        // Only the follow notice, at row 2, has a follow button, and that button is a
        // FollowButton.
        assertNotNull(row(list, 2).findViewById(R.id.fb_follow));
        assertTrue(row(list, 2).findViewById(R.id.fb_follow) instanceof FollowButton);

        // Tapping the reply opens the post in the common web view. The store check after it runs
        // without waiting, so each of user 1's notices must already be read by then.
        tap(row(list, 0).findViewById(R.id.rtv_content_reply));
        Intent page = nextStarted();
        assertEquals(CommonWebViewFragment.class.getName(), page.getStringExtra("fragment_class_name"));
        assertEquals("https://m.hold.stub/post/101", page.getBundleExtra("fragment_arguments").getString("web_view_url"));
        // what the list showed is read on the server now
        assertTrue(sBackend.store.where("community_notices", "user_id", 1).stream().allMatch(n -> n.get("is_read").getAsInt() == 1));
    }
}
