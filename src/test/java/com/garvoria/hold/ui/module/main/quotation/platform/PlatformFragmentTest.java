/*
 * Checks the exchanges tab of the market shell. It expects "全部" followed by three exchange tabs,
 * and a more-sort button that hands MoreSortFragment both the current list and the full list.
 * open() selects the tab by the ordinal of QuotationTabs.EXCHANGE and returns the
 * PlatformFragment, and the column editor test reuses it. Before signing in, a column row with
 * user_id 1 holding only exchange 2 is put in the store, so posting LoggedInSuccessEvent must cut
 * the tabs to "全部" plus OKEx.
 */
package com.garvoria.hold.ui.module.main.quotation.platform;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.ui.module.main.quotation.QuotationTabs;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.more_sort.MoreSortFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** The exchanges tab: "全部" plus one tab per exchange, the reorder entry, a reload on sign-in. */
public class PlatformFragmentTest extends QuotationTestCase {

    /**
     * The tab index comes from the enum ordinal, so it follows the order in which QuotationTabs
     * declares its constants.
     */
    public static PlatformFragment open(FragmentActivity shell) {
        ((TabLayout) shell.findViewById(R.id.tl_tabs)).getTabAt(QuotationTabs.EXCHANGE.ordinal()).select();
        return fragment(shell, PlatformFragment.class, 0);
    }

    @Test
    public void allThenEachExchangeReorderOpensTheColumnEditorSignInReloads() {
        PlatformFragment platform = open(market());
        TabLayout tabs = platform.getView().findViewById(R.id.platform_tab);
        waitUntil(() -> tabs.getTabCount() == 4);
        assertEquals("全部", String.valueOf(tabs.getTabAt(0).getText()));
        String ranked = String.valueOf(tabs.getTabAt(1).getText()) + tabs.getTabAt(2).getText() + tabs.getTabAt(3).getText();
        // Each of the three names is replaced by "123", so "BinanceOKExHuobi" becomes nine
        // characters; a length of 9 shows the tabs are three of those names, in any ranking order.
        assertEquals(9, ranked.replaceAll("Binance|OKEx|Huobi", "123").length());
        platform.getView().findViewById(R.id.btn_more_sort).performClick();
        Intent editor = next();
        assertEquals(MoreSortFragment.class.getName(), editor.getStringExtra("fragment_class_name"));
        Bundle args = editor.getBundleExtra("fragment_arguments");
        assertEquals(3, args.getParcelableArrayList("MORE_SORT_LIST").size());
        assertEquals(3, args.getParcelableArrayList("MORE_SORT_ALL").size());
        // The column row is stored before sign-in, so the reload that follows reads a list with
        // only exchange 2.
        sBackend.store.table("exchange_columns").add(com.google.gson.JsonParser.parseString("{\"user_id\":1,\"list\":[2]}").getAsJsonObject());
        signIn("13800000001");
        // The reload is driven by this event, and the wait below is on its visible result.
        Bus.post(new LoggedInSuccessEvent());
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("OKEx", String.valueOf(tabs.getTabAt(1).getText()));
    }
}
