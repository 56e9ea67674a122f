/*
 * Lays out child areas by docking. measure and layout both walk the areas in insertion order and
 * shrink a left/top/right/bottom rectangle as each docked area takes its strip, so earlier areas
 * claim space first. drawGrid draws a separator line above each bottom-docked area, using a stroke
 * paint whose colour comes from the theme.
 */
package com.garvoria.hold.chart.components;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garvoria.hold.chart.theme.Theme;

/**
 * Arranges child areas by dock style: each area docks to the top, bottom, left or right
 * of the remaining space, or fills it.
 */
class DockableLayout extends AreaGroup {

    /**
     * Stroke-only paint for the separator lines; setTheme sets its colour.
     */
    private final Paint mGridPaint = new Paint();

    public DockableLayout(String name) {
        super(name);
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    // region Overrides

    @Override
    public void setTheme(Theme theme) {
        mGridPaint.setColor(theme.getLineColor(4));
    }

    @Override
    public void measure(int parentWidth, int parentHeight) {
        // Each area is measured against the space left by the areas before it. Example: a
        // 1080x1920 parent whose Bottom area measures 60 px tall leaves 1080x1860 for the next
        // area. A Fill area then collapses the remainder, so any later area is measured at 0x0.
        setMeasuredDimension(parentWidth, parentHeight);

        int left = 0;
        int top = 0;
        int right = parentWidth;
        int bottom = parentHeight;

        int count = mAreas.size();
        for (int i = 0; i < count; ++i) {
            Area area = mAreas.get(i);

            area.measure(right - left, bottom - top);

            Area.DockStyle dockStyle = area.getDockStyle();
            switch (dockStyle) {
                case Left:
                    left += area.getMeasuredWidth();
                    break;
                case Top:
                    top += area.getMeasuredHeight();
                    break;
                case Right:
                    right -= area.getMeasuredWidth();
                    break;
                case Bottom:
                    bottom -= area.getMeasuredHeight();
                    break;
                case Fill:
                    // no space left for the following areas
                    top = bottom;
                    left = right;
                    break;
            }
        }
    }

    @Override
    public void layout(int left, int top, int right, int bottom, boolean changed) {
        super.layout(left, top, right, bottom, changed);

        // The changed flag is also forced true when the group itself reports isChanged, and the
        // result is passed on to every child.
        if (!changed) {
            changed = isChanged();
        }

        int count = mAreas.size();
        for (int i = 0; i < count; ++i) {
            Area area = mAreas.get(i);

            // Sizes come from the last measure call, so measure must run before layout and must
            // see the same areas in the same order.
            int w = area.getMeasuredWidth();
            int h = area.getMeasuredHeight();

            Area.DockStyle dockStyle = area.getDockStyle();
            switch (dockStyle) {
                case Left:
                    area.layout(left, top, left + w, bottom, changed);
                    left += w;
                    break;
                case Top:
                    area.layout(left, top, right, top + h, changed);
                    top += h;
                    break;
                case Right:
                    area.layout(right - w, top, right, bottom, changed);
                    right -= w;
                    break;
                case Bottom:
                    area.layout(left, bottom - h, right, bottom, changed);
                    bottom -= h;
                    break;
                case Fill:
                    area.layout(left, top, right, bottom, changed);
                    top = bottom;
                    left = right;
                    break;
                case CUSTOM:
                    area.layout(left, top, w, h, changed);
                    break;
            }
        }
    }

    @Override
    public void drawGrid(Canvas canvas) {
        int count = mAreas.size();
        for (int i = 0; i < count; ++i) {
            Area area = mAreas.get(i);

            Area.DockStyle dockStyle = area.getDockStyle();
            switch (dockStyle) {
                case Bottom:
                    // The line spans the group's full width at the top edge of each bottom-docked
                    // area, dividing it from the space above.
                    canvas.drawLine(getLeft(), area.getTop(), getRight(), area.getTop(), mGridPaint);
                    break;
            }
        }
    }

    // endregion
}
