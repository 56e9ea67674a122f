/*
 * Gives every cell of an equal-span grid offsets computed from its column, so spacing is even and
 * all columns keep the same width. When a paint is set, onDraw reuses the same offsets to fill
 * each cell's gaps, beneath the items.
 */
package com.garvoria.hold.ui.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等间距 ItemDecoration. includeEdge 为 true 时四周也留出间距;
 * drawSpacing 为 true 时用 spacingColor 画出间距, 形成网格线.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpanCount;
    private int mSpacing;
    private boolean mIncludeEdge;
    private Paint mPaint;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, includeEdge, false, 0);
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean drawSpacing, int spacingColor) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
        if (drawSpacing) {
            mPaint = new Paint();
            mPaint.setColor(spacingColor);
        }
    }

    /**
     * 各列左右间距之和相同, 所以各列宽度一致; 相邻两列之间合起来正好一个间距.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // Assumes every item takes exactly one span.
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // Example with 3 columns and spacing 30: left/right become 30/10, 20/20 and 10/30.
            // Each column sums to 40, and neighbours share 10+20=30.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            // Only the first row gets a top gap here, while every item gets a bottom gap, so rows
            // are separated once.
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0. The outer edges get
            // nothing, each column sums to 20, and neighbours still total 30.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }

    /**
     * 在每个条目四周的间距里填上颜色
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint == null) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Offsets are recomputed for each child so the strips drawn match the space reserved
            // for it.
            getItemOffsets(offsets, child, parent, state);
            float left = child.getLeft() - offsets.left;
            float right = child.getRight() + offsets.right;
            c.drawRect(left, child.getTop() - offsets.top, right, child.getTop(), mPaint);
            c.drawRect(left, child.getBottom(), right, child.getBottom() + offsets.bottom, mPaint);
            c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), mPaint);
        }
    }
}
