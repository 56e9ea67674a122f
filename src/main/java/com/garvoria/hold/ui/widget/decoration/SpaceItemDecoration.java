/*
 * Reserves the same pixel offsets on all sides of every item, taken from a builder whose unset
 * sides stay 0. Offsets are not shared, so adjacent items are separated by the sum of the facing
 * sides: bottom 8 and top 8 give 16 px between rows.
 */
package com.garvoria.hold.ui.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个条目四周留出固定间距的 ItemDecoration, 通过 Builder 设置各边的像素值
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    private SpaceItemDecoration(Builder builder) {
        mLeft = builder.mLeft;
        mTop = builder.mTop;
        mRight = builder.mRight;
        mBottom = builder.mBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This applies regardless of position, so the first and last items also get the outer
        // space.
        outRect.set(mLeft, mTop, mRight, mBottom);
    }

    public static class Builder {
        private int mLeft;
        private int mTop;
        private int mRight;
        private int mBottom;

        /**
         * A static entry point, so a decoration can be built in one chain.
         */
        public static Builder start() {
            return new Builder();
        }

        public Builder setLeft(int left) {
            mLeft = left;
            return this;
        }

        public Builder setTop(int top) {
            mTop = top;
            return this;
        }

        public Builder setRight(int right) {
            mRight = right;
            return this;
        }

        public Builder setBottom(int bottom) {
            mBottom = bottom;
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            return new SpaceItemDecoration(this);
        }
    }
}
