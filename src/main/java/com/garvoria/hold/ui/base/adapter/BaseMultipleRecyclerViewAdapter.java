/*
 * Adapter for lists with several item layouts. Subclasses pick the view type for each position and
 * create the matching holder, and binding is left to the holder's own onBind.
 */
package com.garvoria.hold.ui.base.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseMultipleRecyclerViewAdapter<M> extends BaseRecyclerViewAdapter<M, BaseViewHolder> {

    public BaseMultipleRecyclerViewAdapter() {
        // Layout id 0 because no single shared layout is used; holders come from
        // onCreateDefViewHolder.
        super(0);
    }

    @Override
    protected abstract int getDefItemViewType(int position);

    @Override
    protected abstract BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType);

    @Override
    protected void convert(BaseViewHolder baseViewHolder, M item) {
        // Holders that do not extend BaseItemViewHolder are left unbound.
        if (baseViewHolder instanceof BaseItemViewHolder) {
            ((BaseItemViewHolder) baseViewHolder).onBind(item);
        }
    }
}
