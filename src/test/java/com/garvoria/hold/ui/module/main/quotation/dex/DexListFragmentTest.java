/*
 * Robolectric test of the first DEX category list. It checks the tip and that closing it persists
 * across a new shell, a price sort and the request parameters behind it, and that a row opens
 * DexDetailActivity with the row's addresses. It relies on DexFragmentTest.open to reach the list.
 */
package com.garvoria.hold.ui.module.main.quotation.dex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.chart.util.SpUtil;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.dex.detail.DexDetailActivity;

import org.junit.Test;

import java.util.List;

import stubs.backend.Req;

/** One DEX category's list: its tip, a sort column and a row opening the detail. */
public class DexListFragmentTest extends QuotationTestCase {

    @Test
    public void theMarketCapListDismissesItsTipSortsByPriceAndOpensAPair() {
        FragmentActivity shell = market();
        DexFragmentTest.open(shell);
        // Index 0 is the market cap category, whose tip state is stored under marketcap.
        DexListFragment list = fragment(shell, DexListFragment.class, 0);
        // Four rows load, with LINK first in the default order.
        waitUntil(() -> list.getRecyclerViewAdapter().getData().size() == 4);
        assertEquals("LINK", list.getRecyclerViewAdapter().getData().get(0).getCoinName());
        TextView tip = list.getView().findViewById(R.id.tv_tip);
        View close = list.getView().findViewById(R.id.iv_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("按代币市值排序，数据来自链上", tip.getText().toString());
        close.performClick();
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(View.GONE, close.getVisibility());
        // The preference defaults to true, so reading false proves that closing the tip wrote it.
        assertFalse(SpUtil.getBoolean("marketcap", true));
        // the next visit keeps it closed
        FragmentActivity again = market();
        DexFragmentTest.open(again);
        View next = fragment(again, DexListFragment.class, 0).getView();
        assertEquals(View.GONE, next.findViewById(R.id.tv_tip).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.iv_tip).getVisibility());
        // The sort is clicked on the first shell's list, which stays attached; after sorting, PEPE
        // must lead.
        list.getView().findViewById(R.id.ccstv_sort_2).performClick();
        waitUntil(() -> "PEPE".equals(list.getRecyclerViewAdapter().getData().get(0).getCoinName()));
        List<Req> sent = sBackend.requests("/dex/rank/all");
        // Only the latest rank request reflects the sort; it carries the category, the column and
        // an ascending direction.
        Req last = sent.get(sent.size() - 1);
        assertEquals("marketcap", last.param("sort"));
        assertEquals("price", last.param("column"));
        assertEquals("asc", last.param("sort_type"));
        // The first row after sorting opens the detail with the row's pair and token addresses and
        // the quote name, passed under prir_name.
        row((RecyclerView) list.getView().findViewById(R.id.rv_list), 0).performClick();
        Intent detail = next();
        assertEquals(DexDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("0xa43fe16908251ee70ef74718545e4fe6c5ccec9f", detail.getStringExtra("pair_addr"));
        assertEquals("0x6982508145454ce325ddbe47a25d4ec3d2311933", detail.getStringExtra("token_addr"));
        assertEquals("WETH", detail.getStringExtra("prir_name"));
    }
}
