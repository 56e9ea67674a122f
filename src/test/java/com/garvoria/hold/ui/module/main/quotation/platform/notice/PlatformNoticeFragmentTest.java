/*
 * Checks the notice tab of Binance's exchange page by selecting bottom tab 2. The list is expected
 * to hold the store's articles for exchange 1, capped at ten, and the feed request must name
 * exchange 1. Tapping the first row must open the post detail fragment with that row's H5 URL.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.notice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformDetailFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** An exchange's page, tab 公告: the exchange's news, opening one. */
public class PlatformNoticeFragmentTest extends QuotationTestCase {

    @Test
    public void binanceNewsListsItsArticlesAndOpensOne() {
        PlatformDetailFragment.launch(app(), 1, "Binance");
        FragmentActivity page = startNext();
        ((TabLayout) page.findViewById(R.id.platform_bottom)).getTabAt(2).select();
        PlatformNoticeFragment notice = fragment(page, PlatformNoticeFragment.class, 0);
        int expected = sBackend.store.where("articles", "exchange_id", 1).size();
        // The first load is expected to hold at most ten rows: with 14 stored articles the wait is
        // for 10, with 4 it is for 4.
        waitUntil(() -> notice.getRecyclerViewAdapter().getData().size() == Math.min(expected, 10));
        assertEquals("1", sBackend.requests("/v1/Article/Info/ExchangeFeed").get(0).param("exchange_id"));
        // The URL is read before the click, so the assertion compares against the row's own data.
        String url = notice.getRecyclerViewAdapter().getData().get(0).getH5Url();
        row((RecyclerView) notice.getView().findViewById(R.id.rv_list), 0).performClick();
        Intent post = next();
        assertEquals(PostDetailFragment.class.getName(), post.getStringExtra("fragment_class_name"));
        assertEquals(url, post.getBundleExtra("fragment_arguments").getString("URL"));
    }
}
