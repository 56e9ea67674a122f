/*
 * An Area that holds child areas in insertion order and leaves theming and grid drawing to
 * subclasses; ChartManager calls setTheme and drawGrid on each group.
 */
package com.garvoria.hold.chart.components;

import android.graphics.Canvas;

import com.garvoria.hold.chart.theme.Theme;

import java.util.ArrayList;

public abstract class AreaGroup extends Area {

    protected final ArrayList<Area> mAreas = new ArrayList();

    public AreaGroup(String name) {
        super(name);
    }

    public void addArea(Area area) {
        mAreas.add(area);
    }

    public abstract void setTheme(Theme value);

    public abstract void drawGrid(Canvas canvas);

}
