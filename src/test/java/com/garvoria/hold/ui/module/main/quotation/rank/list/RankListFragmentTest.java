/*
 * Opens the first rank category from the market shell, checks its rows and sort headers, re-sorts
 * by the second column and opens a coin. Requests to /v2/coin/rank are filtered to
 * sort=market_value, so the assertions only see this category's calls, in the order they were
 * sent.
 */
package com.garvoria.hold.ui.module.main.quotation.rank.list;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.module.main.quotation.QuotationTabs;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.List;

import stubs.backend.Req;

/** One rank category's list, sorted by a column, opening a coin. */
public class RankListFragmentTest extends QuotationTestCase {

    /**
     * Collects in log order every /v2/coin/rank request whose sort is market_value; before the
     * first load the list is empty.
     */
    private static List<Req> marketValue() {
        List<Req> out = new java.util.ArrayList<>();
        for (Req r : sBackend.requests("/v2/coin/rank")) if ("market_value".equals(r.param("sort"))) out.add(r);
        return out;
    }

    @Test
    public void theMarketCapRankSortsByChangeAndOpensTheCoin() {
        FragmentActivity shell = market();
        ((TabLayout) shell.findViewById(R.id.tl_tabs)).getTabAt(QuotationTabs.RANK_LIST.ordinal()).select();
        RankListFragment page = fragment(shell, RankListFragment.class, 0);
        // The first load gives six coins with BTC at the top, requested with sort market_value.
        waitUntil(() -> page.getRecyclerViewAdapter().getData().size() == 6);
        assertEquals("BTC", page.getRecyclerViewAdapter().getData().get(0).getCoinWrap().getSymbol());
        assertEquals("market_value", marketValue().get(0).param("sort"));
        assertEquals("名称", ((android.widget.TextView) page.getView().findViewById(R.id.ccstv_sort_1).findViewById(R.id.tv_sort_type_name)).getText().toString());
        // The second header maps to the pct column; a first click sends sort_type asc and keeps
        // the category's sort.
        page.getView().findViewById(R.id.ccstv_sort_2).performClick();
        // Requiring at least two requests and a full list makes sure the re-sorted response
        // arrived before the newest request is read.
        waitUntil(() -> marketValue().size() >= 2 && page.getRecyclerViewAdapter().getData().size() == 6);
        List<Req> all = marketValue();
        Req sorted = all.get(all.size() - 1);
        assertEquals("pct", sorted.param("column"));
        assertEquals("asc", sorted.param("sort_type"));
        assertEquals("market_value", sorted.param("sort"));
        // The rows are read before the tap, so the coin id compared with the Intent comes from the
        // tapped first row.
        List<QuotationWrap> rows = page.getRecyclerViewAdapter().getData();
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        row(list, 0).performClick();
        Intent detail = next();
        assertEquals(TokenDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The -1 default makes the check fail if the coin_id extra is missing.
        assertEquals(rows.get(0).getCoinWrap().getCoinId(), detail.getIntExtra("coin_id", -1));
    }
}
