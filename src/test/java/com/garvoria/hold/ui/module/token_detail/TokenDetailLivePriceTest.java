package com.garvoria.hold.ui.module.token_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.cache.PollingTickerRequestParamsManager;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Live prices: the home screen polls the tickers of the price views shown and they update. */
public class TokenDetailLivePriceTest extends QuotationTestCase {

    @Test
    public void theHeaderPriceFollowsTheMarketWhileTheAppRuns() {
        start(MainActivity.class, new android.content.Intent(app(), MainActivity.class));
        TokenDetailActivity detail = TokenDetailActivityTest.launch(1, 1);
        TextView price = detail.findViewById(R.id.tv_token_price);
        String before = price.getText().toString();
        sBackend.store.find("coins", "coin_id", 1).addProperty("base_usd", 86000); // the market doubles
        waitUntil(() -> !before.equals(price.getText().toString()));
        // the header's pair, beside those of the pair-list tab the pager keeps laid out
        assertTrue(Arrays.asList(sBackend.requests("v2/ws/pair_price").get(0).param("pair_id").split(",")).contains("1"));
        assertNotEquals(before, price.getText().toString());
    }

    @Test
    public void leavingTheDetailOfAnotherExchangesPairStopsPollingWhatItPolled() {
        start(MainActivity.class, new android.content.Intent(app(), MainActivity.class));
        Set<Integer> before = new HashSet<>(PollingTickerRequestParamsManager.getInstance().getParams());
        // BTC on its second exchange (pair 6); the header moves on to the pair of the coin's detail (1)
        TokenDetailActivity.launch(app(), 1, 6);
        ActivityController<TokenDetailActivity> detail = Robolectric.buildActivity(TokenDetailActivity.class, next()).setup();
        waitUntil(() -> ((TextView) detail.get().findViewById(R.id.tv_coin_name)).length() > 0);
        detail.pause().stop().destroy();
        assertEquals(before, new HashSet<>(PollingTickerRequestParamsManager.getInstance().getParams()));
    }
}
