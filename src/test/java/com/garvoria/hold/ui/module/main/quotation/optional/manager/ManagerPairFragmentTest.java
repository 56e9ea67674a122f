/*
 * Checks the watchlist pair manager against the stub backend for a signed-in user whose first
 * group holds three pairs. Pinning the third row sends a sort request, sets that pair's stored
 * sort to 0 and moves it to the top. Tapping a follow icon unticks it and leaves group 1 with two
 * members. When the group is deleted in the store before a pin, the row moves at once, then
 * returns to its place with the server's message, and no item is left with an empty pair id. A
 * last case adds a group, giving three pages, then swipes the pager away and back and expects the
 * rebuilt page to list its pairs again.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvoria.hold.R;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.source.model.OptionalGroupPairBean;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.List;

/** Managing the pairs of the watchlist groups. */
public class ManagerPairFragmentTest extends QuotationTestCase {

    /**
     * The first ManagerPairListFragment found is kept across later polls, so the returned list
     * belongs to that page even if more pages attach during the wait.
     */
    private RecyclerView firstGroup(Activity host) {
        ManagerPairFragment manager = content(host);
        Fragment[] page = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : manager.getChildFragmentManager().getFragments()) {
                if (f instanceof ManagerPairListFragment && page[0] == null) page[0] = f;
            }
            return page[0] != null && page[0].getView() != null;
        });
        RecyclerView list = page[0].getView().findViewById(R.id.rv_pairs);
        waitUntil(() -> count(list) == 4); // 3 pairs and the "+" footer
        return list;
    }

    /** The list of the group's page, once the page has a view and the list shows its rows. */
    private static RecyclerView groupList(Activity host, String groupId, int rows) {
        // The slot is reset on each poll, so a page whose view has been destroyed is not returned;
        // when several pages match, the last one in the fragment list wins.
        ManagerPairFragment manager = content(host);
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            list[0] = null;
            for (Fragment f : manager.getChildFragmentManager().getFragments()) {
                if (f instanceof ManagerPairListFragment && f.getView() != null
                        && groupId.equals(((ExchangeOptionaBean) f.getArguments().getParcelable("group")).getId())) {
                    list[0] = f.getView().findViewById(R.id.rv_pairs);
                }
            }
            return list[0] != null && count(list[0]) == rows;
        });
        return list[0];
    }

    /**
     * The assertions compare pair ids read from the adapter's items, not the text shown in the
     * rows.
     */
    private static String pairAt(RecyclerView list, int i) {
        return ((ManagerPairListAdapter) list.getAdapter()).getItem(i).getPaidId();
    }

    @Test
    public void pinningSortsTheGroupAndTheFollowIconUnticks() {
        signIn("13800000001");
        ManagerPairFragment.launch(app());
        Activity host = startNext();
        RecyclerView list = firstGroup(host);
        // Row 2 holds pair 3 before the pin; once the sort is applied, that pair is expected at
        // index 0.
        row(list, 2).findViewById(R.id.iv_top).performClick();
        waitUntil(() -> !sBackend.requests("/v1/Exchange/Info/userExchangeOptionalGroupPairSort").isEmpty());
        // The stored sort is waited on separately, because a request being recorded does not yet
        // mean the store has been updated.
        waitUntil(() -> sBackend.store.find("optional_group_pairs", "id", "3").get("sort").getAsInt() == 0);
        assertEquals("3", pairAt(list, 0));
        // After the pin the order is 3, 1, 2, so row 1 holds pair 1; unfollowing it is expected to
        // move it to index 2 with its tick cleared, giving 3, 2, 1.
        row(list, 1).findViewById(R.id.iv_follow).performClick();
        waitUntil(() -> !((ManagerPairListAdapter) list.getAdapter()).getItem(2).isSelect());
        assertEquals("1", pairAt(list, 2));
        List<JsonObject> members = sBackend.store.where("optional_group_pairs", "group_id", "1");
        assertEquals(2, members.size());
    }

    @Test
    public void aRefusedSortIsRolledBack() {
        signIn("13800000001");
        ManagerPairFragment.launch(app());
        RecyclerView list = firstGroup(startNext());
        // Deleting group 1 from the store makes the sort request for that group fail on the
        // backend.
        sBackend.store.table("optional_groups").removeIf(g -> "1".equals(g.get("id").getAsString()));
        row(list, 2).findViewById(R.id.iv_top).performClick();
        // This is checked right after the click with no wait: the row moves at once, before any
        // answer arrives.
        assertEquals("3", pairAt(list, 0));
        // After the refusal, pair 3 returns to index 2, where it was before the pin.
        waitUntil(() -> "3".equals(pairAt(list, 2)));
        assertEquals("分组不存在", toast());
        // The rollback must restore whole items: every remaining item still carries a non-empty
        // pair id.
        for (OptionalGroupPairBean bean : ((ManagerPairListAdapter) list.getAdapter()).getData()) assertFalse(bean.getPaidId().isEmpty());
    }

    @Test
    public void aGroupPageBuiltAgainAfterSwipingAwayShowsItsPairs() {
        // Group 4 with sort 2 is added for user 1 before sign-in, so the manager loads three
        // groups and the pager has three pages.
        sBackend.store.table("optional_groups").add(JsonParser.parseString("{\"id\":\"4\",\"userId\":\"1\",\"name\":\"山寨币\",\"sort\":\"2\"}").getAsJsonObject());
        signIn("13800000001");
        ManagerPairFragment.launch(app());
        Activity host = startNext();
        RecyclerView first = groupList(host, "1", 4); // 3 pairs and the "+" footer
        ViewPager pager = host.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false); // the pager keeps one page aside: the first page's view goes
        shadowIdle();
        // Returning to page 0 rebuilds the first group's page, and groupList waits again until it
        // shows three pairs plus the footer.
        pager.setCurrentItem(0, false);
        shadowIdle();
        RecyclerView again = groupList(host, "1", 4);
        // A different RecyclerView instance shows the page was built again rather than reused, and
        // its first pair proves it reloaded its data.
        assertNotSame(first, again);
        assertEquals("1", pairAt(again, 0));
    }
}
