/*
 * Merges search results into the recommended coins held by an adapter and shows the merged list.
 * Search items are marked selected and come first, recommended items are appended after them
 * unselected, and any recommended item whose pairId already appears in the results is dropped.
 * With no results, every recommended item is deselected and the list is shown again.
 */
package com.garvoria.hold.ui.module.main.news.user_guide;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CheckSearchResultInRecommendCoinsDelegate {
    public void onCheckSearchResult(BaseRecyclerViewAdapter<CoinPairNewUserGuideSearchItemWrap, BaseViewHolder> adapter, List<CoinPairNewUserGuideSearchItemWrap> searchResultList) {
        if (null == adapter)
            return;
        List<CoinPairNewUserGuideSearchItemWrap> recommendList = adapter.getData();

        if (CollectionUtil.isEmpty(recommendList))
            return;

        if (CollectionUtil.isEmpty(searchResultList)) {
            for (CoinPairNewUserGuideSearchItemWrap item : recommendList) {
                if (item.isSelected())
                    item.invertSelectedStatus();
            }
            // A fresh ArrayList gives the adapter a list separate from the one it was read from.
            adapter.setNewData(new ArrayList<>(recommendList));
            adapter.notifyDataSetChanged();
            return;
        }

        Map<String, CoinPairNewUserGuideSearchItemWrap> map = new LinkedHashMap<>();
        for (CoinPairNewUserGuideSearchItemWrap item : searchResultList) {
            if (!item.isSelected())
                item.invertSelectedStatus();
            // Results are keyed by pairId. If two results share a pairId, the later one replaces
            // the earlier value but keeps the earlier one's place in the order.
            map.put(item.getPairId(), item);
        }

        for (CoinPairNewUserGuideSearchItemWrap item : recommendList) {
            // Example: results [A, B] and recommended [B, C] give [A, B, C], where B is the
            // selected search copy and C is unselected.
            if (map.containsKey(item.getPairId())) {
                CoinPairNewUserGuideSearchItemWrap wrap = map.get(item.getPairId());
                if (!wrap.isSelected())
                    wrap.invertSelectedStatus();
                continue;
            }
            if (item.isSelected())
                item.invertSelectedStatus();
            map.put(item.getPairId(), item);
        }

        adapter.setNewData(new ArrayList<>(map.values()));
        adapter.notifyDataSetChanged();
    }

}
