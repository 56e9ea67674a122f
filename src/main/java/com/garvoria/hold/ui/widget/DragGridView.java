/*
 * Adds long-press drag reordering to a GridView. A long press stores the pressed position and dims
 * that view. While a drag is active, each move onto another item is reported through onChange and
 * moves the stored position along. Lifting or cancelling clears the position and restores every
 * child's alpha. The grid only reports positions; the listener must reorder the adapter data.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 长按条目后可拖动排序的GridView. 拖到另一个条目上时回调 onChange(from, to),
 * 由使用方交换数据并刷新; 松手结束拖动.
 */
public class DragGridView extends GridView implements AdapterView.OnItemLongClickListener {
    private OnChanageListener mOnChangeListener;
    /**
     * 正在拖动的条目位置, 没有拖动时为 INVALID_POSITION
     */
    private int mDragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnItemLongClickListener(this);
    }

    public void setOnChangeListener(OnChanageListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        mDragPosition = position;
        view.setAlpha(0.5f);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != mDragPosition) {
                    if (mOnChangeListener != null) {
                        // Dragging from 2 over 3 and then over 4 reports onChange(2, 3) and then
                        // onChange(3, 4), since the stored position follows the finger.
                        mOnChangeListener.onChange(mDragPosition, position);
                    }
                    mDragPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragPosition = INVALID_POSITION;
                // All children are reset, not just one, because after swaps the stored position no
                // longer points to the view that was dimmed.
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setAlpha(1f);
                }
                break;
            default:
                break;
        }
        // While dragging, every event is consumed, so the grid does not scroll or click
        // underneath.
        return true;
    }

    public interface OnChanageListener {
        /**
         * 条目从 from 移到了 to
         */
        void onChange(int from, int to);
    }
}
