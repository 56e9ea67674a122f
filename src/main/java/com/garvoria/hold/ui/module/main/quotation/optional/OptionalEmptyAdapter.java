/*
 * Renders each recommended coin pair as a grid cell from item_optional_empty, showing the base
 * name, the pair name after a slash, the exchange, and a check icon that follows the item's
 * selected flag.
 */
package com.garvoria.hold.ui.module.main.quotation.optional;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;

public class OptionalEmptyAdapter extends BaseQuickAdapter<CoinPairNewUserGuideSearchItemWrap, BaseViewHolder> {
    public OptionalEmptyAdapter() {
        super(R.layout.item_optional_empty);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CoinPairNewUserGuideSearchItemWrap item) {
        // The icon is read from isSelected on every bind, so flipping the flag and notifying that
        // row is enough to redraw it.
        baseViewHolder.setText(R.id.tv_name, item.getBaseName())
                .setText(R.id.tv_symbol, new StringBuffer().append("/").append(item.getPairName()).toString())
                .setText(R.id.tv_exchange, item.getExchangeName())
                .setImageResource(R.id.iv_select, item.isSelected() ? R.drawable.icon_option_cion_select : R.drawable.icon_option_cion_unselect);
    }
}
