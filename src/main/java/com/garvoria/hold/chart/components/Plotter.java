/*
 * Base for everything drawn on the chart. Each plotter keeps its ChartManager and a dotted name:
 * the first component names its data source and the first two joined name its area, which
 * subclasses use as keys into the manager's maps. At construction it makes two paints for
 * drawDebugInfo, a random fill colour and its inverse, which outline the area and write the class
 * name. Static helpers turn dip and sp sizes into whole pixels.
 */
package com.garvoria.hold.chart.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.garvoria.hold.chart.theme.Theme;
import com.garvoria.hold.chart.util.GlobalHelper;

public abstract class Plotter extends NamedObject {

    protected String TAG = getClass().getSimpleName();

    /**
     * Suffixes added to a range or area name to build the keys of its related plotters and
     * providers, as Range.update does with NAME_MAIN and NAME_AVERAGE.
     */
    public static final String NAME_MAIN = ".m";
    public static final String NAME_RANGE = ".r";
    public static final String NAME_TIME = ".t";
    public static final String NAME_INFO = ".i";
    public static final String NAME_SELECTION = ".s";
    public static final String NAME_GRID = ".g";
    public static final String NAME_AVERAGE = ".a";
    public static final String NAME_DECORATION = ".d";
    public static final String NAME_BACKGROUND = ".b";


    /**
     * The cast truncates, so 1.7 raw pixels becomes 1.
     */
    public static int dipToPx(int dip) {
        return (int)GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, dip);
    }

    public static int spToPx(int sp) {
        return (int)GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }


    protected ChartManager mChartManager;
    Paint mRectPaint;
    Paint mTextPaint;

    protected final int mPartDrawCount = 10;

    public Plotter(ChartManager cm, final String name) {
        super(name);
        mChartManager = cm;
        initDebugPaint();
    }
    private void initDebugPaint() {
        mRectPaint = new Paint();
        mRectPaint.setColor(getRandomColor());
        mTextPaint =new Paint();
        int _color = mRectPaint.getColor();

        // keep the alpha, invert the color channels
        int col =(((_color >> 24) & 0xff) << 24)
                |((255 - ((_color >> 16) & 0xff) ) << 16)
                |((255 - ((_color >> 8) & 0xff)  ) << 8)
                |(255 - (_color & 0xff));

        // For example, 0xFF204060 becomes 0xFFDFBF9F, so the label stands out from the rectangle.
        mTextPaint.setColor(col);
        mTextPaint.setTextSize(20);
    }
    /**
     * Specify internal setup.
     */
    public abstract void setup();

    /**
     * Specify external setup from a Theme.
     */
    public abstract void setup(Theme theme);

    public ChartManager getChartManager() {
        return mChartManager;
    }

    public abstract void draw(Canvas canvas);

    protected  void drawDebugInfo(Canvas canvas) {
        Area area = getChartManager().Areas.get(getAreaName());
        canvas.drawRect(area.getRect(),mRectPaint);
        // The baseline sits 20 px below the area top, matching the text size set in
        // initDebugPaint.
        canvas.drawText(getClass().getSimpleName(),area.getLeft(),area.getTop() + 20,mTextPaint);
    }
    private int getRandomColor() {
        // Math.random()*1000 lies in [0,1000), and % 255 maps it to [0,255), so each channel ends
        // up between 0 and 254.
        int red = (int) (Math.random() * 1000.0 % 255.0);
        int green = (int) (Math.random() * 1000.0 % 255.0);
        int blue = (int) (Math.random() * 1000.0 % 255.0);
        return Color.argb(255,red,green,blue);
    }
}
