/*
 * Tests the full-screen chart activity, built from the intent that the pair screen's full-screen
 * button launches. openFullScreen reuses openPair and loadedChart from ChartFragmentTest. The
 * first test checks the header, the chart background colour, and the watchlist, alert and refresh
 * buttons. The second checks that a candle error shows the server's message. The third checks that
 * share refuses with a toast until the pair detail has loaded and then opens the share dialog.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import static com.garvoria.hold.chart.ChartFeed.texts;
import static com.garvoria.hold.chart.ChartFeed.click;
import static com.garvoria.hold.ui.module.main.quotation.chart.ChartFragmentTest.loadedChart;
import static com.garvoria.hold.ui.module.main.quotation.chart.ChartFragmentTest.openPair;
import static com.garvoria.hold.chart.ChartFeed.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.chart.Chart;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings.CoinNotificationSettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The full-screen chart, as the pair chart's full-screen button opens it. */
public class ChartActivityTest extends BackendTestCase {
    /**
     * The pair screen is built only for its full-screen button. The chart activity is then built
     * and set up from the intent that the click launched.
     */
    private static ChartActivity openFullScreen(int pairId, String base, String quote, String exchange) {
        FragmentActivity pair = openPair(pairId, base, quote, exchange).get();
        click(pair.findViewById(R.id.iv_all_screen));
        return Robolectric.buildActivity(ChartActivity.class, shadowOf(pair).getNextStartedActivity()).setup().get();
    }

    @Test
    public void darkChartWithHeaderWatchlistAlertAndRefresh() {
        signIn("13800000002");
        ChartActivity activity = openFullScreen(1, "BTC", "USDT", "binance");
        View root = activity.getWindow().getDecorView();
        Chart chart = loadedChart(activity);
        // The title is filled only after the pair detail arrives, so the test waits for it before
        // reading the header.
        waitUntil(() -> text(root, R.id.tv_title).length() > 0);
        assertEquals("BTC(Binance)", text(root, R.id.tv_title));
        // The last price is checked only for its shape, digits then a point then digits, and the
        // change rate only for its trailing percent sign.
        assertTrue(text(root, R.id.tv_last).matches("\\d+\\.\\d+"));
        assertTrue(text(root, R.id.tv_rf_rate).endsWith("%"));
        texts(chart);
        // Draws the chart into an offscreen bitmap of its own size and samples the pixel at (1,
        // 1), near the corner, which must equal the chart background colour resource.
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        assertEquals(ContextCompat.getColor(activity, R.color.chart_view_bg), bitmap.getPixel(1, 1));

        click(activity.findViewById(R.id.ll_add_to_watch_list_container));
        // The follow label changes only after the watchlist request returns, hence the wait.
        waitUntil(() -> "已添加".equals(text(root, R.id.tv_follow)));
        click(activity.findViewById(R.id.tv_add_to_notification_container));
        // The alert button opens notification settings through a generic fragment host, which is
        // named by its fragment_class_name extra.
        assertEquals(CoinNotificationSettingFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra("fragment_class_name"));

        // The counts are taken before the tap, so refresh must make exactly one more detail
        // request and one more ticker request.
        int details = sBackend.requests("/v2/pairs/1").size(), tickers = sBackend.requests("/v2/ws/pair_ticker").size();
        click(activity.findViewById(R.id.tv_refresh));
        waitUntil(() -> sBackend.requests("/v2/pairs/1").size() == details + 1 && sBackend.requests("/v2/ws/pair_ticker").size() == tickers + 1);
    }

    @Test
    public void candleErrorsShowTheServersMessage() {
        // For this pair the candle request comes back as an error, and the exception panel becomes
        // visible with the message the server sent.
        ChartActivity activity = openFullScreen(8, "LTC", "BTC", "huobipro");
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> activity.findViewById(R.id.ll_price_exception).getVisibility() == View.VISIBLE);
        assertEquals("该交易对暂无K线数据", text(root, R.id.tv_price_exception));
    }

    @Test
    public void shareWaitsForThePairThenOpensTheSheet() {
        // no pair 99: its candles load by symbol, its detail never comes
        ChartActivity missing = openFullScreen(99, "BTC", "USDT", "binance");
        loadedChart(missing);
        click(missing.findViewById(R.id.tv_share_container));
        // Sharing before the pair detail has loaded only shows this toast.
        assertEquals("页面内容尚未加载完成，请稍后再试", ShadowToast.getTextOfLatestToast());

        // Sets coin 1's icon to the value PairDetailFragmentTest defines before the pair opens, so
        // the detail that loads carries that icon.
        sBackend.store.find("coins", "coin_id", 1).addProperty("coin_icon", PairDetailFragmentTest.ICON);
        ChartActivity activity = openFullScreen(1, "BTC", "USDT", "binance");
        loadedChart(activity);
        // Waiting for the title makes sure the pair detail is in before share is tapped, unlike
        // the first case.
        waitUntil(() -> text(activity.getWindow().getDecorView(), R.id.tv_title).length() > 0);
        click(activity.findViewById(R.id.tv_share_container));
        // The share sheet is added as a fragment, so it is found by type among the activity's
        // fragments.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialogFragment));
    }
}
