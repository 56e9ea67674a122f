/*
 * Robolectric test of the DEX pair detail screen launched for the UNI/WETH pair. It checks the
 * title and price, the holder count, the numbers of K-line and detail tabs, a refresh that fetches
 * the detail again, the share sheet and the back button. launch is the shared entry point and text
 * reads a TextView.
 */
package com.garvoria.hold.ui.module.main.quotation.dex.detail;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.quotation.dex.detail.kline.DexKlineFragment;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** The DEX pair detail: price summary, K-line tabs, detail tabs, refresh, share. */
public class DexDetailActivityTest extends QuotationTestCase {

    /**
     * UNI is passed as the token address and UNI_WETH as the pair address; the detail request must
     * carry the latter.
     */
    static final String UNI = "0x1f9840a85d5af5bf1d1762f925bdaddc4201f984";
    static final String UNI_WETH = "0xd3d2e2692501a5c9ca623199d38826e513033a17";

    /**
     * DexDetailActivity.launch only sends an intent; startNext turns that started intent into a
     * running activity.
     */
    static DexDetailActivity launch() {
        DexDetailActivity.launch(app(), "0", UNI, UNI_WETH, "UNI", "WETH");
        return startNext();
    }

    private static String text(DexDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aPairShowsItsFiguresTabsAndRefreshes() {
        DexDetailActivity detail = launch();
        assertEquals("UNI/WETH", text(detail, R.id.tv_token_name));
        // The price is filled asynchronously and is shown with a leading dollar sign.
        waitUntil(() -> text(detail, R.id.tv_token_price).startsWith("$"));
        assertEquals(UNI_WETH, sBackend.requests("/dex/pair/detail").get(0).param("pair_addr"));
        // The holder count is shown unformatted, with no grouping.
        assertEquals("383000", text(detail, R.id.tv_address_num));
        assertEquals(6, ((TabLayout) detail.findViewById(R.id.tl_k_line_tabs)).getTabCount());
        TabLayout tabs = detail.findViewById(R.id.tl_tabs);
        // There are two detail tabs, and the pager must have a page for each.
        assertEquals(2, tabs.getTabCount());
        assertEquals("持币分布", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((ViewPager2) detail.findViewById(R.id.vp_pager)).getAdapter().getItemCount());
        detail.findViewById(R.id.tv_refresh).performClick();
        // Refresh must issue a second detail request.
        waitUntil(() -> sBackend.requests("/dex/pair/detail").size() == 2);
        DexKlineFragment day = fragment(detail, DexKlineFragment.class, 0);
        // Share is clicked only after the first K-line fragment stops reporting busy.
        waitUntil(() -> !day.isBusy());
        detail.findViewById(R.id.tv_share_container).performClick();
        // The share sheet is found by its TAG in the activity's own fragment manager.
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
        detail.findViewById(R.id.iv_back).performClick();
        // Back finishes the activity.
        assertEquals(true, detail.isFinishing());
    }
}
