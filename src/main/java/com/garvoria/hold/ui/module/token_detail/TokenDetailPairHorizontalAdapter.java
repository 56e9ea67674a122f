/*
 * Shows one row per quotation in a horizontal list, with the pair's exchange name and symbol taken
 * from its pair data.
 */
package com.garvoria.hold.ui.module.token_detail;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

public class TokenDetailPairHorizontalAdapter extends BaseRecyclerViewAdapter<QuotationWrap, BaseViewHolder> {

    public TokenDetailPairHorizontalAdapter() {
        super(R.layout.item_token_detail_pair);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationWrap item) {
        helper.setText(R.id.tv_exchange, item.getPairWrap().getExchangeName());
        helper.setText(R.id.tv_pair_name, item.getPairWrap().getSymbol());

        // The k-line icon is shown only for pairs whose hasOhlcv is true, and is hidden on the
        // other rows.
        helper.setVisible(R.id.iv_has_kline, item.getPairWrap().hasOhlcv());
    }
}
