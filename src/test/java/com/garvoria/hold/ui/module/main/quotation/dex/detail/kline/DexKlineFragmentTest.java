/*
 * Drives the DEX detail screen against the stub backend and checks its K-line pages. The page
 * whose k_line_type is 0 must show its chart, hide its spinner and have sent a /dex/coin/trend
 * request carrying the launched token address. Selecting the second tab must bring up the type-1
 * page, after which some trend request carries day 7. A second case launches with a token address
 * the backend does not know and expects the error block with the server's text in place of the
 * chart.
 */
package com.garvoria.hold.ui.module.main.quotation.dex.detail.kline;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.dex.detail.DexDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.List;

import stubs.backend.Req;

/** The DEX price and volume chart of each period, in the detail's K-line pager. */
public class DexKlineFragmentTest extends QuotationTestCase {

    @Test
    public void theDayChartDrawsAndTheWeekTabAsksForSevenDays() {
        DexDetailActivity.launch(app(), "0", "0x1f9840a85d5af5bf1d1762f925bdaddc4201f984",
                "0xd3d2e2692501a5c9ca623199d38826e513033a17", "UNI", "WETH");
        DexDetailActivity detail = startNext();
        DexKlineFragment day = fragment(detail, DexKlineFragment.class, "k_line_type", 0);
        // The chart turns visible only once the trend data is drawn, so the spinner check that
        // follows is meaningful only after this wait returns.
        waitUntil(() -> day.getView().findViewById(R.id.kline_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, day.getView().findViewById(R.id.pb_progress).getVisibility());
        List<Req> sent = sBackend.requests("/dex/coin/trend");
        // Only the first recorded trend request is checked here, and it belongs to the day page;
        // the week page's request is added to the same list later.
        assertEquals("0x1f9840a85d5af5bf1d1762f925bdaddc4201f984", sent.get(0).param("token_addr"));
        ((TabLayout) detail.findViewById(R.id.tl_k_line_tabs)).getTabAt(1).select();
        // The week page is looked up only after its tab is selected, so the lookup targets the
        // page that selection brings up.
        DexKlineFragment week = fragment(detail, DexKlineFragment.class, "k_line_type", 1);
        waitUntil(() -> week.getView().findViewById(R.id.kline_view).getVisibility() == View.VISIBLE);
        boolean asked = false;
        // Every recorded trend request is scanned instead of the last one, because the day page's
        // requests share this list and their order is not relied on.
        for (Req r : sBackend.requests("/dex/coin/trend")) asked |= "7".equals(r.param("day"));
        assertEquals(true, asked);
    }

    @Test
    public void anUnknownTokenShowsTheServersMessage() {
        DexDetailActivity.launch(app(), "0", "0xunknown", "0xd3d2e2692501a5c9ca623199d38826e513033a17", "UNI", "WETH");
        DexDetailActivity detail = startNext();
        DexKlineFragment day = fragment(detail, DexKlineFragment.class, "k_line_type", 0);
        waitUntil(() -> day.getView().findViewById(R.id.ll_line_price_exception).getVisibility() == View.VISIBLE);
        // The queued main-thread work is run once more before the message is read, so the check
        // does not depend on whether the text is set before or after the block turns visible.
        shadowIdle();
        assertEquals("该代币不存在", ((android.widget.TextView) day.getView().findViewById(R.id.tv_line_price_exception)).getText().toString());
        assertEquals(View.GONE, day.getView().findViewById(R.id.kline_view).getVisibility());
    }
}
