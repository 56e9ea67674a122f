/*
 * Background plotter for a range area. Its draw leaves the canvas untouched, while construction
 * and paint come from BackgroundPlotter.
 */
package com.garvoria.hold.chart.components;

import android.graphics.Canvas;

import com.garvoria.hold.chart.renderer.BackgroundPlotter;

public class RangeAreaBackgroundPlotter extends BackgroundPlotter {

    private String TAG = getClass().getSimpleName();

    public RangeAreaBackgroundPlotter(ChartManager cm, String name) {
        super(cm, name);
    }
    @Override
    public void draw(Canvas canvas) {
    }
}
