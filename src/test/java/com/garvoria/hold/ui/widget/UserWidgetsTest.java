/*
 * Tests FollowButton on user 4's page and the avatar click in the analyst list, with the test
 * backend. Follow state is checked in the backend's user_follows rows for user 2, the account that
 * 13800000002 signs in as. The tests also cover a signed-out click, a button rebound to another
 * user while its request runs, and a server that cannot be reached.
 */
package com.garvoria.hold.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.Hosts;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.UserPageFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.analysts_users.AnalystsUsersFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The follow button of a user page, and avatars that open a user's page. */
public class UserWidgetsTest extends BackendTestCase {

    /**
     * Opens user 4's page and waits until the button has a label and the home-page request has
     * reached the backend, so clicks act on a button already bound to that user.
     */
    private static FollowButton davePageFollow() {
        UserPageFragment.launch(RuntimeEnvironment.getApplication(), "4");
        FragmentActivity page = Hosts.openStarted();
        FollowButton follow = page.findViewById(R.id.btn_follow);
        waitUntil(() -> follow.getText().length() > 0 && sBackend.requests("/v1/User/Info/user_home_page").size() > 0);
        return follow;
    }

    /**
     * True when a user_follows row of user 2 has follow_user_id 4. The id is compared as text, so
     * a numeric or a string cell both match.
     */
    private static boolean bobFollowsDave() {
        return sBackend.store.where("user_follows", "user_id", 2).stream().anyMatch(f -> "4".equals(f.get("follow_user_id").getAsString()));
    }

    @Test
    public void avatarInAnalystListOpensTheUserPage() {
        AnalystsUsersFragment.launch(RuntimeEnvironment.getApplication());
        FragmentActivity list = Hosts.openStarted();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.iv_user_avatar).performClick();
        Intent page = Hosts.started();
        assertEquals(UserPageFragment.class.getName(), page.getStringExtra("fragment_class_name"));
        Bundle args = page.getBundleExtra("fragment_arguments");
        // The id passed to the page must be that of the adapter's first data item.
        SimpleUserWrap first = (SimpleUserWrap) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0);
        assertEquals(first.getUserId(), args.getString("USER_ID"));
    }

    @Test
    public void followButtonFollowsAndUnfollowsThroughTheServer() {
        signIn("13800000002");
        FollowButton follow = davePageFollow();
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitUntil(() -> "已关注".contentEquals(follow.getText()));
        // After following, the row exists and the button is enabled again.
        assertTrue(bobFollowsDave() && follow.isEnabled());
        follow.performClick();
        waitUntil(() -> "关注".contentEquals(follow.getText()));
        assertFalse(bobFollowsDave());
    }

    @Test
    public void aButtonReboundWhileItsFollowRunsLeavesTheNewUserUnfollowed() {
        signIn("13800000002");
        FollowButton follow = davePageFollow();
        follow.performClick();
        // the button now shows another user, as a recycled list row does, before the answer comes
        follow.setUser("5", false);
        // The follow for user 4 still reaches the server, yet the button, now bound to user 5,
        // keeps its unfollowed label.
        waitUntil(() -> bobFollowsDave() && follow.isEnabled());
        assertEquals("关注", follow.getText().toString());
    }

    @Test
    public void loggedOutGoesToLoginAndAFailedRequestEnablesTheButtonAgain() throws Exception {
        FollowButton follow = davePageFollow();
        follow.performClick();
        // Signed out, a click leads to the login page instead of a request.
        assertEquals(LoginFragment.class.getName(), Hosts.started().getStringExtra("fragment_class_name"));

        signIn("13800000002");
        // the server can't be reached
        int port = Integer.parseInt(sBackend.baseUrl().replaceAll(".*:", ""));
        sBackend.stop();
        try {
            follow.performClick();
            // The button is disabled while the request is under way and enabled again once it
            // fails.
            assertFalse(follow.isEnabled());
            waitUntil(follow::isEnabled);
        } finally {
            // The server is restarted in finally so later tests reach it even if an assertion here
            // fails.
            sBackend.start(port);
        }
        // A failed follow leaves the label unchanged.
        assertEquals("关注", follow.getText().toString());
    }
}
