/*
 * Checks the coin notification settings for user 1. The list screen shows four watched pairs, and
 * clicking one opens that pair's alert screen with its pair id. The alert screen reads its news
 * and price-anomaly switches from the backend and writes a change with the pair id in the request
 * path. A pair with no stored row shows the server defaults, and an unknown id shows the server's
 * message as a toast.
 */
package com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.profile.ProfileTestCase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The coin alerts of the watched pairs, and one pair's two switches. */
public class SelfSelectionNotificationSettingFragmentTest extends ProfileTestCase {

    @Test
    public void watchedPairsAreListedAndOneOpensItsAlerts() {
        signIn("13800000001");
        SelfSelectionNotificationSettingFragment.launch(RuntimeEnvironment.getApplication());
        RecyclerView list = openNext(SelfSelectionNotificationSettingFragment.class).getView().findViewById(R.id.rv_list);
        row(list, "ETH").performClick();
        // User 1 watches four pairs; the ETH row opens pair 2.
        assertEquals(4, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        Intent pair = nextStarted();
        assertEquals(CoinNotificationSettingFragment.class.getName(), pair.getStringExtra("fragment_class_name"));
        // The pair id travels in the argument bundle under `pair_id`.
        assertEquals(2, pair.getBundleExtra("fragment_arguments").getInt("pair_id"));
    }

    private View openPair(int pairId) {
        CoinNotificationSettingFragment.launch(RuntimeEnvironment.getApplication(), pairId);
        View root = openNext(CoinNotificationSettingFragment.class).getView();
        // The symbol text fills in once the pair's settings have loaded, so the switches are only
        // read after that.
        waitUntil(() -> ((TextView) root.findViewById(R.id.tv_coin_symbol)).length() > 0);
        return root;
    }

    @Test
    public void aPairsSwitchesAreReadAndSetByItsId() {
        signIn("13800000001");
        View btc = openPair(1);
        assertEquals("BTC重要资讯提醒", ((TextView) btc.findViewById(R.id.tv_news_notice_label)).getText().toString());
        View news = btc.findViewById(R.id.iv_news_switch);
        View anomaly = btc.findViewById(R.id.iv_price_anomaly_switch);
        // Pair 1's stored row has both switches on.
        assertTrue(news.isSelected() && anomaly.isSelected());
        news.performClick();
        waitUntil(() -> !news.isSelected());
        // Turning news off stores `information` as 0 and leaves `remind` at 1.
        JsonObject row = sBackend.store.where("coin_switches", "user_id", 1).get(0);
        assertEquals(0, row.get("information").getAsInt());
        assertEquals(1, row.get("remind").getAsInt());
        // the pair id goes in the path
        assertEquals(1, sBackend.requests("/v2/user/push/switch/1").stream().filter(r -> "0".equals(r.param("information"))).count());

        // a pair without a row yet: news on, anomaly off, as the server defaults
        View eth = openPair(2);
        assertTrue(eth.findViewById(R.id.iv_news_switch).isSelected());
        assertFalse(eth.findViewById(R.id.iv_price_anomaly_switch).isSelected());
    }

    @Test
    public void anUnknownPairShowsTheServersMessage() {
        signIn("13800000001");
        // Pair 999 does not exist, so the server's message is shown as a toast.
        CoinNotificationSettingFragment.launch(RuntimeEnvironment.getApplication(), 999);
        openNext(CoinNotificationSettingFragment.class);
        waitUntil(() -> "交易对不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
