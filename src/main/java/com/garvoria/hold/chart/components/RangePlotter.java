/*
 * Draws value labels right-aligned just inside a chart area's right edge. It reads the gradations
 * that the same-named Range computed and draws each at its pixel height. For the area named
 * ds.indic0 it draws one volume-formatted label for the range maximum instead.
 * setTextFractionDigits creates the number formats, so it must run before ordinary gradations are
 * drawn or measured. An optional money symbol prefix comes from the ChartManager.
 */
package com.garvoria.hold.chart.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.garvoria.hold.chart.theme.Theme;
import com.garvoria.hold.chart.util.NumberUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class RangePlotter extends Plotter {

    private NumberFormat mTextFormat;
    // format used for the numbers when measuring text
    private NumberFormat mTextMeasuringFormat;
    private boolean mPrefixEnabled = false;
    private final Paint mTextPaint;

    private final int mTextHeight;
    private final int mTextYOffset;

    public static final int RIGHT_PADDING = Plotter.dipToPx(5);

    public RangePlotter (ChartManager cm, final String name) {

        super(cm, name);

        Typeface tf = cm.getTemplateSettings().getTypeface();

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(tf);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setTextSize(Plotter.spToPx(10));

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Full line height from the font metrics' top to bottom. PositiveRange uses it, times 1.5,
        // as the smallest gap between gradations.
        mTextHeight = (int)Math.ceil(fm.bottom - fm.top);
        // Ascent is negative, so this is half the glyph height. Adding it to a y centres the text
        // on that y, e.g. ascent -28 and descent 7 give 10 after integer division.
        mTextYOffset = (int)-(fm.ascent + fm.descent) / 2;
    }

    public void setPrefixEnabled(boolean enabled) {
        mPrefixEnabled = enabled;
    }

    public void setTextFractionDigits(int digits) {

        // Equal minimum and maximum fraction digits keep labels a fixed width, e.g. 3 at two
        // digits prints as 3.00. Locale.US gives a dot separator, and grouping is off.
        mTextFormat = NumberFormat.getNumberInstance(Locale.US);
        mTextFormat.setGroupingUsed(false);
        mTextFormat.setMaximumFractionDigits(digits);
        mTextFormat.setMinimumFractionDigits(digits);

        mTextMeasuringFormat = NumberFormat.getNumberInstance(Locale.US);
        mTextMeasuringFormat.setGroupingUsed(false);
        mTextMeasuringFormat.setMaximumFractionDigits(digits);
        mTextMeasuringFormat.setMinimumFractionDigits(digits);
    }

    public int getTextHeight() {
        return mTextHeight;
    }

    @Override
    public void setup() {

    }

    @Override
    public void setup(Theme theme) {
        mTextPaint.setColor(theme.getTextColor(0));
    }

    @Override
    public void draw(Canvas canvas) {

        final ChartManager cm = getChartManager();

        final String areaName = getAreaName();

        Area area = cm.Areas.get(areaName);

        Range range = cm.Ranges.get(areaName);
        // With no Range under the area name, or a zero span, there is nothing to label.
        if (range == null || range.getRange() == 0.0)
            return;
        ArrayList<Double> gradations = range.getGradations();

        if (gradations.size() == 0)
            return;

        String symbol = (mPrefixEnabled ? cm.getMoneySymbol() : "");

        // With right alignment, x is where each label ends, 5 dip in from the area's right edge.
        int x = area.getRight() - RIGHT_PADDING;



        // The volume area shows only the maximum, at a fixed 50 px below its top.
        if ("ds.indic0".equals(areaName)){

           canvas.drawText(symbol+ NumberUtil.formatVolume(range.getMaxValue(),getChartManager().getVolumFractionDigits()), x, area.getTop() + 50, mTextPaint);
        } else {

            int listSize = gradations.size();
            for (int i = 0; i < listSize; i++) {

                double g = gradations.get(i);
                // Shifting by mTextYOffset centres the label on its gradation line.
                int y = range.toY(g) + mTextYOffset;

                // keep the text inside the area
                if (y > area.getBottom())
                    y = area.getBottom() - mTextYOffset;
                else if (y < area.getTop())
                    y = area.getTop() + mTextYOffset;

              canvas.drawText(symbol + mTextFormat.format(g), x, y, mTextPaint);
          }
        }
    }

    /**
     * Returns the truncated pixel width of the label that max would produce, using the same symbol
     * and the same formatting branch as draw.
     */
    public int getRequiredWidth(double max) {
        final ChartManager cm = getChartManager();
        String symbol = (mPrefixEnabled ? cm.getMoneySymbol() : "");

        float textWidth;

        if ("ds.indic0".equals(getAreaName())){
            String volumeString = NumberUtil.formatVolume(max,getChartManager().getVolumFractionDigits());
            textWidth = mTextPaint.measureText(symbol+volumeString);
        }else{
            textWidth = mTextPaint.measureText(symbol + mTextMeasuringFormat.format(max));
        }

        return (int)textWidth;
    }

}
