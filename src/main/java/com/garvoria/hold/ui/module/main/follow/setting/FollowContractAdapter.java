/*
 * Draws each contract cell of the follow-settings grid. Cells with loadOrderChoose 2 are enabled
 * and shown as selected when their id equals selectId. All other cells are disabled and
 * unselected. FollowActivity sets selectId and calls notifyDataSetChanged to move the highlight.
 */
package com.garvoria.hold.ui.module.main.follow.setting;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.source.model.DocumentaryLoadOrderBean;

/**
 * 合约类型列表适配器
 */
public class FollowContractAdapter extends BaseQuickAdapter<DocumentaryLoadOrderBean.DocumentaryBean, BaseViewHolder> {

    /**
     * Id of the highlighted contract. A null value highlights nothing, because equals with a null
     * argument returns false.
     */
    private String selectId;

    public FollowContractAdapter() {
        super(R.layout.item_follow_contract);
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentaryLoadOrderBean.DocumentaryBean item) {
        // The standard code gets a leading slash only when it is present, so "ABC" becomes "/ABC";
        // an empty or null value shows nothing.
        helper.setText(R.id.tv_currency, item.getCurrency())
                .setText(R.id.tv_contract_code, TextUtils.isEmpty(item.getStandard()) ? "" : "/" + item.getStandard())
                .setText(R.id.tv_info, item.getContractTypeShow());

        if (item.getLoadOrderChoose() == 2) {
            helper.setEnabled(R.id.cl_root, true)
                    .getView(R.id.cl_root)
                    .setSelected(item.getId().equals(selectId));

            helper.setEnabled(R.id.tv_currency, true)
                    .getView(R.id.tv_currency)
                    .setSelected(item.getId().equals(selectId));

            helper.setEnabled(R.id.tv_contract_code, true)
                    .getView(R.id.tv_contract_code)
                    .setSelected(item.getId().equals(selectId));

            helper.setEnabled(R.id.tv_info, true)
                    .getView(R.id.tv_info)
                    .setSelected(item.getId().equals(selectId));

        } else {
            // Disabled cells are also unselected explicitly, because a recycled row could
            // otherwise keep the highlight of an earlier item.
            helper.setEnabled(R.id.cl_root, false)
                    .setEnabled(R.id.tv_currency, false)
                    .setEnabled(R.id.tv_contract_code, false)
                    .setEnabled(R.id.tv_info, false);
            helper.getView(R.id.cl_root).setSelected(false);
            helper.getView(R.id.tv_currency).setSelected(false);
            helper.getView(R.id.tv_contract_code).setSelected(false);
            helper.getView(R.id.tv_info).setSelected(false);
        }

    }
}
