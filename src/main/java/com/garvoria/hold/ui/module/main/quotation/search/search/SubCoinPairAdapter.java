/*
 * Adapter for a coin's nested pair list, with one SubCoinPairViewHolder per pair. It passes the
 * search screen's launch type to each holder before binding the pair.
 */
package com.garvoria.hold.ui.module.main.quotation.search.search;

import android.view.ViewGroup;

import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;

import java.util.List;

public class SubCoinPairAdapter extends BaseRecyclerViewAdapter<CoinPairNewUserGuideSearchItemWrap, SubCoinPairViewHolder> {
	private final SearchFragment.LaunchType mLaunchType;

	public SubCoinPairAdapter(List<CoinPairNewUserGuideSearchItemWrap> data, SearchFragment.LaunchType launchType) {
		super(0, data);
		mLaunchType = launchType;
	}

	@Override
	protected SubCoinPairViewHolder createBaseViewHolder(ViewGroup viewGroup, int i) {
		return SubCoinPairViewHolder.create(viewGroup);
	}

	@Override
	protected void convert(SubCoinPairViewHolder holder, CoinPairNewUserGuideSearchItemWrap coinPairNewUserGuideSearchItemWrap) {
		// The launch type is set before onBind so that the bound holder already sees it.
		holder.setLaunchLocation(mLaunchType);
		holder.onBind(coinPairNewUserGuideSearchItemWrap);
	}
}
