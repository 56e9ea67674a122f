/*
 * Binds recommended QuotationWrap items into item_search_recommend rows. Coins show only their
 * symbol. Pairs show their base symbol, a slash followed by the pair name, and the exchange name.
 */
package com.garvoria.hold.ui.module.main.quotation.search.default_search;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

/**
 * 行情页面-默认搜索页 推荐列表adapter
 *
 */
public class SearchRecommendAdapter extends BaseRecyclerViewAdapter<QuotationWrap, BaseViewHolder> {
    public SearchRecommendAdapter() {
        super(R.layout.item_search_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationWrap item) {
        if (item.isCoin()) {
            helper.setText(R.id.tv_coin_name, item.getCoinWrap().getSymbol());
            // Hiding both the pair and exchange views keeps a recycled row from still showing a
            // previous pair's text.
            helper.setGone(R.id.tv_pair_name, false);
            helper.setGone(R.id.tv_exchange_name, false);
        } else if (item.isPair()) {
            helper.setText(R.id.tv_coin_name, item.getPairWrap().getBaseSymbol());
            helper.setGone(R.id.tv_pair_name, true);
            helper.setText(R.id.tv_pair_name, String.format("/%s", item.getPairWrap().getPairName()));
            helper.setGone(R.id.tv_exchange_name, true);
            helper.setText(R.id.tv_exchange_name, item.getPairWrap().getExchangeName());
        }
    }
}
