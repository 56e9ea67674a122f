/*
 * Tests the pair's candle chart as hosted by the pair detail screen. It covers request parameters
 * and price digits, the period and indicator pickers, taps and long presses, pinch zoom, dragging
 * to load older bars, handing gestures to the page, ticker polling, and settings shared with the
 * full-screen chart. openPair and loadedChart are also used by ChartActivityTest. touch stores the
 * down time in mDownTime so that later events of the same gesture carry it, which means each
 * gesture must begin with an ACTION_DOWN sent through touch. Gestures are built from raw
 * MotionEvents dispatched straight to the chart, and the main looper is idled where timing
 * matters.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import static com.garvoria.hold.chart.ChartFeed.click;
import static com.garvoria.hold.chart.ChartFeed.text;
import static com.garvoria.hold.chart.ChartFeed.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.chart.Chart;
import com.garvoria.hold.chart.components.DataSource;
import com.garvoria.hold.chart.renderer.CandlestickPlotter;
import com.garvoria.hold.chart.renderer.EMLinePlotter;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import stubs.backend.Req;

/**
 * The pair's candle chart (ChartFragment) as the pair
 * detail screen hosts it, on candles the stand-in computes.
 */
public class ChartFragmentTest extends BackendTestCase {
    /**
     * Down time of the gesture in progress. touch sets it on ACTION_DOWN, and later events reuse
     * it until the next down; the cancelled-drag test also reads it directly.
     */
    private long mDownTime;

    /**
     * Launches the pair detail through its launch method, takes the intent the application
     * started, then builds and sets up its host. The controller is returned so tests can pause or
     * stop the screen.
     */
    static ActivityController<NoHaveTitleBarFragmentActivity> openPair(int pairId, String base, String quote, String exchange) {
        PairDetailFragment.launch(RuntimeEnvironment.getApplication(), base, quote, exchange, String.valueOf(pairId));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NoHaveTitleBarFragmentActivity.class, intent).setup();
    }

    /**
     * Waits for a data source holding at least one bar. The chart is looked up by id, so this
     * works in either host activity.
     */
    static Chart loadedChart(FragmentActivity activity) {
        Chart chart = activity.findViewById(R.id.chart);
        waitUntil(() -> chart.getDataSource() != null && chart.getDataSource().getDataCount() > 0);
        return chart;
    }

    /** Taps the item of the picker popup that the menu row opened. */
    static void pick(View menuRow, String item) {
        click(menuRow);
        // The popup is taken as the latest one the application shadow recorded, so this lookup has
        // to follow the click directly.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup grid = popup.getContentView().findViewById(R.id.gl_items);
        // Only TextView children whose text equals item exactly count; when none matches, the
        // search ends in an AssertionError.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof TextView && item.equals(((TextView) grid.getChildAt(i)).getText().toString())) {
                grid.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + item + " in the picker");
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Only a down event starts a new gesture time, and every other action reuses it.
        if (action == MotionEvent.ACTION_DOWN) mDownTime = now;
        view.dispatchTouchEvent(MotionEvent.obtain(mDownTime, now, action, x, y, 0));
    }

    /** Two fingers around (x, y), from apart to farther apart. */
    private void pinch(View view, float x, float y, float from, float to) {
        // Builds a two-pointer gesture: pointer 0 goes down, pointer 1 goes down, both move to the
        // wider spread, then pointer 1 goes up. Both fingers are placed symmetrically about x. In
        // the pinch test, from 100 and to 200 put the fingers at x−50 and x+50, then at x−100 and
        // x+100.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
        }
        float[] spreads = {from, from, to, to};
        // Pointer index 1 is shifted into the action, so the pointer-down and pointer-up apply to
        // the second finger.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)};
        long down = SystemClock.uptimeMillis();
        for (int k = 0; k < actions.length; k++) {
            MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
            for (int i = 0; i < 2; i++) {
                at[i] = new MotionEvent.PointerCoords();
                // Finger 0 sits spread/2 to the left of x and finger 1 spread/2 to the right.
                at[i].x = x + (i == 0 ? -spreads[k] : spreads[k]) / 2;
                at[i].y = y;
            }
            // The first down carries only pointer 0; each later event carries both.
            int count = k == 0 ? 1 : 2;
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), actions[k], count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // Ends the gesture with a single-pointer up at finger 0's last position, x − to/2.
        touch(view, MotionEvent.ACTION_UP, x - to / 2, y);
    }

    private void longPress(Chart chart, Rect r) {
        touch(chart, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        // Idling the main looper 1.5 seconds between down and up makes the chart see a long press
        // rather than a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        touch(chart, MotionEvent.ACTION_UP, r.centerX(), r.centerY());
    }

    private void tap(Chart chart, String area) {
        // texts runs before the area rectangle is read, the same order that every gesture in this
        // file keeps.
        texts(chart);
        Rect r = chart.getChartManager().Areas.get(area).getRect();
        touch(chart, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        touch(chart, MotionEvent.ACTION_UP, r.centerX(), r.centerY());
        // A second of idle time after the up lets the tap be handled before the caller checks its
        // effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int requests(String path) {
        return sBackend.requests(path).size();
    }

    private static Req last(String path) {
        List<Req> all = sBackend.requests(path);
        // Returns the most recent request on the path; it fails when none has been made yet.
        return all.get(all.size() - 1);
    }

    @Test
    public void candlesOfThePairWithItsPriceDigits() {
        Chart chart = loadedChart(openPair(1, "BTC", "USDT", "binance").get());
        // The first load uses the default 15-minute step with a limit of 500 bars, and the symbol
        // is the base and quote in lower case joined by an underscore.
        Req ohlcv = last("/v2/coin/ohlcv");
        assertEquals("binance", ohlcv.param("exchange"));
        assertEquals("btc_usdt", ohlcv.param("symbol"));
        assertEquals("15min", ohlcv.param("step"));
        assertEquals("500", ohlcv.param("limit"));
        DataSource ds = chart.getDataSource();
        assertEquals(500, ds.getDataCount());
        // the running 15-minute bar comes last
        long now = System.currentTimeMillis();
        // 900000 ms is one 15-minute step. The last bar starts on a step boundary within the last
        // two steps. For example, at now = 1,800,500 ms a last date of 1,800,000 passes, because
        // it leaves remainder 0 and is greater than 500.
        assertEquals(0, ds.getLastDate() % 900000);
        assertTrue(ds.getLastDate() <= now && ds.getLastDate() > now - 2 * 900000);
        // pair info gives BTC 2 price digits: the last price tag and the MA line read so
        assertEquals("1", last("/v2/common/pair_info").param("pair_id"));
        List<String> shown = texts(chart);
        // Locale.US keeps a point as the decimal separator in the expected text.
        assertTrue(shown.toString(), shown.contains(String.format(Locale.US, "%.2f", ds.getLast().Close)));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("MA5:\\d+\\.\\d{2}")));
    }

    @Test
    public void withoutPairInfoPricesShowFourDigits() {
        // no pair 99: the chart still draws the btc_usdt candles
        Chart chart = loadedChart(openPair(99, "BTC", "USDT", "binance").get());
        List<String> shown = texts(chart);
        // Without pair info, prices fall back to four decimals.
        assertTrue(shown.toString(), shown.contains(String.format(Locale.US, "%.4f", chart.getDataSource().getLast().Close)));
    }

    @Test
    public void timeLineFromThePeriodPicker() {
        FragmentActivity activity = openPair(1, "BTC", "USDT", "binance").get();
        Chart chart = loadedChart(activity);
        int before = requests("/v2/coin/ohlcv");
        // The time-line item switches to 1-minute bars with exactly one new request.
        pick(activity.findViewById(R.id.rl_time_unit), "分时");
        waitUntil(() -> requests("/v2/coin/ohlcv") == before + 1);
        assertEquals("1min", last("/v2/coin/ohlcv").param("step"));
        // The main plotter is looked up by its key: the time line draws with a line plotter.
        assertTrue(chart.getChartManager().Plotters.get("ds.main.m") instanceof EMLinePlotter);
        assertEquals("分时", text(activity.getWindow().getDecorView(), R.id.tv_time_unit));
        // candles of the same minute bars: no new request
        click(activity.findViewById(R.id.rb_1min));
        assertTrue(chart.getChartManager().Plotters.get("ds.main.m") instanceof CandlestickPlotter);
        // Idles the looper so that any request the radio click queued would already be counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, requests("/v2/coin/ohlcv"));
        // BTC minute volumes stay below 1000: they read with the pair's 4 volume digits, not its 2 price digits
        waitUntil(() -> chart.getDataSource().getDataItem(1).Date - chart.getDataSource().getDataItem(0).Date == 60000);
        List<String> shown = texts(chart);
        // Volume MA values read with four decimals here.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("MAVOL5:\\d+\\.\\d{4}")));
    }

    @Test
    public void tapsOnTheChartCycleItsIndicators() {
        ActivityController<NoHaveTitleBarFragmentActivity> screen = openPair(1, "BTC", "USDT", "binance");
        FragmentActivity activity = screen.get();
        Chart chart = loadedChart(activity);
        View root = activity.getWindow().getDecorView();
        // Each tap on the main area moves to the next main indicator in this order, and the fifth
        // tap comes back to MA.
        for (String next : new String[]{"EMA", "BOLL", "SAR", "EMPTY", "MA"}) {
            tap(chart, "ds.main");
            assertEquals(next, text(root, R.id.tv_main_indicator));
            assertEquals(next, chart.getChartManager().getTemplateSettings().getMainIndicatorName());
        }
        // the tapped indicators are kept through a picker use and saved on pause
        tap(chart, "ds.main");
        pick(activity.findViewById(R.id.rl_sub_indicator), "KDJ");
        assertEquals("EMA", text(root, R.id.tv_main_indicator));
        assertEquals("EMA", chart.getMainIndicator().getIndicatorName());
        // A tap on the sub area moves from the picked KDJ to RSI.
        tap(chart, "ds.indic1");
        assertEquals("RSI", text(root, R.id.tv_sub_indicator));
        assertEquals("RSI", chart.getSubIndicator().getIndicatorName());
        // Pausing the controller triggers the save, which the settings loader then reads back.
        screen.pause();
        assertEquals("EMA", UserSettingsLoader.getChartMainIndicator(activity, "MA"));
        assertEquals("RSI", UserSettingsLoader.getChartSubIndicator(activity, "EMPTY"));
    }

    @Test
    public void longPressShowsTheBarUntilATapOrThePeriodChanges() {
        FragmentActivity activity = openPair(1, "BTC", "USDT", "binance").get();
        Chart chart = loadedChart(activity);
        texts(chart);
        Rect main = chart.getChartManager().Areas.get("ds.main").getRect();
        // A long press selects a bar and puts the chart into drag mode.
        longPress(chart, main);
        assertTrue(chart.getTimeline().isSelect());
        assertEquals(Chart.Mode.Drag, chart.getMode());
        DataSource.DataItem bar = chart.getDataSource().getDataItem(chart.getTimeline().getSelectedIndex());
        List<String> shown = texts(chart);
        // The selected bar's info shows the open label and its open price with two decimals.
        assertTrue(shown.contains("开"));
        assertTrue(shown.toString(), shown.contains(String.format(Locale.US, "%.2f", bar.Open)));
        // a tap only clears it: the main indicator stays
        tap(chart, "ds.main");
        assertFalse(chart.getTimeline().isSelect());
        assertEquals("MA", text(activity.getWindow().getDecorView(), R.id.tv_main_indicator));

        longPress(chart, main);
        assertTrue(chart.getTimeline().isSelect());
        // Changing the period clears the selection and resets the mode to None, then requests
        // hourly bars.
        click(activity.findViewById(R.id.rb_1hour));
        assertFalse(chart.getTimeline().isSelect());
        assertEquals(Chart.Mode.None, chart.getMode());
        waitUntil(() -> "1hour".equals(last("/v2/coin/ohlcv").param("step")));
    }

    @Test
    public void pinchZoomsAndDraggingToTheLeftEdgeLoadsOlderBars() {
        FragmentActivity activity = openPair(1, "BTC", "USDT", "binance").get();
        Chart chart = loadedChart(activity);
        // a picker use fetches the same bars no more (counted below) and leaves older ones to load
        pick(activity.findViewById(R.id.rl_sub_indicator), "KDJ");
        ChartFragment fragment = FragmentManager.findFragment(chart);
        // Waits until the fragment is idle, so the picker's work does not disturb the request
        // counts below.
        waitUntil(() -> !fragment.isBusy());
        texts(chart);
        Rect main = chart.getChartManager().Areas.get("ds.main").getRect();
        long first = chart.getDataSource().getFirstDate();
        // spreading two fingers widens the candles, so fewer show
        int shown = chart.getTimeline().getLastIndex() - chart.getTimeline().getFirstIndex();
        // The fingers spread from 100 px apart to 200 px apart around the centre of the main area.
        pinch(chart, main.centerX(), main.centerY(), 100, 200);
        texts(chart);
        assertTrue(chart.getTimeline().getColumnWidth() > 19);
        assertTrue(chart.getTimeline().getLastIndex() - chart.getTimeline().getFirstIndex() < shown);
        // a short drag stays clear of the edge
        touch(chart, MotionEvent.ACTION_DOWN, main.left + 10, main.centerY());
        touch(chart, MotionEvent.ACTION_MOVE, main.left + 210, main.centerY());
        touch(chart, MotionEvent.ACTION_UP, main.left + 210, main.centerY());
        shadowOf(Looper.getMainLooper()).idle();
        // Still only the first load's request, because a 200-px drag does not reach the oldest
        // bar.
        assertEquals(1, requests("/v2/coin/ohlcv"));

        touch(chart, MotionEvent.ACTION_DOWN, main.left + 10, main.centerY());
        // A 20000-px drag scrolls to index 0, the oldest loaded bar, and releasing there asks for
        // older bars.
        touch(chart, MotionEvent.ACTION_MOVE, main.left + 20010, main.centerY());
        assertEquals(0, chart.getTimeline().getFirstIndex());
        touch(chart, MotionEvent.ACTION_UP, main.left + 20010, main.centerY());
        waitUntil(() -> chart.getDataSource().getDataCount() == 1000);
        Req older = last("/v2/coin/ohlcv");
        // reach is the oldest loaded bar's date in seconds, and type -1 asks for bars before it; a
        // first date of 900,000,000 ms is sent as 900000.
        assertEquals(String.valueOf(first / 1000), older.param("reach"));
        assertEquals("-1", older.param("type"));
        // 500 older 15-minute bars move the start back by 500 × 900000 ms = 450,000,000 ms,
        // bringing the count to 1000.
        assertEquals(first - 500 * 900000L, chart.getDataSource().getFirstDate());
    }

    /**
     * The same 20000-px drag as above, to the oldest loaded bar.
     */
    private void dragToTheOldest(Chart chart) {
        texts(chart);
        Rect main = chart.getChartManager().Areas.get("ds.main").getRect();
        touch(chart, MotionEvent.ACTION_DOWN, main.left + 10, main.centerY());
        touch(chart, MotionEvent.ACTION_MOVE, main.left + 20010, main.centerY());
        touch(chart, MotionEvent.ACTION_UP, main.left + 20010, main.centerY());
    }

    @Test
    public void theEndOfOnePeriodsHistoryLeavesOlderBarsOfTheNext() {
        FragmentActivity activity = openPair(1, "BTC", "USDT", "binance").get();
        Chart chart = loadedChart(activity);
        ChartFragment fragment = FragmentManager.findFragment(chart);
        // the month bars since 2017 all come at once: asking for older ones gets none
        pick(activity.findViewById(R.id.rl_time_unit), "1月");
        // Waits for the month request and an idle fragment before counting, so the count is the
        // full month set.
        waitUntil(() -> "1month".equals(last("/v2/coin/ohlcv").param("step")) && !fragment.isBusy());
        int months = chart.getDataSource().getDataCount();
        dragToTheOldest(chart);
        waitUntil(() -> "-1".equals(last("/v2/coin/ohlcv").param("type")) && !fragment.isBusy());
        // Asking for older month bars leaves the count unchanged.
        assertEquals(months, chart.getDataSource().getDataCount());

        // Switching to hourly bars makes older bars available again: one more request, type -1,
        // and 1000 bars.
        click(activity.findViewById(R.id.rb_1hour));
        waitUntil(() -> "1hour".equals(last("/v2/coin/ohlcv").param("step")) && !fragment.isBusy());
        int before = requests("/v2/coin/ohlcv");
        dragToTheOldest(chart);
        waitUntil(() -> chart.getDataSource().getDataCount() == 1000);
        assertEquals(before + 1, requests("/v2/coin/ohlcv"));
        assertEquals("-1", last("/v2/coin/ohlcv").param("type"));
    }

    @Test
    public void aCancelledSidewaysDragLeavesUpAndDownSwipesToThePage() {
        Chart chart = loadedChart(openPair(1, "BTC", "USDT", "binance").get());
        texts(chart);
        Rect main = chart.getChartManager().Areas.get("ds.main").getRect();
        touch(chart, MotionEvent.ACTION_DOWN, main.centerX(), main.centerY());
        touch(chart, MotionEvent.ACTION_MOVE, main.centerX() + 100, main.centerY());
        // the page takes the gesture over
        touch(chart, MotionEvent.ACTION_CANCEL, main.centerX() + 100, main.centerY());
        // the next swipe goes up: the chart leaves it to the page
        touch(chart, MotionEvent.ACTION_DOWN, main.centerX(), main.centerY());
        // A false return shows that the chart did not consume the vertical move after the
        // cancelled drag.
        assertFalse(chart.dispatchTouchEvent(MotionEvent.obtain(mDownTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                main.centerX(), main.centerY() - 100, 0)));
        touch(chart, MotionEvent.ACTION_UP, main.centerX(), main.centerY() - 100);
    }

    @Test
    public void pickersPollingAndFullScreen() {
        // the start-up config sets the candle polling interval
        sBackend.store.table("layout_config").get(0).getAsJsonObject("app_init").addProperty("polling_update_ohlcv_interval", 1);
        // Building the main activity fetches the start-up config. The wait confirms that the
        // interval of 1 is stored before the pair opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> UserSettingsLoader.getAppConfig(RuntimeEnvironment.getApplication()).getAppInit().getPollingUpdateOhlcvInterval() == 1);

        FragmentActivity activity = openPair(1, "BTC", "USDT", "binance").get();
        Chart chart = loadedChart(activity);
        long start = System.currentTimeMillis();
        // At least two ticker requests within 5 seconds show that polling follows the configured
        // interval.
        waitUntil(() -> requests("/v2/ws/pair_ticker") >= 2);
        assertTrue(System.currentTimeMillis() - start < 5000);
        assertEquals("1", last("/v2/ws/pair_ticker").param("pair_id"));
        assertEquals("15min", last("/v2/ws/pair_ticker").param("step"));

        // Picks the week period, BOLL and MACD in turn; each one updates both its label and the
        // chart.
        pick(activity.findViewById(R.id.rl_time_unit), "1周");
        waitUntil(() -> "1week".equals(last("/v2/coin/ohlcv").param("step")));
        pick(activity.findViewById(R.id.rl_main_indicator), "BOLL");
        pick(activity.findViewById(R.id.rl_sub_indicator), "MACD");
        View root = activity.getWindow().getDecorView();
        assertEquals("1周", text(root, R.id.tv_time_unit));
        assertEquals("BOLL", chart.getMainIndicator().getIndicatorName());
        assertEquals("MACD", text(root, R.id.tv_sub_indicator));
        assertEquals("MACD", chart.getSubIndicator().getIndicatorName());

        // The full-screen intent carries the lower-case symbol, the exchange and the numeric pair
        // id.
        click(activity.findViewById(R.id.iv_all_screen));
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("btc_usdt", full.getStringExtra("symbol"));
        assertEquals("binance", full.getStringExtra("exchange"));
        assertEquals(1, full.getIntExtra("pair_id", -1));
    }

    @Test
    public void settingsAreRememberedAndOpenChartsKeptInStep() {
        ActivityController<NoHaveTitleBarFragmentActivity> pairScreen = openPair(1, "BTC", "USDT", "binance");
        FragmentActivity pair = pairScreen.get();
        loadedChart(pair);
        // KDJ and the hourly period are set here so the full-screen chart can be checked for them
        // after the save.
        pick(pair.findViewById(R.id.rl_sub_indicator), "KDJ");
        click(pair.findViewById(R.id.rb_1hour));
        click(pair.findViewById(R.id.iv_all_screen));
        Intent full = shadowOf(pair).getNextStartedActivity();
        // Pausing saves KDJ and the hourly period; stopping leaves the pair screen alive behind
        // the full-screen one for the sync checks below.
        pairScreen.pause().stop();

        // the full-screen chart opens with what the pair screen saved on pause
        ChartActivity chartScreen = Robolectric.buildActivity(ChartActivity.class, full).setup().get();
        Chart chart = loadedChart(chartScreen);
        assertEquals("KDJ", chart.getSubIndicator().getIndicatorName());
        assertEquals("1hour", last("/v2/coin/ohlcv").param("step"));
        // The full-screen chart requests hourly bars and checks its hourly radio button from the
        // saved settings.
        assertTrue(((android.widget.RadioButton) chartScreen.findViewById(R.id.rb_1hour)).isChecked());

        // a change there reaches the chart left open behind it
        pick(chartScreen.findViewById(R.id.rl_main_indicator), "EMA");
        // The stopped pair screen's label and chart both follow the change made on the full-screen
        // chart.
        assertEquals("EMA", text(pair.getWindow().getDecorView(), R.id.tv_main_indicator));
        Chart behind = pair.findViewById(R.id.chart);
        assertEquals("EMA", behind.getMainIndicator().getIndicatorName());
        // so does the minute line: the chart behind draws it from minute bars
        pick(chartScreen.findViewById(R.id.rl_time_unit), "分时");
        // Waits until the chart behind has at least two bars one minute (60000 ms) apart, then
        // checks that it draws them as a line.
        waitUntil(() -> behind.getDataSource().getDataCount() > 1
                && behind.getDataSource().getDataItem(1).Date - behind.getDataSource().getDataItem(0).Date == 60000);
        assertTrue(behind.getChartManager().Plotters.get("ds.main.m") instanceof EMLinePlotter);
    }
}
