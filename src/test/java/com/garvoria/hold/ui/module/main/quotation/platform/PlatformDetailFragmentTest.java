/*
 * Opens the exchange page for exchange id 3 named Huobi and checks its market tab. It expects
 * three bottom tabs, a nested pager whose tabs list "全部" first and BTC third, and a BTC list of
 * two pairs. Tapping the first BTC row must request the pair detail fragment with exchange
 * huobipro and a symbol ending in _btc. huobi() is public and static so other tests can open the
 * same page.
 */
package com.garvoria.hold.ui.module.main.quotation.platform;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.quotation.PlatformQuotationFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.quotation.PlatformQuotationViewpagerFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** An exchange's page, tab 行情: one list per quote currency, opening a pair. */
public class PlatformDetailFragmentTest extends QuotationTestCase {

    /**
     * The launch only issues the start request; startNext turns it into the activity the tests
     * use.
     */
    public static FragmentActivity huobi() {
        PlatformDetailFragment.launch(app(), 3, "Huobi");
        return startNext();
    }

    @Test
    public void huobiQuotesByQuoteCurrencyAndOpensAPair() {
        FragmentActivity page = huobi();
        TabLayout bottom = page.findViewById(R.id.platform_bottom);
        assertEquals(3, bottom.getTabCount());
        PlatformQuotationViewpagerFragment quotes = fragment(page, PlatformQuotationViewpagerFragment.class, 0);
        TabLayout quoteTabs = quotes.getView().findViewById(R.id.tl_total_pair_tabs);
        // The quote tabs fill in only after their data arrives, so the tab texts are read after
        // this wait.
        waitUntil(() -> quoteTabs.getTabCount() == 3);
        assertEquals("全部", String.valueOf(quoteTabs.getTabAt(0).getText()));
        assertEquals("BTC", String.valueOf(quoteTabs.getTabAt(2).getText()));
        quoteTabs.getTabAt(2).select();
        PlatformQuotationFragment btc = fragment(page, PlatformQuotationFragment.class, 2);
        waitUntil(() -> btc.getRecyclerViewAdapter().getData().size() == 2);
        row((RecyclerView) btc.getView().findViewById(R.id.rv_list), 0).performClick();
        Intent pair = next();
        assertEquals(PairDetailFragment.class.getName(), pair.getStringExtra("fragment_class_name"));
        Bundle args = pair.getBundleExtra("fragment_arguments");
        assertEquals("huobipro", args.getString("exchange"));
        // Only the suffix is checked, so the pair's base currency does not affect the result.
        assertEquals(true, args.getString("symbol").endsWith("_btc"));
    }
}
