/*
 * Binds each row of the follow-settings account list. The API id, assets and message texts follow
 * the item's select flag. Only accounts with status "1" get a checked or unchecked radio icon; all
 * others get a clear icon. FollowActivity toggles that flag on tap and reads it when submitting.
 */
package com.garvoria.hold.ui.module.main.follow.setting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.source.model.RequireAccountsBean;

/**
 * 可跟单的账户列表适配器
 */
public class FollowAccountsAdapter extends BaseQuickAdapter<RequireAccountsBean.AccountBean,BaseViewHolder> {

    public FollowAccountsAdapter() {
        super(R.layout.item_follow_account);
    }

    @Override
    protected void convert(BaseViewHolder helper, RequireAccountsBean.AccountBean item) {
        helper.setText(R.id.tv_id,item.getExchangeApiId())
                .setText(R.id.tv_amount,item.getAssets())
                .setText(R.id.tv_msg,item.getAccountMsg());

        // The selected state is set again on every bind, so a recycled row never keeps the
        // previous item's highlight.
        helper.getView(R.id.tv_id).setSelected(item.isSelect());
        helper.getView(R.id.tv_amount).setSelected(item.isSelect());
        helper.getView(R.id.tv_msg).setSelected(item.isSelect());

        if("1".equals(item.getAccountStatus())){
            helper.setImageResource(R.id.iv_icon,item.isSelect() ? R.drawable.icon_option_cion_select : R.drawable.icon_radiobutton_cricle_unselected);
        }else {
            helper.setImageResource(R.id.iv_icon,R.drawable.ic_edit_text_clear);
        }

    }
}
