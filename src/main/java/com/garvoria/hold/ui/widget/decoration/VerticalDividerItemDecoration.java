/*
 * Draws a divider under each item of a vertical list. getItemOffsets reserves a bottom gap of the
 * divider's height, and onDraw paints the drawable into that gap; both ask hasDivider, so space
 * and drawing agree. Sizes and margins are resolved once in the constructor from a builder with a
 * default divider drawable.
 */
package com.garvoria.hold.ui.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;

/**
 * 纵向列表条目之间的分割线. 左右边距以dp为单位; skipLast 时最后一个条目下不画线.
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    /**
     * 分割线高度取drawable自身高度, 没有时为1px
     */
    private int mDividerHeight;
    private int mLeftMargin;
    private int mRightMargin;
    private boolean mSkipLast;

    private VerticalDividerItemDecoration(Builder builder) {
        mDivider = ContextCompat.getDrawable(builder.mContext, builder.mDividerDrawableResId);
        mLeftMargin = DisplayUtils.dp2px(builder.mContext, builder.mLeftMargin);
        mRightMargin = DisplayUtils.dp2px(builder.mContext, builder.mRightMargin);
        mSkipLast = builder.mSkipLast;
        // getIntrinsicHeight returns -1 for drawables with no size, such as plain colours, so this
        // floor keeps the gap at least 1px.
        mDividerHeight = Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Items with no adapter position, such as ones being removed, get no divider.
        if (position < 0) {
            return false;
        }
        // With skipLast and 10 items, only position 9 is skipped. This assumes an adapter is set.
        return !(mSkipLast && position == parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? mDividerHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line is inset by the list's padding plus the margins. If 16dp converts to 48px on a
        // 1080px-wide list with no padding, the line spans 48 to 1032.
        int left = parent.getPaddingLeft() + mLeftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - mRightMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            // The item's bottom margin is added so the line sits in the reserved gap below the
            // margin, not over it.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            mDivider.setBounds(left, top, right, top + mDividerHeight);
            mDivider.draw(c);
        }
    }

    public static class Builder {
        private Context mContext;
        private int mDividerDrawableResId = R.drawable.background_divder_0c000000_1px;
        private int mLeftMargin;
        private int mRightMargin;
        private boolean mSkipLast;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder dividerDrawableResId(int dividerDrawableResId) {
            mDividerDrawableResId = dividerDrawableResId;
            return this;
        }

        public Builder leftMargin(int leftMarginDp) {
            mLeftMargin = leftMarginDp;
            return this;
        }

        public Builder rightMargin(int rightMarginDp) {
            mRightMargin = rightMarginDp;
            return this;
        }

        public Builder skipLast() {
            mSkipLast = true;
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
