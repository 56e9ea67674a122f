/*
 * Builds a value range that is symmetric around zero and its tick marks. update widens the range
 * to the larger absolute extreme of the ".m" and ".a" data providers. updateGradations then places
 * ticks in ± pairs, with the spacing chosen by calcInterval from the label text height of the ".r"
 * range plotter.
 */
package com.garvoria.hold.chart.components;

/**
 * 表示以0为中心的线形坐标
 */
public class ZeroCenteredRange extends Range {
    public ZeroCenteredRange(ChartManager chartManager, String dataSourceName) {
        super(chartManager, dataSourceName);
    }

    @Override
    public void updateGradations(int height) {
        // The old ticks are always cleared, so any early return leaves no ticks.
        mGradations.clear();

        double range = getRange();
        if (range <= 0) {
            return;
        }

        if (height < 1) {
            return;
        }

        double interval = calcInterval(height);
        if (interval <= 0) {
            return;
        }

        // Ticks sit at odd multiples of half an interval, ±0.5, ±1.5 and so on, up to the maximum
        // value. At least one pair is always added.
        double next = interval / 2;
        do {
            mGradations.add(next);
            mGradations.add(-next);
            next += interval;
        } while (next <= getMaxValue());
    }

    @Override
    public void update() {
        ChartManager chartManager = getChartManager();
        DataProvider dataProvider = chartManager.DataProviders.get(getName() + ".m");
        double minValue = Double.MAX_VALUE;
        double maxValue = -Double.MAX_VALUE;
        if (dataProvider != null) {
            minValue = Math.min(minValue, dataProvider.getMinValue());
            maxValue = Math.max(maxValue, dataProvider.getMaxValue());
        }

        dataProvider = chartManager.DataProviders.get(getName() + ".a");
        if (dataProvider != null) {
            minValue = Math.min(minValue, dataProvider.getMinValue());
            maxValue = Math.max(maxValue, dataProvider.getMaxValue());
        }

        // Takes the larger magnitude. For example, min −5 and max 3 give the range −5 to 5.
        minValue = Math.max(Math.abs(minValue), Math.abs(maxValue));

        setRange(-minValue, minValue);
    }

    private double calcInterval(int height) {
        RangePlotter plotter = (RangePlotter) getChartManager().Plotters.get(getName() + ".r");
        double minInterval = plotter.getTextHeight() * 1.5;
        // The preferred spacing is 1.5 text heights. It falls back to one text height, and then to
        // no ticks, when two labels will not fit.
        if (Math.floor(height / minInterval) < 2) {
            minInterval = plotter.getTextHeight();
            if (Math.floor(height / minInterval) < 2) {
                return 0;
            }
        }

        double range = getRange();

        // The segment count stays odd and grows by 2 while one segment, converted to pixels by
        // toHeight, is taller than the minimum spacing. It then steps back once. If 3 is already
        // too small the result is 1.
        int segments = 3;
        while (true) {
            if (toHeight(range / segments) > minInterval) {
                segments += 2;
            } else {
                segments -= 2;
                break;
            }
        }

        int divide = segments;

        return range / divide;
    }
}
