/*
 * Shows follow orders in a list with two row layouts, chosen by each bean's item type. convert
 * fills the fields both rows share, such as the avatar, badge, names and contract, then the
 * figures for that row type. Clicks on the share button and, in type 1 rows, the cancel and
 * setting buttons are registered as child clicks, so they reach the adapter's item-child click
 * listener, not the row's item click listener.
 */
package com.garvoria.hold.ui.module.main.follow.my_follow;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.source.model.MyFollowOrderBean;

import java.util.List;

/**
 * The multi-item base class reads getItemType() from each bean to choose the layout registered
 * below.
 */
public class MyFollowAdapter extends BaseMultiItemQuickAdapter<MyFollowOrderBean, BaseViewHolder> {
    public MyFollowAdapter(List<MyFollowOrderBean> data) {
        super(data);
        // item type 0: finished follow, 1: current follow
        addItemType(0, R.layout.item_my_follow_his);
        addItemType(1, R.layout.item_my_follow_now);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowOrderBean item) {
        // loadCricle receives the avatar value straight from the bean.
        ImageLoader.loadCricle((ImageView) helper.getView(R.id.iv_user_avatar), item.getAvatar());
        // The badge follows the bean's own getType(), not the UserLoader medal used by the share
        // views.
        switch (item.getType()) {
            case 1:
                // In this helper, setGone(id, true) makes the view visible and false hides it.
                helper.setGone(R.id.iv_vip, true).setImageResource(R.id.iv_vip, R.drawable.icon_user_avatar_vip_middle);
                break;
            case 6:
                helper.setGone(R.id.iv_vip, true).setImageResource(R.id.iv_vip, R.drawable.icon_pay_for_analysts_metal_middle);
                break;
            // Rows are recycled, so the badge is hidden outright here; otherwise a reused row
            // would keep an earlier item's badge.
            default:
                helper.setGone(R.id.iv_vip, false);
                break;
        }
        // getExchange() must be non-null; the contract is shown after a slash, e.g. code "X" gives
        // "/X".
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_pair, item.getExchange().getName())
                .setText(R.id.tv_type_contract, new StringBuffer("/").append(item.getContractCode()))
                .addOnClickListener(R.id.tv_share);

        // getItemType() picks the layout and this branch; it is a different value from getType(),
        // which picks the badge.
        if (item.getItemType() == 1) {
            // USD values are shown with an approximate sign, e.g. "12.5" becomes "≈12.5"; this
            // branch sets no rise/fall colors.
            helper.setText(R.id.tv_amount_hint, new StringBuffer("账户资产(").append(item.getCoinCompany()).append(")"))
                    .setText(R.id.tv_profit_hint, new StringBuffer("今日已平仓收益(").append(item.getCoinCompany()).append(")"))
                    .setText(R.id.tv_amount, item.getFollowAccess())
                    .setText(R.id.tv_profit, item.getProfitToday())
                    .setText(R.id.tv_amount_value, new StringBuffer("≈").append(item.getFollowAccessUsd()))
                    .setText(R.id.tv_profit_value, new StringBuffer("≈").append(item.getProfitTodayUsd()))
                    .setText(R.id.tv_all_profit_hint, new StringBuffer("总平仓收益（").append(item.getCoinCompany()).append(")"))
                    .setText(R.id.tv_all_profit, item.getProfitT())
                    .setText(R.id.tv_profit_ptc, item.getProfitPtc())
                    .setText(R.id.tv_day, item.getFollowDay())
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_setting);
        } else {
            // Item type 0 and any other non-1 value land here; profit and its percentage are
            // colored from the same profit status.
            helper.setText(R.id.tv_profit_hint, new StringBuffer("总平仓收益（").append(item.getCoinCompany()).append(")"))
                    .setText(R.id.tv_profit, item.getProfitT())
                    .setText(R.id.tv_profit_pct, item.getProfitPtc())
                    .setTextColor(R.id.tv_profit, UserSettingsLoader.getRiseAndFallColor(mContext, item.getProfitStatus()))
                    .setTextColor(R.id.tv_profit_pct, UserSettingsLoader.getRiseAndFallColor(mContext, item.getProfitStatus()))
                    .setText(R.id.tv_profit_value, new StringBuffer("≈").append(item.getProfitUsd()))
                    .setText(R.id.tv_all_profit_hint, new StringBuffer("跟单本金（").append(item.getCoinCompany()).append(")"))
                    .setText(R.id.tv_amount, item.getFollowAccess())
                    .setText(R.id.tv_statrt_time, item.getStartTime())
                    .setText(R.id.tv_end_time, item.getEndTime());
        }

    }
}
