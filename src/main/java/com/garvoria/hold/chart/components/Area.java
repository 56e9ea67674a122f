/*
 * A rectangular chart region with a dock style, a measured size and four laid-out pixel edges.
 * measure records the size it is offered or hands that size to Measuring listeners. layout sets
 * the edges and raises a change flag whenever one of them moves. The flag stays raised until
 * clearChangeFlag is called, which ChartManager does after drawing.
 */
package com.garvoria.hold.chart.components;

import android.graphics.Rect;

import com.garvoria.hold.chart.util.Event;

public class Area extends NamedObject {

    public enum DockStyle {
        Left,
        Top,
        Right,
        Bottom,
        Fill,
        CUSTOM
    }

    public final static String NAME_ROOT = ".root";

    public final static String NAME_CHARTS = ".charts";

    public final static String NAME_TIMELINE = ".timeline";

    private DockStyle mDockStyle;

    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    private int mMeasuredWidth;
    private int mMeasuredHeight;

    private boolean mChanged = false;

    /**
     * measure fires this with an int array of {width, height}. Once any listener is attached,
     * measure no longer sets the measured size itself.
     */
    public final Event Measuring = new Event(this);

    public Area(String name) {
        super(name);
    }

    public final DockStyle getDockStyle() {
        return mDockStyle;
    }

    public final void setDockStyle(DockStyle value) {
        mDockStyle = value;
    }

    public final int getLeft() {
        return mLeft;
    }

    public final int getTop() {
        return mTop;
    }

    public final int getRight() {
        return mRight;
    }

    public final int getBottom() {
        return mBottom;
    }

    public final Rect getRect() {
        return new Rect(mLeft, mTop, mRight, mBottom);
    }

    /**
     * Horizontal midpoint, rounded down by the shift: left 10 and right 31 give 41 >> 1 = 20.
     */
    public final int getCenter() {
        return (mLeft + mRight) >> 1;
    }

    public final int getMiddle() {
        return (mTop + mBottom) >> 1;
    }

    public final int getWidth() {
        return mRight - mLeft;
    }

    public final int getHeight() {
        return mBottom - mTop;
    }

    public final int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    public final int getMeasuredHeight() {
        return mMeasuredHeight;
    }

    public final void setMeasuredDimension(int width, int height) {
        mMeasuredWidth = width;
        mMeasuredHeight = height;
    }

    /**
     * Left and top edges count as inside, right and bottom do not, so two adjacent areas never
     * both claim a point on their shared edge.
     */
    public final boolean contains(float x, float y) {
        return x >= mLeft && x < mRight && y >= mTop && y < mBottom;
    }

    public void measure(int width, int height) {
        if (Measuring.hasListener()) {
            Measuring.fire(new int[]{width, height});
        }
        else {
            setMeasuredDimension(width, height);
        }
    }

    public final boolean isChanged() {
        return mChanged;
    }

    public final void clearChangeFlag() {
        mChanged = false;
    }

    public final void layout(int left, int top, int right, int bottom) {
        layout(left, top, right, bottom, false);
    }

    /**
     * Only edges that differ are written, and each one marks the area as changed. With force the
     * flag is set even when nothing moved.
     */
    public void layout(int left, int top, int right, int bottom, boolean force) {
        if (mLeft != left) {
            mLeft = left;
            mChanged = true;
        }
        if (mTop != top) {
            mTop = top;
            mChanged = true;
        }
        if (mRight != right) {
            mRight = right;
            mChanged = true;
        }
        if (mBottom != bottom) {
            mBottom = bottom;
            mChanged = true;
        }

        if (force) {
            mChanged = true;
        }
    }

}
