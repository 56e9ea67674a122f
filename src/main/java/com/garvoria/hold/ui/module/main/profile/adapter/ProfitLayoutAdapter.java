/*
 * Adapter for the profile layout list in which every row has view type 0, so each row is created
 * as a ProfileLayoutHolder regardless of its position.
 */
package com.garvoria.hold.ui.module.main.profile.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.LayoutWrap;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;

public class ProfitLayoutAdapter extends BaseMultipleRecyclerViewAdapter<LayoutWrap> {
    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return ProfileLayoutHolder.create(parent);
    }
}
