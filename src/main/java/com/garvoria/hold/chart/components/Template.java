package com.garvoria.hold.chart.components;

import com.garvoria.hold.chart.renderer.TimelinePlotter;
import com.garvoria.hold.chart.theme.Theme;
import com.garvoria.hold.chart.util.Event;

public class Template {

    /**
     * Load the default chart template.
     *
     * @param chartManager the chart manager to set up
     * @param themeClass {@code Class} of the Theme derived class
     */
    public static void loadTemplate(ChartManager chartManager, String name, String apiKey, Class<? extends Theme> themeClass) {
        DefaultTemplate.loadChartTemplate(chartManager, name, apiKey, themeClass);
    }

    /**
     * Measures an area by the required height of its main timeline plotter.
     */
    public static Event.Listener getTimelineAreaMeasuringListener(final ChartManager chartManager, final String areaGroupName) {
        return new Event.Listener() {
            @Override
            public void onEvent(final Object sender, final Object data) {
                final Area area = (Area)sender;
                final int[] dimensions = (int[])data;

                Plotter plotter = chartManager.Plotters.get(area.getName() + Plotter.NAME_MAIN);
                if (plotter instanceof TimelinePlotter) {
                    // The required height is truncated to whole pixels.
                    int height = (int)((TimelinePlotter)plotter).getRequiredHeight();
                    area.setMeasuredDimension(dimensions[0], height);
                }
            }
        };
    }
}
