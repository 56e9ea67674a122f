/*
 * Tests the token detail page, opened through the public static launch helper that other token
 * detail test classes reuse. That helper returns only after the coin name is filled, so callers
 * can read the header data at once. The main test checks the order of the first backend requests,
 * the five tabs, the pairs strip, the refresh button and the notification tip. Dismissing the tip
 * is stored in user settings, and a second launch confirms the tip stays gone.
 */
package com.garvoria.hold.ui.module.token_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.List;

import stubs.backend.Req;

/** The token detail page: header, top pairs strip, tabs, refresh and the one-time alert tip. */
public class TokenDetailActivityTest extends QuotationTestCase {

    /**
     * Starts the page with the activity's own launch helper, takes the resulting activity from
     * startNext, and waits until tv_coin_name has text.
     */
    public static TokenDetailActivity launch(int coinId, int pairId) {
        TokenDetailActivity.launch(app(), coinId, pairId);
        TokenDetailActivity detail = startNext();
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_coin_name)).length() > 0);
        return detail;
    }

    @Test
    public void bitcoinShowsItsHeaderPairsAndTabsRefreshesAndTipsOnce() {
        TokenDetailActivity detail = launch(1, 1);
        assertEquals("Bitcoin", ((TextView) detail.findViewById(R.id.tv_coin_name)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_token_price)).length() > 0);
        List<Req> all = sBackend.received;
        // Each index holds the first position of its path in the received log, or stays at -1;
        // later refreshes cannot move the indexes.
        int pairs = -1, kline = -1, coin = -1;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).path.endsWith("/v2/coin/pairs") && pairs < 0) pairs = i;
            if (all.get(i).path.endsWith("/v2/coin/kline/pair") && kline < 0) kline = i;
            if (all.get(i).path.endsWith("/v2/coin/1") && coin < 0) coin = i;
        }
        // The pairs list must be requested before the K-line, and the K-line before the coin
        // detail.
        assertTrue(pairs < kline && kline < coin);
        TabLayout tabs = detail.findViewById(R.id.tl_tabs);
        assertEquals(5, tabs.getTabCount());
        // The fifth tab, at index 4, shows its title in a custom view's tv_title.
        assertEquals("历史数据", ((TextView) tabs.getTabAt(4).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        RecyclerView strip = detail.findViewById(R.id.rv_pairs);
        assertEquals(2, count(strip));
        row(strip, 0).performClick();
        assertEquals(PairDetailFragment.class.getName(), nextFragment());
        detail.findViewById(R.id.tv_refresh).performClick();
        // A refresh repeats /v2/coin/1, so a count of two means exactly one refresh went out.
        waitUntil(() -> sBackend.requests("/v2/coin/1").size() == 2);
        shadowIdle();
        // Searched from the decor view, so the tip is found wherever it is attached in the window.
        android.view.View close = detail.getWindow().getDecorView().findViewById(R.id.iv_close_coin_notification_tips);
        assertTrue(close.isShown());
        close.performClick();
        assertFalse(UserSettingsLoader.needShowTokenDetailNotificationTips(app()));
        TokenDetailActivity again = launch(1, 1);
        shadowIdle();
        // After the close tap, a new page has no tip view at all.
        assertNull(again.getWindow().getDecorView().findViewById(R.id.iv_close_coin_notification_tips));
    }

    @Test
    public void withoutACoinIdThePageCloses() {
        // The intent has pair_id but no coin id, and the page finishes itself during setup.
        Intent noCoin = new Intent(app(), TokenDetailActivity.class).putExtra("pair_id", 1);
        assertTrue(start(TokenDetailActivity.class, noCoin).isFinishing());
    }
}
