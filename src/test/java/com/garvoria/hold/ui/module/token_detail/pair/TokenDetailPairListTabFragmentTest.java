/*
 * Opens ethereum's page (coin 2, pair 2), selects the tab at index 2 and checks that two pairs are
 * listed. Tapping the pair with id 7 opens a page whose arguments carry pair_id 7 and symbol
 * eth_btc.
 */
package com.garvoria.hold.ui.module.token_detail.pair;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivityTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** The token page's pairs tab, opening a pair. */
public class TokenDetailPairListTabFragmentTest extends QuotationTestCase {

    @Test
    public void ethereumPairsListAndOneOpens() {
        TokenDetailActivity detail = TokenDetailActivityTest.launch(2, 2);
        ((TabLayout) detail.findViewById(R.id.tl_tabs)).getTabAt(2).select();
        TokenDetailPairListTabFragment pairs = fragment(detail, TokenDetailPairListTabFragment.class, 0);
        waitUntil(() -> pairs.getRecyclerViewAdapter().getData().size() == 2);
        // The row order is not fixed, so this picks whichever row holds pair 7.
        int btcQuoted = pairs.getRecyclerViewAdapter().getData().get(0).getPairWrap().getPairId() == 7 ? 0 : 1;
        row((RecyclerView) pairs.getView().findViewById(R.id.rv_list), btcQuoted).performClick();
        Bundle args = next().getBundleExtra("fragment_arguments");
        assertEquals(7, args.getInt("pair_id"));
        assertEquals("eth_btc", args.getString("symbol"));
    }
}
