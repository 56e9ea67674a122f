/*
 * Robolectric test of the DEX tab in the market shell: a category load that fails shows the retry
 * text, and a retry that succeeds builds the category tabs. open is also used by the DEX list
 * tests.
 */
package com.garvoria.hold.ui.module.main.quotation.dex;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTabs;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The DEX tab's categories, and its retry text. */
public class DexFragmentTest extends QuotationTestCase {

    /**
     * The tab is selected by the ordinal of QuotationTabs.DEX, so it follows that enum's order,
     * and the first DexFragment instance is returned.
     */
    static DexFragment open(FragmentActivity shell) {
        ((TabLayout) shell.findViewById(R.id.tl_tabs)).getTabAt(QuotationTabs.DEX.ordinal()).select();
        return fragment(shell, DexFragment.class, 0);
    }

    @Test
    public void oneTabPerCategoryAfterARetry() {
        // Replacing the columns of the first category row makes the load fail; the original
        // element is kept so it can be put back.
        JsonObject first = sBackend.store.table("dex_types").get(0);
        JsonElement columns = first.get("columns");
        first.addProperty("columns", "unreadable");
        DexFragment dex = open(market());
        View retry = dex.getView().findViewById(R.id.tv_loading_failure);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        // The data is restored before the retry click, so the second request succeeds.
        first.add("columns", columns);
        retry.performClick();
        TabLayout tabs = dex.getView().findViewById(R.id.platform_tab);
        // Four tabs are expected once the retry succeeds, and the retry text must then be hidden.
        waitUntil(() -> tabs.getTabCount() == 4);
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals("市值", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("新币", String.valueOf(tabs.getTabAt(3).getText()));
    }
}
