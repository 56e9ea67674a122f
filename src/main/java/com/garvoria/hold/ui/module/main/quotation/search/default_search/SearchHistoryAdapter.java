/*
 * Binds search-history entries into item_search_history rows. A coin shows only its symbol; any
 * other entry shows its base name, followed by a slash and its pair name.
 */
package com.garvoria.hold.ui.module.main.quotation.search.default_search;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

/**
 * 行情页面-默认搜索页 搜索历史adapter
 *
 */
public class SearchHistoryAdapter extends BaseRecyclerViewAdapter<CoinPairNewUserGuideSearchItemWrap, BaseViewHolder> {
    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinPairNewUserGuideSearchItemWrap item) {
        if (item.isCoin()) {
            helper.setText(R.id.tv_coin_name, item.getSymbol());
            // In BaseViewHolder, setGone with false hides the view (GONE) and with true shows it.
            // So base "ABC" with pair "XYZ" shows "ABC" and "/XYZ".
            helper.setGone(R.id.tv_pair_name, false);
        } else {
            helper.setText(R.id.tv_coin_name, item.getBaseName());
            helper.setGone(R.id.tv_pair_name, true);
            helper.setText(R.id.tv_pair_name, String.format("/%s", item.getPairName()));
        }
    }
}
