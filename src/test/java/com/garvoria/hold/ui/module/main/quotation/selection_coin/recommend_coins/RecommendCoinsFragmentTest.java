/*
 * Opens the BTC suggestion column's pair list, checks its /v2/coin/pair/symbol requests, re-sorts
 * it by the second header and opens the top pair. sent() keeps only requests with symbol BTC, so
 * loads for other columns do not disturb the counts. The pair opens as PairDetailFragment inside a
 * generic host, with pair_id and symbol passed in fragment_arguments.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.recommend_coins;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTabs;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.List;

import stubs.backend.Req;

/** The pairs of one suggestion column (BTC), sorted, opening a pair. */
public class RecommendCoinsFragmentTest extends QuotationTestCase {

    private static List<Req> sent(String path) {
        List<Req> out = new java.util.ArrayList<>();
        for (Req r : sBackend.requests(path)) if ("BTC".equals(r.param("symbol"))) out.add(r);
        return out;
    }

    @Test
    public void theBtcColumnListsItsPairsSortsByPriceAndOpensAPair() {
        FragmentActivity shell = market();
        TabLayout markets = shell.findViewById(R.id.tl_tabs);
        markets.getTabAt(QuotationTabs.SELECTION_COIN.ordinal()).select();
        // Picks the fragment whose "symbol" argument is BTC; its first load holds four pairs.
        RecommendCoinsFragment btc = fragment(shell, RecommendCoinsFragment.class, "symbol", "BTC");
        waitUntil(() -> btc.getRecyclerViewAdapter().getData().size() == 4);
        Req first = sent("/v2/coin/pair/symbol").get(0);
        assertEquals("BTC", first.param("symbol"));
        assertEquals("20", first.param("offset"));
        btc.getView().findViewById(R.id.ccstv_sort_2).performClick();
        // A second BTC request plus a full list shows the re-sort has gone out and its response
        // came back.
        waitUntil(() -> sent("/v2/coin/pair/symbol").size() > 1 && btc.getRecyclerViewAdapter().getData().size() == 4);
        List<Req> sent = sent("/v2/coin/pair/symbol");
        assertEquals("last_price", sent.get(sent.size() - 1).param("column"));
        // The size stays four across the re-sort, so a separate wait for pair 8 at the top
        // confirms the new order.
        waitUntil(() -> btc.getRecyclerViewAdapter().getData().get(0).getPairId() == 8);
        row((RecyclerView) btc.getView().findViewById(R.id.rv_list), 0).performClick();
        Intent pair = next();
        assertEquals(PairDetailFragment.class.getName(), pair.getStringExtra("fragment_class_name"));
        Bundle args = pair.getBundleExtra("fragment_arguments");
        // The top row after sorting is pair 8, whose symbol is ltc_btc.
        assertEquals(8, args.getInt("pair_id"));
        assertEquals("ltc_btc", args.getString("symbol"));
    }
}
