/*
 * Writes an indicator's caption into the top of its area. The first entry is the indicator name
 * with its parameter values in parentheses, for example NAME(12,26). After it comes one
 * "output:value" entry per output, read at the timeline's selected index. Each entry goes through
 * the inherited drawText with its own paint from mParamPaints, and once drawText returns false the
 * remaining entries are dropped. Volume indicators format their values with the chart's volume
 * fraction digits, and all other indicators use the price fraction digits.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.garvoria.hold.chart.Indicator.Indicator;
import com.garvoria.hold.chart.Indicator.VolumeIndicator;
import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.DataProvider;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.util.GlobalHelper;
import com.garvoria.hold.chart.util.NumberUtil;
import com.garvoria.hold.chart.util.USDecimalFormat;

import java.text.DecimalFormat;

public class CommInfoPlotter extends InfoPlotter {
    /**
     * The pattern's eight decimals are replaced in the constructor by the chart manager's digit
     * counts, so with 2 price digits 1.5 prints as "1.50".
     */
    private final DecimalFormat numberFormat = new USDecimalFormat("0.00000000");
    private final DecimalFormat volumeNumberFormat = new USDecimalFormat("0.00000000");
    private String providerName;

    public CommInfoPlotter(ChartManager chartManager, String name, String providerName) {
        super(chartManager, name);

        this.providerName = providerName;

        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(chartManager.getPriceFractionDigits());
        numberFormat.setMinimumFractionDigits(chartManager.getPriceFractionDigits());

        volumeNumberFormat.setGroupingUsed(false);
        volumeNumberFormat.setMaximumFractionDigits(chartManager.getVolumFractionDigits());
        volumeNumberFormat.setMinimumFractionDigits(chartManager.getVolumFractionDigits());
    }

    @Override
    public void draw(Canvas canvas) {
        ChartManager chartManager = getChartManager();

        Area area = chartManager.Areas.get(getAreaName());
        Timeline timeline = chartManager.Timelines.get(getDataSourceName());
        // The provider key is the area name followed by providerName, so one plotter class can
        // serve several areas, each with its own provider.
        DataProvider provider = chartManager.DataProviders.get(getAreaName() + this.providerName);
        if(provider == null) {
            Log.w("CommInfoPlotter", String.format("InfoPlotter:%s  run draw. DataProvider is null", getName()));
            return;
        }
        Indicator indicator = provider.getIndicator();
        int evaluateSize = indicator.getEvaluationContext().size();
        // With no evaluated values there is nothing to show, so even the caption is skipped.
        if (indicator.getEvaluationContext().size() < 1)
            return;

        Rect rect = area.getRect();
        StringBuffer paintContext = new StringBuffer();

        paintContext.append(indicator.getIndicatorName());
        paintContext.append("(");

        int paramCount = indicator.getParameterCount();
        for (int i = 0; i < paramCount; ++i) {
            paintContext.append(GlobalHelper.formatParam(indicator.parameterAtIndex(i).getValue()));
            if (i != (paramCount - 1))
                paintContext.append(",");
        }
        paintContext.append(")");
        // If the caption itself cannot be drawn, no values are drawn either.
        if(!drawText(canvas, paintContext.toString(), rect, mParamPaints[0]))
            return;

        int selectIndex = timeline.getSelectedIndex();
        // An out-of-range selection falls back to the latest evaluated item, and this includes a
        // negative index when nothing is selected. For example, with 120 evaluated items the index
        // becomes 119.
        if (selectIndex < 0 || selectIndex >= evaluateSize)
            selectIndex = evaluateSize - 1;

        String numberString;
        int count = indicator.getOutputCount();
        for (int i = 0; i < count; i++) {
            OutputExpr output = indicator.output(i);

            paintContext.setLength(0);
            paintContext.append(output.getExprName());
            paintContext.append(":");

            if (indicator instanceof VolumeIndicator) {
                // Volume values go through formatVolume, with the volume fraction digits.
                numberString = NumberUtil.formatVolume(output.execute(selectIndex), volumeNumberFormat.getMaximumFractionDigits());
                paintContext.append(numberString);
            } else
                paintContext.append(numberFormat.format(output.execute(selectIndex)));

            // Paint index i+1 is used because index 0 belongs to the caption, so mParamPaints
            // needs at least one entry more than the output count.
            if(!drawText(canvas, paintContext.toString(), rect, mParamPaints[i+1]))
                break;
        }
    }
}
