/*
 * Opens bitcoin's token page, selects the tab at index 4 and checks that HistoryFragment asks
 * /v2/coin/get_history for pair 1, then fills the high price and a ten-character date.
 */
package com.garvoria.hold.ui.module.token_detail.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivityTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** The token page's history tab: highs and lows of the main pair. */
public class HistoryFragmentTest extends QuotationTestCase {

    @Test
    public void bitcoinHistoryShowsItsHighsAndLows() {
        TokenDetailActivity detail = TokenDetailActivityTest.launch(1, 1);
        ((TabLayout) detail.findViewById(R.id.tl_tabs)).getTabAt(4).select();
        HistoryFragment history = fragment(detail, HistoryFragment.class, 0);
        // The views are read only after the fragment is no longer busy loading.
        waitUntil(() -> !history.isBusy());
        assertEquals("1", sBackend.requests("/v2/coin/get_history").get(0).param("pair_id"));
        TextView high = history.getView().findViewById(R.id.tv_history_hign);
        TextView when = history.getView().findViewById(R.id.tv_hign_time);
        assertFalse(high.getText().toString().isEmpty());
        // Ten characters: a four-digit year, then a two-digit month and a two-digit day, joined by
        // two dashes.
        assertEquals(10, when.getText().length()); // yyyy-MM-dd
    }
}
