/*
 * Checks the all-coins page of the suggestions tab. The first load asks /v2/coin/column/rank for
 * marketcap order and gets six coins with BTC first. Clicking the third sort header re-requests
 * with column price and sort_type asc, which puts XRP first. Tapping that row opens
 * TokenDetailActivity for coin 5 and pair 5.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.all;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTabs;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.List;

import stubs.backend.Req;

/** Every coin, by market cap, re-sorted by price, opening a coin. */
public class AllCoinFragmentTest extends QuotationTestCase {

    @Test
    public void allCoinsByMarketCapThenByPriceOpenTheCoin() {
        FragmentActivity shell = market();
        ((TabLayout) shell.findViewById(R.id.tl_tabs)).getTabAt(QuotationTabs.SELECTION_COIN.ordinal()).select();
        AllCoinFragment all = fragment(shell, AllCoinFragment.class, 0);
        waitUntil(() -> all.getRecyclerViewAdapter().getData().size() == 6);
        assertEquals("marketcap", sBackend.requests("/v2/coin/column/rank").get(0).param("sort"));
        assertEquals("BTC", all.getRecyclerViewAdapter().getData().get(0).getCoinWrap().getSymbol());
        all.getView().findViewById(R.id.ccstv_sort_3).performClick();
        // Waiting for XRP at the top, rather than for a request count, confirms that the reordered
        // response was applied before the last request is read.
        waitUntil(() -> "XRP".equals(all.getRecyclerViewAdapter().getData().get(0).getCoinWrap().getSymbol()));
        List<Req> sent = sBackend.requests("/v2/coin/column/rank");
        assertEquals("price", sent.get(sent.size() - 1).param("column"));
        assertEquals("asc", sent.get(sent.size() - 1).param("sort_type"));
        row((RecyclerView) all.getView().findViewById(R.id.rv_list), 0).performClick();
        Intent detail = next();
        assertEquals(TokenDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Both extras default to -1, so a missing coin_id or pair_id fails the checks.
        assertEquals(5, detail.getIntExtra("coin_id", -1));
        assertEquals(5, detail.getIntExtra("pair_id", -1));
    }
}
