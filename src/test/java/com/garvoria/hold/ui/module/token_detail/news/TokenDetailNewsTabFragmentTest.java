/*
 * Tests the news tab of bitcoin's page. That fragment, at index 0, is found without selecting a
 * tab. The expected row count comes from the store: articles of coin 1 whose card is not 99,
 * capped at 10 for the first page. A banner sits in the adapter header and shifts article rows
 * down by one. Closing the banner is remembered, so a second launch adds no header.
 */
package com.garvoria.hold.ui.module.token_detail.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivityTest;

import org.junit.Test;

/** The token page's news tab with its banner; a closed banner stays away. */
public class TokenDetailNewsTabFragmentTest extends QuotationTestCase {

    @Test
    public void bitcoinNewsUnderItsBannerOpenAnArticle() {
        TokenDetailActivity detail = TokenDetailActivityTest.launch(1, 1);
        TokenDetailNewsTabFragment news = fragment(detail, TokenDetailNewsTabFragment.class, 0);
        int expected = 0;
        // Counts coin 1's articles whose card is not 99.
        for (com.google.gson.JsonObject a : sBackend.store.where("articles", "coin_id", 1)) if (a.get("card").getAsInt() != 99) expected++; // no weibo cards
        // Copied to an effectively final local so the lambda can use it.
        int news0 = expected;
        // With 14 qualifying articles, 10 rows are expected; with 6 articles, 6 rows.
        waitUntil(() -> news.getRecyclerViewAdapter().getData().size() == Math.min(news0, 10));
        assertEquals("1", sBackend.requests("/v1/Article/Info/CoinFeed").get(0).param("coin_id"));
        // The most recent banner request uses pos 2.
        assertEquals("2", sBackend.requests("/v1/Banner/Info/Index").get(sBackend.requests("/v1/Banner/Info/Index").size() - 1).param("pos"));
        assertEquals(1, news.getRecyclerViewAdapter().getHeaderLayoutCount());
        String url = news.getRecyclerViewAdapter().getData().get(0).getH5Url();
        // Row 1 is the first article, because the banner header takes row 0; its URL was read from
        // data index 0.
        row((RecyclerView) news.getView().findViewById(R.id.rv_list), 1).performClick();
        Intent post = next();
        assertEquals(PostDetailFragment.class.getName(), post.getStringExtra("fragment_class_name"));
        assertEquals(url, post.getBundleExtra("fragment_arguments").getString("URL"));
    }

    @Test
    public void aClosedBannerIsNotAdded() {
        TokenDetailActivity detail = TokenDetailActivityTest.launch(1, 1);
        TokenDetailNewsTabFragment news = fragment(detail, TokenDetailNewsTabFragment.class, 0);
        waitUntil(() -> news.getRecyclerViewAdapter().getHeaderLayoutCount() == 1);
        // Row 0 is the banner header, which holds the close button.
        row((RecyclerView) news.getView().findViewById(R.id.rv_list), 0).findViewById(R.id.iv_close_ad).performClick();
        TokenDetailActivity again = TokenDetailActivityTest.launch(1, 1);
        TokenDetailNewsTabFragment fresh = fragment(again, TokenDetailNewsTabFragment.class, 0);
        // Waits for data, so the header decision has been made before it is counted.
        waitUntil(() -> !fresh.getRecyclerViewAdapter().getData().isEmpty());
        assertEquals(0, fresh.getRecyclerViewAdapter().getHeaderLayoutCount());
    }
}
