/*
 * Builds the guide values for an oscillator-style range that steps in tens. After padding is
 * removed, the pixel height of one ten-unit step decides which labels fit: 0/20/50/80/100, then
 * 20/50/80, then 20/80, or none. The values go into the inherited gradation list that range
 * plotters read.
 */
package com.garvoria.hold.chart.components;

public class KDJRange extends Range {
    public KDJRange(ChartManager cm, String name) {
        super(cm, name);
    }

    @Override
    public void updateGradations(int h) {
        mGradations.clear();

        if (getRange() <= 0.0)
            return;

        int plotterHeight = h - (getPaddingTop() + getPaddingBottom());

        if (plotterHeight < 1)
            return;

        double gradationInit = 10.0;

        int gradationHeight = toHeight(gradationInit);

        // If four steps are taller than the plot area, the labels could not be spread out, so the
        // list stays empty.
        if (gradationHeight << 2 > plotterHeight)
            return;

        // Rounds the minimum up to a multiple of ten so the loop lands on exact values such as
        // 20.0. For example, a minimum of -3 gives ceil(-0.3)*10 = -0.0, which is stored as 0.0.
        double min = Math.ceil(getMinValue() / gradationInit) * gradationInit;
        if (min == -0.0)
            min = 0.0;

        double value;
        if (gradationHeight << 2 >= Plotter.spToPx(24) ) {

            double max = getMaxValue();
            value = min;
            do {
                if (gradationHeight >= Plotter.spToPx(8)) {
                    if (value == 0.0 || value == 20.0 || value == 50.0 || value == 80.0 || value == 100.0)
                        mGradations.add(value);
                } else {
                    if (value == 20.0 || value == 50.0 || value == 80.0)
                        mGradations.add(value);
                }
                value += gradationInit;
            } while (value < max);

        } else {

            // Below this height even the 20 and 80 pair would crowd together.
            if (gradationHeight << 1 < 8)
                return;

            double max = getMaxValue();
            value = min;
            do {
                if (value == 20.0 || value == 80.0)
                    mGradations.add(value);
                value += gradationInit;
            } while (value < max);

        }
    }
}
