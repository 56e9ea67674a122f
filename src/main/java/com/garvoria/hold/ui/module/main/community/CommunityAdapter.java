package com.garvoria.hold.ui.module.main.community;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.community.holder.PostHolder;

/**
 * List adapter for community posts. Each item reports its own view type, but all types are created
 * as a PostHolder.
 */
public class CommunityAdapter extends BaseMultipleRecyclerViewAdapter<PostWrap> {

    @Override
    protected int getDefItemViewType(int position) {
        // Indexes into the data list directly, so position must be a data position, not one
        // shifted by header views.
        return getData().get(position).getViewType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored here: every type gets the same holder.
        return PostHolder.create(parent);
    }

}
