/*
 * Checks the rank tab of the market shell, which builds its category tabs from what the backend
 * returns (five here) and shows a retry view when that load fails. open() selects RANK_LIST in
 * tl_tabs by the enum's ordinal and then returns the first RankFragment.
 */
package com.garvoria.hold.ui.module.main.quotation.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTabs;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The rank tab of the market shell, one page per category. */
public class RankFragmentTest extends QuotationTestCase {

    private static RankFragment open(FragmentActivity shell) {
        ((TabLayout) shell.findViewById(R.id.tl_tabs)).getTabAt(QuotationTabs.RANK_LIST.ordinal()).select();
        return fragment(shell, RankFragment.class, 0);
    }

    @Test
    public void oneTabPerCategoryTheHotOneStyledApart() {
        RankFragment rank = open(market());
        TabLayout tabs = rank.getView().findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() == 5);
        assertEquals("市值榜", String.valueOf(tabs.getTabAt(0).getText()));
        // The first tab keeps the default text view, while the last one (热搜榜) gets a custom view,
        // which is how the hot list is styled apart.
        assertNull(tabs.getTabAt(0).getCustomView());
        assertEquals("热搜榜", ((TextView) tabs.getTabAt(4).getCustomView()).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheRetryWhichReloads() {
        JsonObject first = sBackend.store.table("rank_types").get(0);
        JsonElement columns = first.get("columns");
        // Setting the first rank type's columns to a plain string makes the load fail; the
        // original element is kept so it can be put back before the retry.
        first.addProperty("columns", "broken");
        RankFragment rank = open(market());
        View retry = rank.getView().findViewById(R.id.ll_loading_failure);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        first.add("columns", columns);
        // The retry reloads with the restored columns, and afterwards the failure view is GONE and
        // all five tabs exist, with the custom one last.
        retry.performClick();
        TabLayout tabs = rank.getView().findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() == 5);
        assertEquals(View.GONE, retry.getVisibility());
        assertNotNull(tabs.getTabAt(4).getCustomView());
    }
}
