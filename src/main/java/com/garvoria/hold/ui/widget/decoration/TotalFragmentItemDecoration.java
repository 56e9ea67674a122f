/*
 * Gives grid items equal gaps between columns and at both outer edges.
 */
package com.garvoria.hold.ui.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表item间距
 */
public class TotalFragmentItemDecoration extends RecyclerView.ItemDecoration{
    //列数
    private int spanCount;
    //item间距
    private int spacing;

    public TotalFragmentItemDecoration(int spanCount, int spacing){
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // With 3 columns and spacing 30, the columns get left/right offsets of 30/10, 20/20 and
        // 10/30, so each inner gap and each edge is 30; top spacing is added on every row.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.top = spacing;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.bottom = 0;
    }
}
