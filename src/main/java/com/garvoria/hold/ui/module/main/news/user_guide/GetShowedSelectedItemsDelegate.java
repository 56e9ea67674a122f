/*
 * Picks out the adapter's selected items and keeps them in adapter order. A null adapter or empty
 * data gives Collections.emptyList(), which cannot be changed. Otherwise the result is a new
 * ArrayList, so callers can change it without touching the adapter's data.
 */
package com.garvoria.hold.ui.module.main.news.user_guide;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetShowedSelectedItemsDelegate {
    public List<CoinPairNewUserGuideSearchItemWrap> getShowedSelectedInList(BaseRecyclerViewAdapter<CoinPairNewUserGuideSearchItemWrap, BaseViewHolder> adapter) {
        if (null == adapter)
            return Collections.emptyList();
        List<CoinPairNewUserGuideSearchItemWrap> wraps = adapter.getData();
        if (CollectionUtil.isEmpty(wraps))
            return Collections.emptyList();

        List<CoinPairNewUserGuideSearchItemWrap> list = new ArrayList<>();

        for (CoinPairNewUserGuideSearchItemWrap item : wraps) {
            if (item.isSelected())
                list.add(item);
        }

        return list;
    }

}
