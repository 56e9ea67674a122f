/*
 * Checks the first watchlist group page inside the market shell for a signed-in user whose group 1
 * holds three pairs. It finds the group page nested under the watchlist fragment and checks that
 * the list request asked for group 1. It then taps the price sort header and waits for a request
 * with sort price and sequ asc, and for pair 3 at the top. It opens the top row as a pair detail,
 * removes a member from the store and posts the refresh event, expecting the list to shrink to
 * two.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.pairs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.event.RefreshSelfSelectionEvent;
import com.garvoria.hold.ui.module.main.quotation.QuotationFragment;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;
import com.garvoria.hold.ui.module.main.quotation.optional.OptionalFragment;

import org.junit.Test;

/** One watchlist group's pairs, as the watchlist tab shows them. */
public class OptionalPairsFragmentTest extends QuotationTestCase {

    @Test
    public void aGroupListsItsPairsSortsByPriceAndOpensAPair() {
        signIn("13800000001");
        StartActivityTools.launchNoHaveTitle(app(), QuotationFragment.class);
        Activity shell = startNext();
        OptionalPairsFragment first = waitForGroupPage(shell);
        RecyclerView list = first.getView().findViewById(R.id.rv_list);
        waitUntil(() -> first.getRecyclerViewAdapter().getData().size() == 3);
        assertEquals("1", last().param("group_id"));
        // Each sort check reads the newest request for group 1, so it sees the request the header
        // tap caused rather than the initial load.
        first.getView().findViewById(R.id.ccstv_sort_2).performClick();
        waitUntil(() -> "price".equals(last().param("sort")));
        waitUntil(() -> first.getRecyclerViewAdapter().getData().get(0).getPairWrap().getPairId() == 3);
        // On this first tap of the price header, the order sent is ascending.
        assertEquals("asc", last().param("sequ"));
        row(list, 0).performClick();
        assertEquals(PairDetailFragment.class.getName(), nextFragment());
        // The store change is followed by the refresh event, and the reload down to two rows that
        // the wait expects depends on that event.
        sBackend.store.table("optional_group_pairs").removeIf(m -> "3".equals(m.get("id").getAsString()));
        Bus.post(new RefreshSelfSelectionEvent());
        waitUntil(() -> first.getRecyclerViewAdapter().getData().size() == 2);
    }

    /** The last request for the first group's pairs. */
    private stubs.backend.Req last() {
        // The loop keeps overwriting the slot, so the result is the latest matching request, or
        // null when none matched.
        stubs.backend.Req last = null;
        for (stubs.backend.Req r : sBackend.requests("/v1/Exchange/Info/userOptionalGroupPairList")) if ("1".equals(r.param("group_id"))) last = r;
        return last;
    }

    /**
     * Searches two levels of child fragments, the shell content's and then the watchlist
     * fragment's, and keeps the first group page that already has a view.
     */
    private static OptionalPairsFragment waitForGroupPage(Activity shell) {
        Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : ((QuotationFragment) content(shell)).getChildFragmentManager().getFragments()) {
                if (f instanceof OptionalFragment) {
                    for (Fragment g : f.getChildFragmentManager().getFragments()) {
                        if (g instanceof OptionalPairsFragment && g.getView() != null && found[0] == null) found[0] = g;
                    }
                }
            }
            return found[0] != null;
        });
        return (OptionalPairsFragment) found[0];
    }
}
