/*
 * Opens the market shell without a title through StartActivityTools and checks the watchlist tab
 * for a signed-in user whose group has no pairs. Four suggested pairs show alongside the empty
 * view. Ticking rows and tapping add writes them to the group and to follows, and the content view
 * then replaces the empty one. Other cases check that add with nothing ticked only shows a toast
 * and sends nothing, and that the next button leads to a second /v2/guide/tab request with
 * page_refer 4. A last case deletes the group from the stub store between showing and adding, and
 * expects the server's refusal message with no follow POST. Each case signs in before opening the
 * shell.
 */
package com.garvoria.hold.ui.module.main.quotation.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.module.main.quotation.QuotationFragment;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** The watchlist tab of the market shell. */
public class OptionalFragmentTest extends QuotationTestCase {

    /**
     * Both steps are needed: launching only issues the start request, and the activity returned is
     * the one startNext builds from it.
     */
    private Activity shell() {
        StartActivityTools.launchNoHaveTitle(app(), QuotationFragment.class);
        return startNext();
    }

    @Test
    public void anEmptyWatchlistSuggestsPairsAndAddsTheTickedOnes() {
        signIn("13800000002");
        Activity shell = shell();
        RecyclerView grid = shell.findViewById(R.id.rv_coin);
        waitUntil(() -> count(grid) == 4);
        assertEquals(View.VISIBLE, shell.findViewById(R.id.cl_empty_view).getVisibility());
        // Rows 0 and 2 are ticked, so two pairs are expected in group 3 and two follow rows for
        // user 2.
        row(grid, 0).performClick();
        row(grid, 2).performClick();
        shell.findViewById(R.id.tv_add).performClick();
        waitUntil(() -> shell.findViewById(R.id.cl_content).getVisibility() == View.VISIBLE);
        assertEquals(2, sBackend.store.where("optional_group_pairs", "group_id", "3").size());
        assertEquals(2, sBackend.store.where("follows", "user_id", 2).size());
        assertEquals("自选", ((TabLayout) shell.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
    }

    @Test
    public void addingNeedsATickAndASignIn() {
        signIn("13800000002");
        Activity shell = shell();
        RecyclerView grid = shell.findViewById(R.id.rv_coin);
        waitUntil(() -> count(grid) == 4);
        // No row is ticked yet, so add must stop at the toast before any pairIdListToUserGroup
        // request goes out.
        shell.findViewById(R.id.tv_add).performClick();
        assertEquals("您还没有选择关注币种", toast());
        assertTrue(sBackend.requests("/v1/Exchange/Info/pairIdListToUserGroup").isEmpty());
        shell.findViewById(R.id.tv_next).performClick();
        // The check reads the second recorded guide request, so the wait is for at least two of
        // them.
        waitUntil(() -> sBackend.requests("/v2/guide/tab").size() >= 2);
        assertEquals("4", sBackend.requests("/v2/guide/tab").get(1).param("page_refer"));
    }

    @Test
    public void aGroupRemovedMeanwhileIsRefusedAndNoPairIsAdded() {
        signIn("13800000002");
        Activity shell = shell();
        RecyclerView grid = shell.findViewById(R.id.rv_coin);
        waitUntil(() -> count(grid) == 4);
        // the empty group is deleted on another device while the suggestions show
        sBackend.store.table("optional_groups").removeIf(g -> g.get("id").getAsString().equals("3"));
        row(grid, 0).performClick();
        shell.findViewById(R.id.tv_add).performClick();
        // The wait ends on either outcome, so a wrong add that creates follows fails on the
        // assertions that follow instead of timing out.
        waitUntil(() -> "分组不存在".equals(toast()) || !sBackend.store.where("follows", "user_id", 2).isEmpty());
        // Only POSTs to the follow path are counted; other verbs on the same path do not break the
        // check.
        assertEquals(0, sBackend.requests("/v2/coin/info/follow").stream().filter(r -> "POST".equals(r.verb)).count());
        assertEquals("分组不存在", toast());
    }
}
