package com.garvoria.hold.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garvoria.hold.chart.bean.DataItem;
import com.garvoria.hold.chart.bean.KLineData;
import com.garvoria.hold.chart.components.TemplateSettings;
import com.garvoria.hold.chart.theme.LightTheme;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

/**
 * Made-up bars fed to a Chart the way ChartFragment feeds it: the template settings, then
 * setCurrentDataSourceAlias("hold.alias", theme), then update(bars, true) with the bars
 * ChartPresenter builds (seconds times 1000), then a draw of the whole view.
 */
public final class ChartFeed {
    /** 2020-09-13 12:26:40 UTC; bars are 15 minutes apart. */
    public static final long T0 = 1600000000L;

    private ChartFeed() {
    }

    public static Chart chart(String main, String sub) {
        Chart chart = new Chart(RuntimeEnvironment.getApplication());
        TemplateSettings settings = chart.getChartManager().getTemplateSettings();
        settings.setShowVolumeIndicator(true);
        settings.setMainIndicatorName(main);
        settings.setIndicatorName(sub);
        settings.setTimeLine(false, false);
        chart.setCurrentDataSourceAlias("hold.alias", LightTheme.class);
        return chart;
    }

    /** Shows the bars on a new chart with these indicators, drawn once. */
    public static Chart show(String main, String sub, KLineData bars) {
        Chart chart = chart(main, sub);
        chart.update(bars, true);
        draw(chart);
        return chart;
    }

    /** Bars of {open, high, low, close, volume} from bar index first on. */
    public static KLineData bars(int first, double[]... ohlcv) {
        KLineData data = new KLineData();
        for (int i = 0; i < ohlcv.length; i++) {
            double[] b = ohlcv[i];
            data.Items.add(new DataItem((T0 + (first + i) * 900L) * 1000L, b[0], b[1], b[2], b[3], b[4], 0.0));
        }
        return data;
    }

    /** Bars that open, close, top and bottom at one price, volume 1. */
    public static KLineData closes(double... closes) {
        double[][] ohlcv = new double[closes.length][];
        for (int i = 0; i < closes.length; i++) {
            ohlcv[i] = new double[]{closes[i], closes[i], closes[i], closes[i], 1};
        }
        return bars(0, ohlcv);
    }

    /** Lays the chart out at 1080 x 1200 px and draws it, as the screen does. */
    public static Bitmap draw(Chart chart) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 1200);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1200, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws a laid-out view as the screen would and returns the texts it writes, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        return texts;
    }

    /** A user's tap: ButterKnife's listeners take one click per pass of the main looper. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
