/*
 * Drives the pair list for exchange id 3 inside the market shell through a price sort, a quote
 * pick in MoreSortFragment and the opening of a pair, and checks each step against the
 * /v2/exchange/pairsv2 requests the backend logged. The helper last() returns the newest request
 * for exchange 3, so each wait sees the effect of the latest click. The picker round trip runs in
 * a fixed order: a tab click yields the start Intent, the picker activity is started from it and
 * used, and the test hands the picker's result back to the shell with receiveResult.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;
import com.garvoria.hold.ui.module.main.quotation.more_sort.MoreSortFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformFragmentTest;

import org.junit.Test;

import java.util.List;

import stubs.backend.Req;

/** One exchange's pairs: price sort, the quote picker (MoreSortFragment mode 2), a pair. */
public class PlatformTabIconFragmentTest extends QuotationTestCase {

    /**
     * Walks the request log from the end, so the first match is the newest request with
     * exchange_id "3". It returns null when no such request exists, so callers chain param() onto
     * it only after the first load has completed.
     */
    private static Req last() {
        List<Req> all = sBackend.requests("/v2/exchange/pairsv2");
        for (int i = all.size() - 1; i >= 0; i--) if ("3".equals(all.get(i).param("exchange_id"))) return all.get(i);
        return null;
    }

    @Test
    public void huobiPairsSortByPricePickTheBtcQuoteAndOpenAPair() {
        FragmentActivity shell = market();
        PlatformFragmentTest.open(shell);
        // Picks the fragment whose "exchange" argument is 3; its first load holds three pairs, and
        // that count also shows in text_size.
        PlatformTabIconFragment huobi = fragment(shell, PlatformTabIconFragment.class, "exchange", 3);
        waitUntil(() -> huobi.getRecyclerViewAdapter().getData().size() == 3);
        assertEquals("3", ((TextView) huobi.getView().findViewById(R.id.text_size)).getText().toString());
        huobi.getView().findViewById(R.id.ccstv_sort_last).performClick();
        // Both conditions are needed: the sort param shows the click reached the backend, and the
        // size check shows the reloaded list was applied before the sort direction is read.
        waitUntil(() -> "price".equals(last().param("sort")) && huobi.getRecyclerViewAdapter().getData().size() == 3);
        // A first click on the last-price header sorts ascending.
        assertEquals("asc", last().param("sort_type"));
        huobi.getView().findViewById(R.id.linear_tab).performClick();
        Intent request = next();
        // The tab opens the picker through a generic host activity that is named by fragment
        // class, and the exchange id travels as CHANGE_TAB_ID.
        assertEquals(MoreSortFragment.class.getName(), request.getStringExtra("fragment_class_name"));
        assertEquals(3, request.getBundleExtra("fragment_arguments").getInt("CHANGE_TAB_ID"));
        BasicTitleBarFragmentActivity picker = start(BasicTitleBarFragmentActivity.class, request);
        GridView quotes = picker.findViewById(R.id.more_sort_gridView);
        waitUntil(() -> quotes.getAdapter().getCount() == 3); // 全部, USDT, BTC
        // Position 2 in the three-item grid (全部, USDT, BTC) is BTC, so both position and id are 2.
        quotes.performItemClick(null, 2, 2);
        // tv_right saves the pick into the picker's result, whose MoreSortFragment.TAG_ID extra
        // carries the chosen quote.
        picker.findViewById(R.id.tv_right).performClick();
        assertEquals("BTC", shadowOf(picker).getResultIntent().getStringExtra(MoreSortFragment.TAG_ID));
        shadowOf(shell).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The reload for the new quote sends query_quote_id BTC and narrows the list from three
        // pairs to two.
        waitUntil(() -> "BTC".equals(last().param("query_quote_id")) && huobi.getRecyclerViewAdapter().getData().size() == 2);
        assertEquals("BTC", ((TextView) huobi.getView().findViewById(R.id.text_tab)).getText().toString());
        // Tapping the first row of the filtered list opens PairDetailFragment.
        row((RecyclerView) huobi.getView().findViewById(R.id.rv_list), 0).performClick();
        assertEquals(PairDetailFragment.class.getName(), nextFragment());
    }

    /**
     * After BTC is picked once, saving the picker again without tapping a quote ends it with
     * RESULT_CANCELED, and that result leaves the tab label on BTC.
     */
    @Test
    public void savingThePickerAgainWithoutATapKeepsThePickedQuote() {
        FragmentActivity shell = market();
        PlatformFragmentTest.open(shell);
        PlatformTabIconFragment huobi = fragment(shell, PlatformTabIconFragment.class, "exchange", 3);
        waitUntil(() -> huobi.getRecyclerViewAdapter().getData().size() == 3);
        TextView name = huobi.getView().findViewById(R.id.text_tab);
        huobi.getView().findViewById(R.id.linear_tab).performClick();
        Intent request = next();
        BasicTitleBarFragmentActivity picker = start(BasicTitleBarFragmentActivity.class, request);
        GridView quotes = picker.findViewById(R.id.more_sort_gridView);
        waitUntil(() -> quotes.getAdapter().getCount() == 3);
        quotes.performItemClick(null, 2, 2);
        picker.findViewById(R.id.tv_right).performClick();
        shadowOf(shell).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Waiting for the label and the two-row list makes sure the first pick is fully applied
        // before the picker is opened again.
        waitUntil(() -> "BTC".equals(name.getText().toString()) && huobi.getRecyclerViewAdapter().getData().size() == 2);
        // the picker again, saved with no tab tapped
        huobi.getView().findViewById(R.id.linear_tab).performClick();
        Intent again = next();
        BasicTitleBarFragmentActivity second = start(BasicTitleBarFragmentActivity.class, again);
        GridView secondQuotes = second.findViewById(R.id.more_sort_gridView);
        waitUntil(() -> secondQuotes.getAdapter().getCount() == 3);
        // No grid item is tapped before saving, so the stored choice is not replaced.
        second.findViewById(R.id.tv_right).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
        // The cancelled result is still delivered, so the test shows that the fragment ignores it
        // instead of clearing the quote.
        shadowOf(shell).receiveResult(again, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertEquals("BTC", name.getText().toString());
    }
}
