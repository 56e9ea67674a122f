/*
 * Only hands the item layout to BaseRecyclerViewAdapter; it adds no drag code of its own.
 */
package com.garvoria.hold.ui.base.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 可拖动条目列表的Adapter基类
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseRecyclerViewAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId) {
        super(layoutResId);
    }
}
