/*
 * Adapter for keyword search results: each row is built by KeywordSearchSubViewHolder, which
 * receives the launch type and then the row item on every bind.
 */
package com.garvoria.hold.ui.module.main.quotation.search.search;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;

public class KeywordSearchAdapter extends BaseRecyclerViewAdapter<CoinPairNewUserGuideSearchWrap, BaseViewHolder> {
    private SearchFragment.LaunchType mLaunchType;

    public KeywordSearchAdapter(SearchFragment.LaunchType launchType) {
        // Passes 0 as the layout id; row views come from createBaseViewHolder instead.
        super(0);
        mLaunchType = launchType;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return KeywordSearchSubViewHolder.create(parent);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinPairNewUserGuideSearchWrap item) {
        KeywordSearchSubViewHolder viewHolder = (KeywordSearchSubViewHolder) helper;
        // The launch type is set before onBind so the holder already has it when it binds the
        // item.
        viewHolder.setLaunchLocation(mLaunchType);
        viewHolder.onBind(item);
    }
}
