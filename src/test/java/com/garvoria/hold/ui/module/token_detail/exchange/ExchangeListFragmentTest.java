/*
 * Opens bitcoin's token page, selects the tab at index 3 and tests ExchangeListFragment. It
 * expects two rows from one /v2/coin/exchange/sum request with coin_id 1, and a tap that opens
 * PlatformDetailFragment titled with the exchange's name. Binding the last row must send no
 * further request, because the first answer is treated as the whole list.
 */
package com.garvoria.hold.ui.module.token_detail.exchange;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformDetailFragment;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivityTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** The token page's exchanges tab: one row per exchange; the server sends the whole list as its end. */
public class ExchangeListFragmentTest extends QuotationTestCase {

    @Test
    public void bitcoinsExchangesListOnceAndOneOpens() {
        TokenDetailActivity detail = TokenDetailActivityTest.launch(1, 1);
        ((TabLayout) detail.findViewById(R.id.tl_tabs)).getTabAt(3).select();
        ExchangeListFragment exchanges = fragment(detail, ExchangeListFragment.class, 0);
        // The rows arrive asynchronously; two is the full list in the store.
        waitUntil(() -> exchanges.getRecyclerViewAdapter().getData().size() == 2);
        assertEquals("1", sBackend.requests("/v2/coin/exchange/sum").get(0).param("coin_id"));
        // The name is read from the data before the tap, so it can be compared with the title
        // extra.
        String name = exchanges.getRecyclerViewAdapter().getData().get(0).getExchangeInfo().getName();
        row((RecyclerView) exchanges.getView().findViewById(R.id.rv_list), 0).performClick();
        Intent page = next();
        assertEquals(PlatformDetailFragment.class.getName(), page.getStringExtra("fragment_class_name"));
        assertEquals(name, page.getStringExtra("fragment_title"));
        // Binding the last row is where loading more would start; the returned view is not used.
        row((RecyclerView) exchanges.getView().findViewById(R.id.rv_list), 1); // the end of the list asks for no more
        shadowIdle();
        // Still one request and two rows, so nothing more was asked for or appended.
        assertEquals(1, sBackend.requests("/v2/coin/exchange/sum").size());
        assertEquals(2, exchanges.getRecyclerViewAdapter().getData().size());
    }
}
