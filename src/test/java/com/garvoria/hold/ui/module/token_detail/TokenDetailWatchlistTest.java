/*
 * Tests the watchlist button of the token page, whose label is 加自选 or 已添加. With one group (user
 * 13800000002), a tap adds the pair directly and a second tap removes it. With two groups (user
 * 13800000001), a tap opens a dialog listing the groups, while a signed-out tap opens login.
 * Results are checked in the store's follows and optional_group_pairs tables and in the request
 * log.
 */
package com.garvoria.hold.ui.module.token_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Adding a pair to the watchlist from the token page and removing it (SetOptionalPresenter). */
public class TokenDetailWatchlistTest extends QuotationTestCase {

    /**
     * Reads the follow label that the tests wait on.
     */
    private static String label(TokenDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_follow)).getText().toString();
    }

    @Test
    public void withOneGroupATapFollowsAndASecondUnfollows() {
        signIn("13800000002");
        TokenDetailActivity detail = TokenDetailActivityTest.launch(1, 1);
        assertEquals("加自选", label(detail));
        detail.findViewById(R.id.ll_add_to_watch_list_container).performClick();
        waitUntil(() -> "已添加".equals(label(detail)));
        // The add writes a follows row for user 2 and puts one pair into group 3.
        assertNotNull(sBackend.store.find("follows", "user_id", 2));
        assertEquals(1, sBackend.store.where("optional_group_pairs", "group_id", "3").size());
        // Runs pending main-looper work from the add before the second tap.
        shadowIdle();
        detail.findViewById(R.id.ll_add_to_watch_list_container).performClick();
        waitUntil(() -> "加自选".equals(label(detail)));
        assertNull(sBackend.store.find("follows", "user_id", 2));
    }

    @Test
    public void withTwoGroupsTheDialogChoosesThemAndSignedOutAsksForASignIn() {
        // No user is signed in yet, so the tap leads to LoginFragment.
        TokenDetailActivity guest = TokenDetailActivityTest.launch(2, 2);
        guest.findViewById(R.id.ll_add_to_watch_list_container).performClick();
        assertEquals(LoginFragment.class.getName(), nextFragment());
        signIn("13800000001");
        TokenDetailActivity detail = TokenDetailActivityTest.launch(2, 2);
        // User 1 already follows pair 2, so the label reads 已添加 from the start.
        assertEquals("已添加", label(detail));
        detail.findViewById(R.id.ll_add_to_watch_list_container).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        assertEquals(2, list.getCount());
        // Ticks the second list item, at position 1 with id 1; no item view is passed.
        list.performItemClick(null, 1, 1); // tick 主流币 too
        dialog.findViewById(R.id.tv_positive).performClick();
        // Group 2 reaching three pairs shows the choice was saved on the server.
        waitUntil(() -> sBackend.store.where("optional_group_pairs", "group_id", "2").size() == 3);
        // The request carries both chosen group ids as a JSON array of strings.
        assertEquals("[\"1\",\"2\"]", sBackend.requests("/v1/Exchange/Info/pairIdToUserGroupList").get(0).param("group_id_list"));
    }

    /**
     * Depth-first search of the view tree; returns the first ListView found, or null if there is
     * none.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
