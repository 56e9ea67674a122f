/*
 * Robolectric tests that open the pair detail screen for a pair against a stub backend, then click
 * through it and check the visible texts, the requests the backend recorded, the rows it stored
 * and the activities the screen started. Each test begins with openPair, usually through
 * openLoaded so the header is filled first. started reads which fragment the next launched
 * activity hosts, and the tests cover a signed-in user, a signed-out user and a pair the server
 * has no candles for.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import static com.garvoria.hold.chart.ChartFeed.click;
import static com.garvoria.hold.ui.module.main.quotation.chart.ChartFragmentTest.loadedChart;
import static com.garvoria.hold.ui.module.main.quotation.chart.ChartFragmentTest.openPair;
import static com.garvoria.hold.chart.ChartFeed.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings.CoinNotificationSettingFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The pair detail screen as PairDetailFragment.launch opens it. */
public class PairDetailFragmentTest extends BackendTestCase {
    /** A 4 x 4 orange PNG, for coin icons the share picture loads. */
    static final String ICON = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEUlEQVR4nGP4PlkKjhiI4wAAuKIaQbeCdIkAAAAASUVORK5CYII=";

    /**
     * Opening returns before the pair data has arrived, so a non-empty exchange label is the
     * signal that the header is bound; checks on header texts made any earlier could race the
     * response.
     */
    private static FragmentActivity openLoaded(int pairId) {
        FragmentActivity activity = openPair(pairId, "BTC", "USDT", "binance").get();
        waitUntil(() -> text(activity.getWindow().getDecorView(), R.id.tv_coin_exchange).length() > 0);
        return activity;
    }

    /**
     * Robolectric's getNextStartedActivity takes the intent off the queue, so two calls in a row
     * see two separate launches. The helper returns null when nothing was started, which makes a
     * failed launch show up as an assertion failure rather than an exception.
     */
    private static String started(FragmentActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("fragment_class_name");
    }

    @Test
    public void headerChartAndTabsOfThePair() {
        FragmentActivity activity = openLoaded(1);
        View root = activity.getWindow().getDecorView();
        loadedChart(activity);
        // The candle request joins base and quote in lower case with an underscore, so BTC and
        // USDT become btc_usdt, and it passes the exchange exactly as given to openPair.
        assertTrue(sBackend.requests("/v2/coin/ohlcv").stream().anyMatch(r -> "btc_usdt".equals(r.param("symbol")) && "binance".equals(r.param("exchange"))));
        // Exactly one pair request is expected, so loading the chart must not fetch the pair
        // again.
        assertEquals(1, sBackend.requests("/v2/pairs/1").size());
        assertEquals("BTC", text(root, R.id.tv_coin_name));
        // The exchange passed as lower case binance is displayed capitalised.
        assertEquals("Binance", text(root, R.id.tv_coin_exchange));
        // The price must be bare digits with a decimal point, with no currency sign and no
        // grouping.
        assertTrue(text(root, R.id.tv_token_price).matches("\\d+\\.\\d+"));
        assertTrue(text(root, R.id.tv_token_rf_rate).endsWith("%"));
        TabLayout tabs = activity.findViewById(R.id.tl_tabs);
        List<String> names = new ArrayList<>();
        // Each tab draws its title in a custom view, so the label is read from its tv_title rather
        // than from the tab's own text.
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(text(tabs.getTabAt(i).getCustomView(), R.id.tv_title));
        // The order is checked as well as the labels.
        assertEquals(java.util.Arrays.asList("资讯", "交易对", "历史数据", "交易所"), names);
    }

    @Test
    public void watchlistAlertCurrencyAndRefresh() {
        signIn("13800000002");
        FragmentActivity activity = openLoaded(1);
        View root = activity.getWindow().getDecorView();
        // Before the click the follow label shows its not-yet-added text.
        assertEquals("加自选", text(root, R.id.tv_follow));
        // Bob has one watchlist group: the pair goes straight into it
        click(activity.findViewById(R.id.ll_add_to_watch_list_container));
        waitUntil(() -> "已添加".equals(text(root, R.id.tv_follow)));
        // The stub store must now hold the pair under group 3, which proves the add reached the
        // backend and did not only change the label.
        assertTrue(sBackend.store.where("optional_group_pairs", "group_id", "3").stream().anyMatch(r -> r.get("pair_id").getAsInt() == 1));

        click(activity.findViewById(R.id.tv_add_to_notification_container));
        Intent alert = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoinNotificationSettingFragment.class.getName(), alert.getStringExtra("fragment_class_name"));
        // The alert screen gets the pair through the fragment_arguments bundle under pair_id.
        assertEquals(1, alert.getBundleExtra("fragment_arguments").getInt("pair_id"));

        // The 24-hour figure is captured before the currency switch so it can be compared
        // afterwards.
        String usdVolume = text(root, R.id.tv_24_price);
        click(activity.findViewById(R.id.tv_settting));
        // The view_bg2 option in the settings popup selects CNY, as the wait that follows
        // confirms.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.view_bg2));
        waitUntil(() -> "CNY".equals(UserLoader.getDisplayCurrencyMark(activity)));
        // Only the last user-info write is checked, so earlier writes made during setup do not
        // matter.
        assertEquals("CNY", sBackend.requests("/v1/User/Info/Set").get(sBackend.requests("/v1/User/Info/Set").size() - 1).param("display_currency"));
        assertNotEquals(usdVolume, text(root, R.id.tv_24_price));

        click(activity.findViewById(R.id.tv_refresh));
        // Refresh must fetch the pair again, taking the count of pair requests from one to two.
        waitUntil(() -> sBackend.requests("/v2/pairs/1").size() == 2);
    }

    @Test
    public void loggedOutWatchlistAndAlertOpenLogin() {
        FragmentActivity activity = openLoaded(1);
        click(activity.findViewById(R.id.ll_add_to_watch_list_container));
        // Without a sign-in, both buttons launch the login screen instead of acting.
        assertEquals(LoginFragment.class.getName(), started(activity));
        click(activity.findViewById(R.id.tv_add_to_notification_container));
        assertEquals(LoginFragment.class.getName(), started(activity));
        // A signed-out click must not even ask for the watchlist groups.
        assertTrue(sBackend.requests("/v1/Exchange/Info/userExchangeOptionalGroupList").isEmpty());
    }

    @Test
    public void shareRefusedWithoutCandlesElseOpensTheSheet() {
        // pair 8 has no candles: the server hides the K-line frame (code 4002, page still sent)
        FragmentActivity hidden = openPair(8, "LTC", "BTC", "huobipro").get();
        // The chart frame becomes GONE once the server's reply has been handled.
        waitUntil(() -> hidden.findViewById(R.id.fl_container).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, hidden.findViewById(R.id.iv_ticker_price_exception).getVisibility());
        click(hidden.findViewById(R.id.tv_share_container));
        // The expected toast text includes its leading space.
        assertEquals(" 上线交易所后才能分享此页", ShadowToast.getTextOfLatestToast());

        // Coin 1 gets an icon before the screen opens, so the share picture has an icon to load.
        sBackend.store.find("coins", "coin_id", 1).addProperty("coin_icon", ICON);
        FragmentActivity activity = openLoaded(1);
        loadedChart(activity);
        ((TabLayout) activity.findViewById(R.id.tl_tabs)).getTabAt(2).select();
        click(activity.findViewById(R.id.tv_share_container));
        // The pair detail is taken as the activity's first fragment, and the share sheet is looked
        // for in that fragment's child manager.
        Fragment pairDetail = activity.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> pairDetail.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialogFragment));
    }
}
