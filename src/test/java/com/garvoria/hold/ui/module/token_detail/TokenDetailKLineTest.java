/*
 * Tests the K-line area of the token detail page: a candle chart in a ChartFragment for the main
 * pair, and one path chart per period in BaseKLineFragment instances, toggled by iv_switch_chart.
 * open builds the activity from the intent the launch helper queues. charts and pathChart look
 * fragments up in the activity's fragment manager. loadedPath shows one period's path chart the
 * way a user would and waits until it is drawn. Assertions read backend request parameters and the
 * texts drawn by chart views through ChartFeed.
 */
package com.garvoria.hold.ui.module.token_detail;

import static com.garvoria.hold.chart.ChartFeed.texts;
import static com.garvoria.hold.chart.ChartFeed.click;
import static com.garvoria.hold.chart.ChartFeed.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.chart.Chart;
import com.garvoria.hold.ui.module.main.quotation.chart.ChartFragment;
import com.garvoria.hold.ui.module.token_detail.k_line_category.BaseKLineFragment;
import com.garvoria.hold.ui.widget.KlineView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.Req;

/** The K-line area of the token detail screen (TokenDetailKLineViewHolder). */
public class TokenDetailKLineTest extends BackendTestCase {
    /**
     * Unlike TokenDetailActivityTest.launch, this does not wait for the header; it sets up a new
     * activity from the intent TokenDetailActivity.launch left on the application.
     */
    private static TokenDetailActivity open(int coinId, int pairId) {
        TokenDetailActivity.launch(RuntimeEnvironment.getApplication(), coinId, pairId);
        return Robolectric.buildActivity(TokenDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /**
     * Collects every ChartFragment currently added; the tests expect exactly one, also after a
     * refresh replaces it.
     */
    private static List<ChartFragment> charts(TokenDetailActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChartFragment).map(f -> (ChartFragment) f).collect(Collectors.toList());
    }

    /**
     * Matches on the k_line_type argument, which equals the tab index; throws AssertionError when
     * no such fragment is added yet.
     */
    private static BaseKLineFragment pathChart(TokenDetailActivity activity, int tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseKLineFragment && f.getArguments().getInt("k_line_type") == tab) return (BaseKLineFragment) f;
        }
        throw new AssertionError("no path chart " + tab);
    }

    /** The path chart of one period, shown as the user does: the switch, then the period's tab. */
    private static KlineView loadedPath(TokenDetailActivity activity, int tab) {
        // Clicks the switch only while the path chart is hidden, because each click toggles and a
        // second click would hide it again.
        if (activity.findViewById(R.id.ll_path_chart).getVisibility() != View.VISIBLE) click(activity.findViewById(R.id.iv_switch_chart));
        ((TabLayout) activity.findViewById(R.id.tl_k_line_tabs)).getTabAt(tab).select();
        View view = pathChart(activity, tab).getView();
        KlineView line = view.findViewById(R.id.kline_view);
        // Loaded means the progress bar is gone and the KlineView has no pending layout, so its
        // drawn texts match the data.
        waitUntil(() -> view.findViewById(R.id.pb_progress).getVisibility() == View.GONE && !line.isLayoutRequested());
        return line;
    }

    @Test
    public void candlesOfTheMainPairOrThePathChart() {
        TokenDetailActivity activity = open(1, 1);
        View root = activity.getWindow().getDecorView();
        // The chart view is looked up only once the single ChartFragment has a view.
        waitUntil(() -> charts(activity).size() == 1 && charts(activity).get(0).getView() != null);
        Chart chart = charts(activity).get(0).getView().findViewById(R.id.chart);
        // Waits for a data source holding at least one candle.
        waitUntil(() -> chart.getDataSource() != null && chart.getDataSource().getDataCount() > 0);
        assertEquals("1", sBackend.requests("/v2/coin/kline/pair").get(0).param("coin_id"));
        // Pair 1 is fetched as btc_usdt on binance, the same pair named in tv_explain below.
        assertTrue(sBackend.requests("/v2/coin/ohlcv").stream().anyMatch(r -> "btc_usdt".equals(r.param("symbol")) && "binance".equals(r.param("exchange"))));
        assertEquals("BTC/USDT Binance", text(root, R.id.tv_explain));

        // One switch hides the candle chart, and the caption changes to the coin name plus 全网.
        click(activity.findViewById(R.id.iv_switch_chart));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_kline_chart).getVisibility());
        assertEquals("Bitcoin 全网", text(root, R.id.tv_explain));

        // a refresh puts a new chart in place of the old one and shows it; one tap switches again
        ChartFragment first = charts(activity).get(0);
        click(activity.findViewById(R.id.tv_refresh));
        // A second K-line request and a different fragment object show the chart was replaced, not
        // reloaded in place.
        waitUntil(() -> sBackend.requests("/v2/coin/kline/pair").size() == 2 && charts(activity).get(0) != first);
        assertEquals(1, charts(activity).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_kline_chart).getVisibility());
        // After a refresh the switch icon is the kline-switch drawable again, matching the candle
        // chart being shown.
        assertEquals(R.drawable.icon_chart_switch_kline, shadowOf(((ImageView) activity.findViewById(R.id.iv_switch_chart)).getDrawable()).getCreatedFromResId());
        click(activity.findViewById(R.id.iv_switch_chart));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_kline_chart).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_path_chart).getVisibility());
        click(activity.findViewById(R.id.iv_switch_chart));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_kline_chart).getVisibility());
        assertEquals("BTC/USDT Binance", text(root, R.id.tv_explain));
    }

    @Test
    public void pathChartOfEachPeriod() {
        TokenDetailActivity activity = open(1, 1);
        List<String> days = new ArrayList<>();
        // One candles request per period, six in all, each for coin 1 and pair 1.
        waitUntil(() -> sBackend.requests("/v2/coin/detail/candles").size() == 6);
        for (Req r : sBackend.requests("/v2/coin/detail/candles")) {
            days.add(r.param("day"));
            assertEquals("1", r.param("coin_id"));
            assertEquals("1", r.param("pair_id"));
        }
        // containsAll ignores order, because the six requests may arrive in any order.
        assertTrue(days.containsAll(Arrays.asList("1", "7", "30", "90", "365", "720")));
        // a day of 15-minute prices: five ruler prices, highest first, then times of day
        List<String> day = texts(loadedPath(activity, 0));
        // The first five drawn texts are the price ruler, parsed as numbers.
        List<Double> ruler = day.subList(0, 5).stream().map(Double::valueOf).collect(Collectors.toList());
        assertTrue(day.toString(), day.get(0).matches("\\d+\\.\\d{2}") && ruler.get(0) > ruler.get(4));
        // they sit on the quarter lines, so they step by quarters of the range
        for (int i = 1; i < 5; i++) assertEquals(ruler.get(0) - ruler.get(4), 4 * (ruler.get(i - 1) - ruler.get(i)), 0.05);
        // The sixth text is the first time label: two digits, a dash, two digits, then hour and
        // minute.
        assertTrue(day.toString(), day.get(5).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // a week shows dates, a year months
        assertTrue(texts(loadedPath(activity, 1)).get(5).matches("\\d\\d-\\d\\d-\\d\\d"));
        assertTrue(texts(loadedPath(activity, 4)).get(5).matches("\\d\\d-\\d\\d"));
    }

    @Test
    public void pathChartOfAPairWithoutDataShowsTheServersMessage() {
        // Coin 4 with pair 8 has no candle data, so the day chart (tab 0) shows the exception view
        // with the server's message.
        TokenDetailActivity activity = open(4, 8);
        View day = pathChart(activity, 0).getView();
        waitUntil(() -> day.findViewById(R.id.ll_line_price_exception).getVisibility() == View.VISIBLE);
        assertEquals("该交易对暂无K线数据", text(day, R.id.tv_line_price_exception));
    }

    @Test
    public void touchReadsOutThePoint() {
        TokenDetailActivity activity = open(1, 1);
        KlineView view = loadedPath(activity, 0);
        long now = SystemClock.uptimeMillis();
        // A single down event at a quarter of the width and 10 px from the top; no up event
        // follows, so the readout is still drawn when the texts are read.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 4f, 10, 0));
        List<String> shown = texts(view);
        // the touched point's time, then its price and 24h amount under the server's series names
        int at = shown.indexOf(shown.stream().filter(t -> t.startsWith("价格(CNY):")).findFirst().orElse(null));
        assertTrue(shown.toString(), at > 0);
        assertTrue(shown.get(at - 1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(shown.get(at + 1).startsWith("成交额(CNY):"));
    }
}
