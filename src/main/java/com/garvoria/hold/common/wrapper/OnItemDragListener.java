/*
 * Extends the adapter library's drag listener with a canDropOver hook whose default lets any item
 * be dropped over any position.
 */
package com.garvoria.hold.common.wrapper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener extends com.chad.library.adapter.base.listener.OnItemDragListener {
    default boolean canDropOver(RecyclerView.ViewHolder source, int sourcePos, RecyclerView.ViewHolder target, int targetPos) {
        return true;
    }
}
