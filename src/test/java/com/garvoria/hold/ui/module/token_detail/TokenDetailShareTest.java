/*
 * Tests the share button of the token page. For bitcoin, it first waits until the news tab has
 * loaded and its presenter is idle, then expects the share dialog and a request for the coin icon.
 * When has_ohlcv is set to 0 on pair 4 before launch, the tap shows a toast instead.
 */
package com.garvoria.hold.ui.module.token_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.token_detail.news.TokenDetailNewsTabFragment;

import org.junit.Test;

/** Sharing a screenshot of the token page; refused for a coin that trades nowhere yet. */
public class TokenDetailShareTest extends QuotationTestCase {

    @Test
    public void theShareDialogOpensWithThePageImage() {
        TokenDetailActivity detail = TokenDetailActivityTest.launch(1, 1);
        TokenDetailNewsTabFragment news = fragment(detail, TokenDetailNewsTabFragment.class, 0);
        // The page must be settled, with news data present and the presenter idle, before its
        // image is taken.
        waitUntil(() -> !news.getRecyclerViewAdapter().getData().isEmpty() && !news.getPresenter().isBusy());
        detail.findViewById(R.id.tv_share_container).performClick();
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
        assertFalse(sBackend.requests("/img/coin/btc.png").isEmpty()); // the coin icon in the shared card
    }

    @Test
    public void aCoinWithoutMarketDataCannotBeShared() {
        // Set before launch so the page reads pair 4 as having no market data.
        sBackend.store.find("pairs", "pair_id", 4).addProperty("has_ohlcv", 0);
        TokenDetailActivity detail = TokenDetailActivityTest.launch(4, 4);
        detail.findViewById(R.id.tv_share_container).performClick();
        // The expected toast text starts with a space and is compared exactly.
        assertEquals(" 上线交易所后才能分享此页", toast());
    }
}
