/*
 * Builds a chart through ChartFeed with a main and a sub indicator, feeds it bars and draws it at
 * 1080 x 1200, then reads the chart manager's area map, the data source's update mode and counts,
 * indicator outputs and pixel colours. After changing template settings, a test calls
 * setCurrentDataSourceAlias with the current alias and draws again, and reads area heights only
 * after that draw. Stored indicator parameters are saved through SettingsUtil before the chart is
 * shown, and the tests check that the chart built afterwards uses them.
 */
package com.garvoria.hold.chart;

import static com.garvoria.hold.chart.ChartFeed.bars;
import static com.garvoria.hold.chart.ChartFeed.closes;
import static com.garvoria.hold.chart.ChartFeed.draw;
import static com.garvoria.hold.chart.ChartFeed.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.chart.Indicator.Indicator;
import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.DataSource;
import com.garvoria.hold.chart.components.TemplateSettings;
import com.garvoria.hold.chart.settings.ParamValue;
import com.garvoria.hold.chart.settings.SettingsUtil;
import com.garvoria.hold.chart.theme.DefaultTheme;
import com.garvoria.hold.chart.util.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The chart library fed as ChartFragment feeds it. */
public class ChartTest extends BackendTestCase {
    /**
     * Tolerance for double results, since moving averages and recursive smoothing accumulate
     * rounding.
     */
    private static final double E = 1e-9;

    /**
     * Returns -1 for an absent area, so a missing row fails the height check instead of throwing a
     * NullPointerException.
     */
    private static int height(Chart chart, String area) {
        Area a = chart.getChartManager().Areas.get(area);
        return a == null ? -1 : a.getHeight();
    }

    @Test
    public void rowsFollowTheSettings() {
        Chart chart = show("MA", "EMPTY", closes(1, 2, 3, 4, 5));
        // ChartFeed turns the volume row on, so ds.indic0 exists; the "EMPTY" sub name adds no
        // ds.indic1.
        assertTrue(height(chart, "ds.indic0") > 0);
        assertNull(chart.getChartManager().Areas.get("ds.indic1"));
        int mainWithVolume = height(chart, "ds.main");

        TemplateSettings settings = chart.getChartManager().getTemplateSettings();
        settings.setIndicatorName("KDJ");
        // Re-selecting the same alias with no theme argument rebuilds the rows from the changed
        // settings; the draw then lays them out so the heights can be read.
        chart.setCurrentDataSourceAlias(chart.getDsAlias());
        draw(chart);
        assertTrue(height(chart, "ds.indic1") > 0);
        // The new sub row takes its height from the main area.
        assertTrue(height(chart, "ds.main") < mainWithVolume);

        // no volume row, and the template's own default sub name "I" is no indicator
        settings.setShowVolumeIndicator(false);
        settings.setIndicatorName(new TemplateSettings().getIndicatorName());
        chart.setCurrentDataSourceAlias(chart.getDsAlias());
        draw(chart);
        assertNull(chart.getChartManager().Areas.get("ds.indic0"));
        assertNull(chart.getChartManager().Areas.get("ds.indic1"));
        // With neither row, the main area fills the whole charts area.
        assertEquals(height(chart, "ds.charts"), height(chart, "ds.main"));
    }

    @Test
    public void fetchedBarsMergeAndIndicatorsFollow() {
        Chart chart = show("MA", "EMPTY", closes(1, 2, 3, 4, 5, 6, 7, 8, 9, 10));
        DataSource ds = chart.getDataSource();
        Indicator ma = chart.getMainIndicator();
        assertEquals(DataSource.UPDATE_MODE_REFRESH, ds.getUpdateMode());
        // The last bar is index 9: (T0 + 9 * 900) * 1000 ms.
        assertEquals((ChartFeed.T0 + 9 * 900) * 1000, ds.getLastDate());

        // the running bar ticks: same time, new close
        chart.update(bars(9, new double[]{10, 20, 10, 20, 1}), false);
        // A bar with the last bar's time replaces it, so the count stays 10.
        assertEquals(DataSource.UPDATE_MODE_UPDATE, ds.getUpdateMode());
        assertEquals(10, ds.getDataCount());
        // MA5 at bar 9 is now over closes 6, 7, 8, 9 and the new 20, giving 10.
        assertEquals((6 + 7 + 8 + 9 + 20) / 5.0, ma.output(0).execute(9), E);
        chart.update(bars(9, new double[]{10, 20, 10, 20, 1}), false);
        // An identical repeat of that bar changes nothing.
        assertEquals(DataSource.UPDATE_MODE_DONOTHING, ds.getUpdateMode());

        // two newer bars
        chart.update(bars(10, new double[]{21, 21, 21, 21, 1}, new double[]{22, 22, 22, 22, 1}), false);
        assertEquals(DataSource.UPDATE_MODE_APPEND, ds.getUpdateMode());
        assertEquals(12, ds.getDataCount());
        // MA5 at the new last index 11 averages 8, 9, 20, 21, 22 = 16.
        assertEquals((8 + 9 + 20 + 21 + 22) / 5.0, ma.output(0).execute(11), E);

        // three older bars (loading more)
        chart.update(bars(-3, new double[]{-2, -2, -2, -2, 1}, new double[]{-1, -1, -1, -1, 1}, new double[]{0, 0, 0, 0, 1}), false);
        // Bars older than the first are put at the head, so every earlier index moves up by 3.
        assertEquals(DataSource.UPDATE_MODE_HEAD_APPEND, ds.getUpdateMode());
        assertEquals(15, ds.getDataCount());
        assertEquals((ChartFeed.T0 - 3 * 900) * 1000, ds.getFirstDate());
        // Index 4 is the former bar 1 (close 2): its window -2, -1, 0, 1, 2 averages 0.
        assertEquals((-2 - 1 + 0 + 1 + 2) / 5.0, ma.output(0).execute(4), E);
        assertEquals((8 + 9 + 20 + 21 + 22) / 5.0, ma.output(0).execute(14), E);

        // the last bar again with the one before it: merged in place
        chart.update(bars(10, new double[]{21, 21, 21, 21, 1}, new double[]{32, 32, 32, 32, 1}), false);
        // Overlapping bars trigger a full refresh; the count stays 15 and only the last close
        // changes to 32.
        assertEquals(DataSource.UPDATE_MODE_REFRESH, ds.getUpdateMode());
        assertEquals(15, ds.getDataCount());
        assertEquals((8 + 9 + 20 + 21 + 32) / 5.0, ma.output(0).execute(14), E);
    }

    /**
     * Samples the pixel at the bar's centre x and the y of the midpoint between open and close,
     * which lies inside the candle body.
     */
    private static int bodyColour(Chart chart, Bitmap bitmap, int index) {
        DataSource.DataItem bar = chart.getDataSource().getDataItem(index);
        int y = chart.getChartManager().Ranges.get("ds.main").toY((bar.Open + bar.Close) / 2);
        return bitmap.getPixel(chart.getTimeline().toItemCenter(index), y);
    }

    @Test
    public void barsTakeTheUsersRiseAndFallColours() {
        int green = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.chart_positive);
        int red = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.chart_negative);
        // a falling bar, then a rising one
        Chart chart = show("EMPTY", "EMPTY", bars(0, new double[]{12, 12.5, 9.5, 10, 1}, new double[]{10, 12.5, 9.5, 12, 1}));
        // Drawn again only to get a bitmap; show already drew once.
        Bitmap bitmap = draw(chart);
        assertEquals(red, bodyColour(chart, bitmap, 0));
        assertEquals(green, bodyColour(chart, bitmap, 1));
        // Pixel (1, 1) is outside any bar, so it shows the light theme's background.
        assertEquals(ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.light_chart_view_bg), bitmap.getPixel(1, 1));

        // Alice's setting is red for a rise; the dark theme as on the full-screen chart
        signIn("13800000001");
        // Passing DefaultTheme re-reads the theme and the signed-in user's colours; the falling
        // bar 0 is now drawn green.
        chart.setCurrentDataSourceAlias(chart.getDsAlias(), DefaultTheme.class);
        bitmap = draw(chart);
        assertEquals(green, bodyColour(chart, bitmap, 0));
        assertEquals(red, bodyColour(chart, bitmap, 1));
        assertEquals(ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.chart_view_bg), bitmap.getPixel(1, 1));
    }

    @Test
    public void storedParametersApplyToTheirArea() {
        // Saved before the chart is shown, so the indicators built by show read these values.
        SettingsUtil.saveMainParamValues("MA", Arrays.asList(new ParamValue(7), new ParamValue(14), new ParamValue(30)));
        SettingsUtil.saveSubParamValues("MACD", Arrays.asList(new ParamValue(3), new ParamValue(6), new ParamValue(4)));
        // Sub parameters are stored as one string under a key built from the indicator name.
        assertEquals("MACD.MACD(3,6,4)", SpUtil.getString("INDICATOR_SUB_MACD"));

        Chart chart = show("MA", "MACD", closes(10, 10, 10, 10, 10, 12));
        assertEquals("MA7", chart.getMainIndicator().output(0).getExprName());
        assertEquals("MA30", chart.getMainIndicator().output(2).getExprName());
        // EMA(C,3) - EMA(C,6) after one jump of 2, then DEA = EMA(DIF,4)
        double dif = 2.0 / 4 * 2 - 2.0 / 7 * 2, dea = 2.0 / 5 * dif;
        Indicator macd = chart.getSubIndicator();
        assertEquals(dif, macd.output(0).execute(5), E);
        // The MACD bar line is twice DIF minus DEA.
        assertEquals((dif - dea) * 2, macd.output(2).execute(5), E);
    }

    @Test
    public void parametersOutOfRangeAreClampedAndNamedAsUsed() {
        // MA periods run 2..1000; -1 asks for the default (5)
        SettingsUtil.saveMainParamValues("MA", Arrays.asList(new ParamValue(-1), new ParamValue(1), new ParamValue(5000)));
        Indicator ma = show("MA", "EMPTY", closes(1, 2, 3, 4, 5, 6)).getMainIndicator();
        // -1 falls back to 5, 1 is raised to 2, 5000 is lowered to 1000, and the line names show
        // the values actually used.
        assertEquals("MA5", ma.output(0).getExprName());
        assertEquals("MA2", ma.output(1).getExprName());
        assertEquals("MA1000", ma.output(2).getExprName());
        assertEquals((2 + 3 + 4 + 5 + 6) / 5.0, ma.output(0).execute(5), E);
        // MA2 at bar 5 averages only closes 5 and 6.
        assertEquals((5 + 6) / 2.0, ma.output(1).execute(5), E);
    }
}
