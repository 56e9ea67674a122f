/*
 * Binds web access entries into item_introduce_web rows through BaseQuickAdapter, which calls
 * convert once per item with a holder for that row.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.introduce;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.source.model.ExchangeInfoMsg;

import java.util.List;

public class IntroduceWebAdapter extends BaseQuickAdapter<ExchangeInfoMsg.AccessWayListBean, BaseViewHolder> {
    public IntroduceWebAdapter(List<ExchangeInfoMsg.AccessWayListBean> accessWayListBeans) {
        super(R.layout.item_introduce_web, accessWayListBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeInfoMsg.AccessWayListBean item) {
        // The copy button is shown on every row whatever the item holds, while the type and URL
        // come straight from the item.
        helper.setVisible(R.id.btn_copy, true);
        helper.setText(R.id.web_type,item.getType());
        helper.setText(R.id.web_site,item.getUrl());
    }
}
